// Stand-in for the host's API type net.runelite.api.FriendsChatManager: only the members this client uses.
package net.runelite.api;

/**
 * The friends chat channel and its members.
 */
public interface FriendsChatManager extends NameableContainer {
	String getOwner();

	/**
	 * The channel name.
	 */
	String getName();

	/**
	 * The lowest rank that may kick members.
	 */
	FriendsChatRank getKickRank();

	/**
	 * The local player's rank in the channel.
	 */
	FriendsChatRank getMyRank();
}
