// Stand-in for the host's API type net.runelite.api.IndexedObjectSet: only the members this client uses.
package net.runelite.api;

/**
 * A set of objects kept by index.
 */
public interface IndexedObjectSet {
}
