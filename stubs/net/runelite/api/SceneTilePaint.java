// Stand-in for the host's API type net.runelite.api.SceneTilePaint: only the members this client uses.
package net.runelite.api;

/**
 * The flat paint of a scene tile.
 */
public interface SceneTilePaint {
}
