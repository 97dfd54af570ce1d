// Stand-in for the host's API type net.runelite.api.GameObject: only the members this client uses.
package net.runelite.api;

/**
 * A scene object that covers one or more tiles.
 */
public interface GameObject {
}
