// Stand-in for the host's API type net.runelite.api.DecorativeObject: only the members this client uses.
package net.runelite.api;

/**
 * A wall decoration on a tile.
 */
public interface DecorativeObject {
}
