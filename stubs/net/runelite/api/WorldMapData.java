// Stand-in for the host's API type net.runelite.api.WorldMapData: only the members this client uses.
package net.runelite.api;

/**
 * A world map area.
 */
public interface WorldMapData {
}
