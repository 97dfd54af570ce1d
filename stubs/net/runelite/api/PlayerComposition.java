// Stand-in for the host's API type net.runelite.api.PlayerComposition: only the members this client uses.
package net.runelite.api;

/**
 * The look of a player: kits, items and colours.
 */
public interface PlayerComposition {
}
