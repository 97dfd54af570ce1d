// Stand-in for the host's API type net.runelite.api.Texture: only the members this client uses.
package net.runelite.api;

/**
 * A texture definition.
 */
public interface Texture {
}
