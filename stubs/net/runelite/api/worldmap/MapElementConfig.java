// Stand-in for the host's API type net.runelite.api.worldmap.MapElementConfig: only the members this client uses.
package net.runelite.api.worldmap;

/**
 * A map element (icon) definition.
 */
public interface MapElementConfig {
}
