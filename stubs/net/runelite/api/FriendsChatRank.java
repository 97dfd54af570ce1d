// Stand-in for the host's API type net.runelite.api.FriendsChatRank: only the members this client uses.
package net.runelite.api;

/**
 * A rank in a friends chat channel, from the signed rank byte that the server sends. A higher
 * value is a higher rank.
 */
public enum FriendsChatRank {
	UNRANKED(-1),
	FRIEND(0),
	RECRUIT(1),
	CORPORAL(2),
	SERGEANT(3),
	LIEUTENANT(4),
	CAPTAIN(5),
	GENERAL(6),
	OWNER(7);

	private final int value;

	FriendsChatRank(int value) {
		this.value = value;
	}

	/**
	 * The rank with the given rank byte value; UNRANKED when no rank has it.
	 */
	public static FriendsChatRank valueOf(int value) {
		for (FriendsChatRank rank : values()) {
			if (rank.value == value) {
				return rank;
			}
		}
		return UNRANKED;
	}
}
