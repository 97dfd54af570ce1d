/*
 * Checks the ignore list the client builds from scripted packets, and addIgnoreChecked's refusals
 * before any packet is sent. The tests tick a GameSession until the rename has been applied, then
 * read Constants.defaultTable.ignoreList, the chat lines, or what the server prints as received.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The ignore list from the server's packets, and adding or removing an ignore with its checks. */
class IgnoreListTest {
	/**
	 * The third packet renames one entry and drops another, taking the list from three names to
	 * two.
	 */
	static final String[] LISTS = {
			"friends u8:0 str:Alice str: u16:0 u8:0 u8:0 str:",
			"ignores u8:0 str:Troll str: str:  u8:0 str:Spammer str: str:  u8:0 str:Pest str: str:",
			// Troll renamed to Grump; tag 4 drops Pest
			"ignores u8:1 str:Grump str:Troll str:  u8:4 str:Pest"};

	@Test
	void updatesWithRenameAndRemoval() throws Exception {
		try (GameSession session = new GameSession(LISTS)) {
			EntryLoader ignores = Constants.defaultTable.ignoreList;
			session.tickUntil(() -> ignores.findByName("Grump") != null);
			assertEquals(2, ignores.getCount());
			assertEquals("Troll", ignores.findByName("Grump").getPrevName());
			assertNull(ignores.findByName("Pest"));
		}
	}

	@Test
	void addSendsThePacketAfterTheChecks() throws Exception {
		try (GameSession session = new GameSession(LISTS)) {
			session.tickUntil(() -> Constants.defaultTable.ignoreList.findByName("Grump") != null);
			// Three refusals follow: the own name, "spammer" in another case than the listed
			// Spammer, and a name on the friend list.
			SocialManager.addIgnoreChecked(Constants.defaultTable, "Me");
			SocialManager.addIgnoreChecked(Constants.defaultTable, "spammer");
			SocialManager.addIgnoreChecked(Constants.defaultTable, "Alice");
			assertTrue(client.connection.queue.isEmpty());
			String lines = GameSession.chatLines();
			assertTrue(lines.contains("You can't add yourself to your own ignore list.\n"), lines);
			assertTrue(lines.contains("spammer is already on your ignore list.\n"), lines);
			assertTrue(lines.contains("Please remove Alice from your friend list first.\n"), lines);
			// A name that passes every check is queued, and received() ticks until the server
			// prints it.
			SocialManager.addIgnoreChecked(Constants.defaultTable, "Heckler");
			assertEquals("received add-ignore name=Heckler", session.received());
		}
	}
}
