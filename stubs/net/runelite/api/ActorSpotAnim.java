// Stand-in for the host's API type net.runelite.api.ActorSpotAnim: only the members this client uses.
package net.runelite.api;

/**
 * A spot animation played on an actor.
 */
public interface ActorSpotAnim {
}
