// Stand-in for the host's API type net.runelite.api.events.FriendsChatMemberLeft: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member leaves the friends chat channel.
 */
public class FriendsChatMemberLeft {
	private final FriendsChatMember member;

	public FriendsChatMemberLeft(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return member;
	}

	@Override
	public String toString() {
		return "FriendsChatMemberLeft(name=" + (member == null ? null : member.getName()) + ")";
	}
}
