// Stand-in for the host's API type net.runelite.api.TextureProvider: only the members this client uses.
package net.runelite.api;

/**
 * The source of texture pixels.
 */
public interface TextureProvider {
}
