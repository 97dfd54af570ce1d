// Stand-in for the host's API type net.runelite.api.Script: only the members this client uses.
package net.runelite.api;

/**
 * A client script.
 */
public interface Script {
}
