// Stand-in for the host's API type net.runelite.api.events.FriendsChatMemberJoined: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member joins the friends chat channel.
 */
public class FriendsChatMemberJoined {
	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return member;
	}

	@Override
	public String toString() {
		return "FriendsChatMemberJoined(name=" + (member == null ? null : member.getName()) + ")";
	}
}
