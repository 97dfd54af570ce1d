// Stand-in for the host's API type net.runelite.api.Renderable: only the members this client uses.
package net.runelite.api;

/**
 * Something that can be drawn in the scene.
 */
public interface Renderable {
}
