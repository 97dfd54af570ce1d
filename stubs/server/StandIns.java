// Starts the stand-ins for the servers that the client talks to (game server, cache server, web services),
// each on the port that its setting names, on this machine.
package server;

/**
 * The servers started beside the client by the host stand-in's start command. Setting
 * {@code standins=false} starts none, for a client pointed at servers that run elsewhere.
 */
public final class StandIns {
	private StandIns() {
	}

	/** Starts every server stand-in, unless the setting {@code standins} is false. */
	public static void startAll() throws Exception {
		if (!Boolean.parseBoolean(System.getProperty("standins", "true"))) {
			return;
		}
		// the cache server, serving the cache made from cache-src/
		CacheServer.startFromSettings();
		// the game server, sending the packets of the script that server.game.script names
		GameServer.startFromSettings();
		// the web server, serving the world list, manifests and images made from web/
		WebServer.startFromSettings();
	}
}
