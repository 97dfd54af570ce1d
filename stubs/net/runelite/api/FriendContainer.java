// Stand-in for the host's API type net.runelite.api.FriendContainer: only the members this client uses.
package net.runelite.api;

/**
 * The friends list.
 */
public interface FriendContainer extends NameableContainer {
	/**
	 * The queue of friends' world changes that are waiting to be shown.
	 */
	Deque getPendingLogins();
}
