// Stand-in for the host's API type net.runelite.api.Actor: only the members this client uses.
package net.runelite.api;

/**
 * A character in the scene: a player or an NPC.
 */
public interface Actor {
}
