import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 9: login, then ISAAC-ciphered packets both ways through the game server stand-in. */
class GameSessionTest {
	@Test
	void loginThenCipheredPacketsBothWays() throws Exception {
		try (GameSession session = new GameSession(
				"ignores u8:0 str:Troll str: str:",
				"ignores u8:0 str:Spammer str: str:")) {
			assertEquals(30, ((client) ClientHolder.client).getGameState());
			assertEquals("login Me", session.server.printed.take());
			// Two packets in a row: the second opcode is only right when both ciphers stay in step.
			session.tickUntil(() -> Constants.defaultTable.ignoreList.getCount() == 2);
			SocialManager.addFriendWithNote(Constants.defaultTable, "Troll", true, 1014669790);
			SocialManager.addFriendWithNote(Constants.defaultTable, "Spammer", true, 1014669790);
			assertEquals("received remove-ignore name=Troll", session.received());
			assertEquals("received remove-ignore name=Spammer", session.received());
		}
	}

	@Test
	void leavingTheGameClearsTheSession() throws Exception {
		try (GameSession session = new GameSession("ignores u8:0 str:Troll str: str:")) {
			session.tickUntil(() -> Constants.defaultTable.ignoreList.getCount() == 1);
			client.connection.socket.shutdownInput();
			session.tickUntil(() -> client.connection == null);
			assertEquals(10, ((client) ClientHolder.client).getGameState());
			assertEquals(0, Constants.defaultTable.ignoreList.getCount());
			assertNull(Pending.instance);
			assertTrue(session.server.printed.contains("login Me"));
		}
	}
}
