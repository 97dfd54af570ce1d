import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.Test;

/** The friends chat channel, members joining, changing rank and leaving, with the events. */
class FriendsChatTest {
	@Test
	void channelThenJoinRankChangeAndLeave() throws Exception {
		try (GameSession session = new GameSession(
				// owner, channel "chat" in base 37, kick rank 0, two members (count + 1)
				"chat-channel str:Alicia i64:162968 i8:0 u8:3  str:Alicia u16:5 i8:7 str:  str:Me u16:1 i8:3 str:",
				"chat-member str:Carol u16:7 i8:-1 str:",
				"chat-member str:Carol u16:7 i8:2 str:",
				// a leave from another world than the member's is not hers
				"chat-member str:Carol u16:8 i8:-128",
				"wait 300",
				"chat-member str:Carol u16:7 i8:-128")) {
			session.tickUntil(() -> Pending.instance != null && Pending.instance.findByName("Carol") != null
					&& ((FriendsChatMember) Pending.instance.findByName("Carol")).getRank() == FriendsChatRank.CORPORAL);
			FriendsChat chat = Pending.instance;
			// owner and channel name are kept packed in base 37, which has no capitals
			assertEquals("alicia", chat.getOwner());
			assertEquals("chat", chat.getName());
			assertEquals(FriendsChatRank.FRIEND, chat.getKickRank());
			assertEquals(FriendsChatRank.SERGEANT, chat.getMyRank());
			assertEquals(3, chat.getCount());
			FriendsChatMember owner = (FriendsChatMember) chat.findByName("Alicia");
			assertEquals(FriendsChatRank.OWNER, owner.getRank());
			assertEquals(5, owner.getWorld());
			// deferred events reach the host at the end of the client's tick
			((client) ClientHolder.client).tick();
			assertTrue(session.host.events.stream().anyMatch(e -> e instanceof FriendsChatMemberJoined
					&& ((FriendsChatMemberJoined) e).getMember().getName().equals("Carol")));

			session.tickUntil(() -> chat.findByName("Carol") == null);
			assertEquals(2, chat.getCount());
			((client) ClientHolder.client).tick();
			assertTrue(session.host.events.stream().anyMatch(e -> e instanceof FriendsChatMemberLeft
					&& ((FriendsChatMemberLeft) e).getMember().getName().equals("Carol")));
		}
	}

	@Test
	void anEmptyChannelPacketLeavesTheChannel() throws Exception {
		try (GameSession session = new GameSession(
				"chat-channel str:Alicia i64:162968 i8:0 u8:2  str:Me u16:1 i8:0 str:", "wait 300", "chat-channel")) {
			session.tickUntil(() -> Pending.instance != null);
			assertNotNull(Pending.instance.findByName("Me"));
			session.tickUntil(() -> Pending.instance == null);
			assertNull(Pending.instance);
		}
	}
}
