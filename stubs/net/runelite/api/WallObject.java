// Stand-in for the host's API type net.runelite.api.WallObject: only the members this client uses.
package net.runelite.api;

/**
 * A wall on a tile.
 */
public interface WallObject {
}
