// Stand-in for the host's API type net.runelite.api.Player: only the members this client uses.
package net.runelite.api;

/**
 * A player.
 */
public interface Player extends Actor {
}
