// Stand-in for the host's API type net.runelite.api.NPC: only the members this client uses.
package net.runelite.api;

/**
 * A non-player character.
 */
public interface NPC extends Actor {
}
