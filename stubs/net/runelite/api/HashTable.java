// Stand-in for the host's API type net.runelite.api.HashTable: only the members this client uses.
package net.runelite.api;

/**
 * A hash table of linked nodes, walked bucket by bucket.
 */
public interface HashTable<T> extends Iterable<T> {
}
