// Stand-in for the host's API type net.runelite.api.worldmap.WorldMapIcon: only the members this client uses.
package net.runelite.api.worldmap;

/**
 * An icon on the world map.
 */
public interface WorldMapIcon {
}
