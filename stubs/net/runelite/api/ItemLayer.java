// Stand-in for the host's API type net.runelite.api.ItemLayer: only the members this client uses.
package net.runelite.api;

/**
 * The pile of ground items on a tile.
 */
public interface ItemLayer extends TileObject {
}
