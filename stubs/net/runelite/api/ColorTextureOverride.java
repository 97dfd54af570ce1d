// Stand-in for the host's API type net.runelite.api.ColorTextureOverride: only the members this client uses.
package net.runelite.api;

/**
 * A colour and texture override on an equipped item.
 */
public interface ColorTextureOverride {
}
