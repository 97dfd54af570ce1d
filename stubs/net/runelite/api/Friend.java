// Stand-in for the host's API type net.runelite.api.Friend: only the members this client uses.
package net.runelite.api;

/**
 * An entry of the friends list.
 */
public interface Friend extends Nameable {
	/**
	 * The world the friend is on, or 0 when offline.
	 */
	int getWorld();
}
