// Stand-in for the host's API type net.runelite.api.FriendsChatMember: only the members this client uses.
package net.runelite.api;

/**
 * A member of the friends chat channel.
 */
public interface FriendsChatMember extends Nameable {
	int getWorld();

	FriendsChatRank getRank();
}
