// Stand-in for the host's API type net.runelite.api.Preferences: only the members this client uses.
package net.runelite.api;

/**
 * The user's saved preferences.
 */
public interface Preferences {
}
