// Stand-in for the host's API type net.runelite.api.Node: only the members this client uses.
package net.runelite.api;

/**
 * A node of the client's linked lists and hash tables.
 */
public interface Node {
}
