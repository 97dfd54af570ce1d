// Stand-in for the host's API type net.runelite.api.Nameable: only the members this client uses.
package net.runelite.api;

/**
 * Something with a display name: a friend, an ignore or a friends chat member.
 */
public interface Nameable {
	String getName();

	/**
	 * The name the entry had before its last change, or null.
	 */
	String getPrevName();
}
