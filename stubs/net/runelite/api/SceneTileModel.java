// Stand-in for the host's API type net.runelite.api.SceneTileModel: only the members this client uses.
package net.runelite.api;

/**
 * The shaped model of a scene tile.
 */
public interface SceneTileModel {
}
