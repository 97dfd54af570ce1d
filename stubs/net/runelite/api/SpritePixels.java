// Stand-in for the host's API type net.runelite.api.SpritePixels: only the members this client uses.
package net.runelite.api;

/**
 * A sprite: pixels with a size.
 */
public interface SpritePixels {
}
