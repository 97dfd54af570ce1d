import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;

import org.junit.jupiter.api.Test;

/**
 * Messages added to the message log (ObjectRegistry, through GlobalState2.post) are read back
 * through the host API, oldest first; a chat line goes to the game server (NodeList.sendMessage).
 * Needs a display (the client).
 */
class MessageLogTest {
	@Test
	void messagesAddedToTheLogAreReadBack() throws Exception {
		TestClient.start();
		Client api = (Client) ClientHolder.client;
		ObjectRegistry.clearAll();
		api.addChatMessage(0, "", "Welcome.");
		api.addChatMessage(2, "Alice", "hi there");
		assertEquals(List.of("Welcome.", "Alice: hi there"), api.getChatLines());
		assertFalse(api.sendChatLine("hello"), "no chat line without a game session");
	}

	@Test
	void aChatLineIsSentToTheGameServer() throws Exception {
		try (GameSession session = new GameSession()) {
			Client api = (Client) ClientHolder.client;
			session.tickUntil(() -> client.connection != null);
			assertTrue(api.sendChatLine("Hello all"));
			assertEquals("received text text=Hello all", session.received());
		}
	}
}
