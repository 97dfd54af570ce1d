// Stand-in for the host's API type net.runelite.api.GraphicsObject: only the members this client uses.
package net.runelite.api;

/**
 * A graphics object (spot animation placed in the scene).
 */
public interface GraphicsObject {
}
