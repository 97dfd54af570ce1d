// Stand-in for the host's API type net.runelite.api.GroundObject: only the members this client uses.
package net.runelite.api;

/**
 * A floor decoration on a tile.
 */
public interface GroundObject {
}
