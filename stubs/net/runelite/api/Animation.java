// Stand-in for the host's API type net.runelite.api.Animation: only the members this client uses.
package net.runelite.api;

/**
 * An animation sequence definition.
 */
public interface Animation {
}
