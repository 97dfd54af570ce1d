// Stand-in for the host's API type net.runelite.api.World: only the members this client uses.
package net.runelite.api;

/**
 * A game world of the world list.
 */
public interface World {
	int getId();

	/** The world's types, the bits of its type mask. */
	java.util.EnumSet<WorldType> getTypes();

	String getAddress();

	String getActivity();

	/** The world's location, which picks its flag. */
	int getLocation();

	/** The player count; -1 when the world is offline. */
	int getPlayerCount();
}
