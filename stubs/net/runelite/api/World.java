// Stand-in for the host's API type net.runelite.api.World: only the members this client uses.
package net.runelite.api;

/**
 * A game world of the world list.
 */
public interface World {
	int getId();
}
