/*
 * Covers the connection's life: logging in to the scripted server, ciphered packets in both
 * directions, and the raw login request read by a bare socket. It also covers logging in from the
 * login screen's state, and the session ending on a refused packet or on closed input. Game state
 * 30 is expected once logged in and 10 after the session ends.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import server.GameServer;

/** Login, then ISAAC-ciphered packets both ways through the game server stand-in, and removing an ignore. */
class GameSessionTest {
	@Test
	void loginThenCipheredPacketsBothWays() throws Exception {
		try (GameSession session = new GameSession(
				"ignores u8:0 str:Troll str: str:",
				"ignores u8:0 str:Spammer str: str:")) {
			// The GameSession constructor returns only after the login has finished, so the state
			// is already 30 here.
			assertEquals(30, ((client) ClientHolder.client).getGameState());
			// take() blocks until the server prints its first line, the login it accepted.
			assertEquals("login Me", session.server.printed.take());
			// Two packets in a row: the second opcode is only right when both ciphers stay in step.
			session.tickUntil(() -> Constants.defaultTable.ignoreList.getCount() == 2);
			// With the name already on the ignore list and the flag true, the call removes it and
			// sends remove-ignore, as the assertions below show.
			SocialManager.addFriendWithNote(Constants.defaultTable, "Troll", true, 1014669790);
			SocialManager.addFriendWithNote(Constants.defaultTable, "Spammer", true, 1014669790);
			assertEquals("received remove-ignore name=Troll", session.received());
			assertEquals("received remove-ignore name=Spammer", session.received());
			// Both removals apply to the local list too, which leaves it empty.
			assertEquals(0, Constants.defaultTable.ignoreList.getCount());
		}
	}

	@Test
	void thePasswordDoesNotTravelInTheClear() throws Exception {
		// the stand-in hands the client its login key as it starts
		GameServer.start(0, List.of()).close();
		// A plain loopback ServerSocket with a backlog of one lets the test read the raw login
		// request. Because it never answers, the login in its own thread ends with an IOException.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("client.game.port", String.valueOf(listener.getLocalPort()));
			Thread login = new Thread(() -> {
				try {
					ServerConnection.login("Me", "secret");
				} catch (IOException e) {
					// the listener answers nothing
				}
			});
			login.start();
			try (Socket socket = listener.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				// The request starts with the byte 14, then an unsigned short length, then that
				// many bytes. ISO-8859-1 maps each byte to one char, so a plain "secret" anywhere
				// in the body would be found.
				assertEquals(14, in.readUnsignedByte());
				byte[] request = new byte[in.readUnsignedShort()];
				in.readFully(request);
				assertFalse(new String(request, StandardCharsets.ISO_8859_1).contains("secret"));
			}
			// The login thread ends once the accepted socket closes at the end of the try block,
			// so join does not hang.
			login.join();
		}
	}

	@Test
	void theLoginScreensLoginConnectsOnTheNextTick() throws Exception {
		GameServer server = GameServer.start(0, List.of());
		try {
			System.setProperty("client.game.port", String.valueOf(server.port()));
			TestClient.start();
			client running = (client) ClientHolder.client;
			LoginScreen.username = "Me";
			// With a username set, state 20 makes the next client tick connect, and that one tick
			// reaches state 30.
			Scheduler.setState(20, 0);
			running.tick();
			assertEquals(30, running.getGameState());
			assertEquals("login Me", server.printed.take());
		} finally {
			client.connection.close();
			server.close();
		}
	}

	@Test
	void aPacketItsDecoderRefusesEndsTheSession() throws Exception {
		// a friend without a name
		try (GameSession session = new GameSession("friends u8:0 str: str: u16:0 u8:0 u8:0 str:")) {
			// The friend with an empty name makes the decoder refuse the packet, which closes the
			// connection and sets it to null.
			session.tickUntil(() -> client.connection == null);
			assertEquals(10, ((client) ClientHolder.client).getGameState());
		}
	}

	@Test
	void leavingTheGameClearsTheSession() throws Exception {
		try (GameSession session = new GameSession("ignores u8:0 str:Troll str: str:")) {
			session.tickUntil(() -> Constants.defaultTable.ignoreList.getCount() == 1);
			// Shutting down input makes the reader see end of stream. The teardown that follows
			// empties the ignore list and the friends chat as well as the connection.
			client.connection.socket.shutdownInput();
			session.tickUntil(() -> client.connection == null);
			assertEquals(10, ((client) ClientHolder.client).getGameState());
			assertEquals(0, Constants.defaultTable.ignoreList.getCount());
			assertNull(Pending.instance);
			assertTrue(session.server.printed.contains("login Me"));
		}
	}
}
