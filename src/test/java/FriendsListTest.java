/*
 * Checks the friends list the client builds from scripted server packets, and the add and remove
 * calls with their refusal checks. Each test opens a GameSession that replays LISTS and ticks
 * until the last update has been applied. It then inspects Constants.defaultTable.friendList, the
 * events recorded by the host, the chat lines, or the packets the server prints as received.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Friend;
import net.runelite.api.events.NameableNameChanged;
import net.runelite.api.events.RemovedFriend;
import org.junit.jupiter.api.Test;

/** The friends list from the server's packets, and adding or removing a friend with its checks. */
class FriendsListTest {
	/**
	 * The packets are replayed in order. The third names Alice as Alicia's previous name and gives
	 * Bob world 5, so it updates the two existing entries and the count stays at two.
	 */
	static final String[] LISTS = {
			"friends u8:0 str:Alice str: u16:0 u8:0 u8:0 str:  u8:0 str:Bob str: u16:0 u8:0 u8:0 str:",
			"ignores u8:0 str:Troll str: str:",
			// Alice renamed to Alicia, Bob on world 5
			"friends u8:1 str:Alicia str:Alice u16:0 u8:0 u8:0 str:  u8:0 str:Bob str: u16:5 u8:0 u8:0 str: u8:0 str: str:"};

	@Test
	void updatesRenameAndWorldChange() throws Exception {
		try (GameSession session = new GameSession(LISTS)) {
			FriendManager friends = Constants.defaultTable.friendList;
			// Waits on both parts of the third packet, the new name and Bob's world, so the
			// assertions below see it fully applied.
			session.tickUntil(() -> friends.findByName("Alicia") != null && ((Friend) friends.findByName("Bob")).getWorld() == 5);
			assertEquals(2, friends.getCount());
			// After the rename the old name no longer finds the entry; it survives only as
			// getPrevName.
			assertNull(friends.findByName("Alice"));
			assertEquals("Alice", friends.findByName("Alicia").getPrevName());
			assertTrue(session.host.events.stream().anyMatch(e -> e instanceof NameableNameChanged
					&& ((NameableNameChanged) e).getNameable().getName().equals("Alicia")));
			// Bob's login waits as a notice until it is five seconds old.
			assertEquals(1, friends.pendingLogins.size());
		}
	}

	@Test
	void addAndRemoveSendThePackets() throws Exception {
		try (GameSession session = new GameSession(LISTS)) {
			session.tickUntil(() -> Constants.defaultTable.friendList.findByName("Alicia") != null);
			// addNameToList only queues the add-friend packet; received() ticks so the queue is
			// sent, then returns the first "received" line the server prints.
			SocialManager.addNameToList(Constants.defaultTable, "Carol");
			assertEquals("received add-friend name=Carol", session.received());
			// Removal also drops the entry from the local list at once and posts a RemovedFriend
			// event to the host.
			SocialManager.removeFriendEntry(Constants.defaultTable, "Bob", (byte) 0);
			assertEquals("received remove-friend name=Bob", session.received());
			assertNull(Constants.defaultTable.friendList.findByName("Bob"));
			assertTrue(session.host.events.stream().anyMatch(e -> e instanceof RemovedFriend
					&& ((RemovedFriend) e).getNameable().getName().equals("Bob")));
		}
	}

	@Test
	void refusedNamesGiveTheChatLineAndSendNothing() throws Exception {
		try (GameSession session = new GameSession(LISTS)) {
			session.tickUntil(() -> Constants.defaultTable.friendList.findByName("Alicia") != null);
			// An empty name is refused without even a chat line.
			SocialManager.addNameToList(Constants.defaultTable, "");
			assertEquals("", GameSession.chatLines());
			// "me" matches the logged-in "Me" despite its case, "alicia" matches an existing
			// friend, and "Troll" is on the ignore list from the second packet. All three are
			// refused with a chat line.
			SocialManager.addNameToList(Constants.defaultTable, "me");
			SocialManager.addNameToList(Constants.defaultTable, "alicia");
			SocialManager.addNameToList(Constants.defaultTable, "Troll");
			// No refused name leaves a packet in the connection's queue.
			assertTrue(client.connection.queue.isEmpty());
			String lines = GameSession.chatLines();
			assertTrue(lines.contains("You can't add yourself to your own friend list.\n"), lines);
			assertTrue(lines.contains("alicia is already on your friend list.\n"), lines);
			assertTrue(lines.contains("Please remove Troll from your ignore list first.\n"), lines);
		}
	}
}
