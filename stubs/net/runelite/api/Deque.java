// Stand-in for the host's API type net.runelite.api.Deque: only the members this client uses.
package net.runelite.api;

/**
 * A queue of linked nodes, walked from the oldest.
 */
public interface Deque<T> extends Iterable<T> {
	int size();
}
