// Stand-in for the host's API type net.runelite.api.ScriptEvent: only the members this client uses.
package net.runelite.api;

/**
 * An event handed to a client script.
 */
public interface ScriptEvent {
}
