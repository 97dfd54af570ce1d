// Stand-in for the host's API type net.runelite.api.WorldEntity: only the members this client uses.
package net.runelite.api;

/**
 * A moving world entity that carries its own world view.
 */
public interface WorldEntity {
}
