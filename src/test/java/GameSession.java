import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * The game server stand-in on a free port sending the given script lines, and the client (needs a display)
 * logged in to it as "Me" through ServerConnection.login, as the login screen and the start-up do.
 */
class GameSession implements AutoCloseable {
	final GameServer server;
	final TestClient host = TestClient.start();

	GameSession(String... script) throws Exception {
		server = GameServer.start(0, List.of(script));
		System.setProperty("client.game.port", String.valueOf(server.port()));
		ObjectRegistry.clearAll();
		ServerConnection.login("Me", "secret");
	}

	/** Runs the client's connection tick until the condition holds; fails after 5 s. */
	void tickUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			ServerConnection.tick();
			Thread.sleep(5);
		}
	}

	/** Ticks (which sends what was queued) until the stand-in prints a packet it received; returns that line. */
	String received() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			ServerConnection.tick();
			for (String line; (line = server.printed.poll(5, TimeUnit.MILLISECONDS)) != null;) {
				if (line.startsWith("received ")) {
					return line;
				}
			}
		}
		throw new AssertionError("the stand-in received nothing");
	}

	/** The client's chat lines (the message log), one a line. */
	static String chatLines() {
		return ObjectRegistry.dumpEntries();
	}

	@Override
	public void close() throws Exception {
		if (client.connection != null) {
			client.connection.close();
		}
		server.close();
	}
}
