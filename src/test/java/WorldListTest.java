/*
 * Serves a text world list and a truncated binary list from a local web server, ticks the client's
 * login screen until a fetch ends, and checks the loaded worlds, their sort order and the posted
 * WorldListLoad event. The sort keys and orders are static on WorldEntry and are reset before each
 * test, so one test's order does not leak into the next. The fetch helper clears the loaded flag,
 * the retry cycle and any pending request, which forces every call to start a fresh request.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.runelite.api.events.WorldListLoad;

/**
 * The client's tick fetches the world list from the web stand-in (in this process, on a free
 * port, made from a worlds text), sorts it and posts WorldListLoad. Needs a display (the client).
 */
class WorldListTest {
	/**
	 * Started once for all tests and closed after them.
	 */
	private static server.WebServer web;

	@BeforeAll
	static void serve() throws Exception {
		// Rows follow the header's columns and are written out of id order so that sorting shows;
		// world 301 has a player count of -1.
		Path folder = Files.createTempDirectory("web");
		Files.writeString(folder.resolve("worlds.txt"), "# ID FLAGS ADDRESS LOCATION PLAYERS ACTIVITY\n"
				+ "303 1 localhost 2 20 \"Third world\"\n301 0 localhost 0 -1 -\n302 0x800001 host2 1 700 Busy\n");
		// a list of three worlds cut off inside its second
		Files.write(folder.resolve("cut.ws"), new byte[] {0, 0, 0, 20, 0, 3, 1, 45, 0, 0, 0, 0, 'a', 0, '-', 0, 0, 0, 20, 1});
		// Port 0 lets the system pick a free port; getBase gives the URL prefix that fetch uses.
		web = server.WebServer.start(folder.toFile(), 0);
	}

	@AfterAll
	static void close() {
		web.close();
	}

	@BeforeEach
	void defaultOrder() {
		// Key 0 is the id and order 1 is ascending, so by default the worlds come out as 301, 302,
		// 303.
		WorldEntry.sortKeys = new int[] {0, 1, 2, 3};
		WorldEntry.sortOrders = new int[] {1, 1, 1, 1};
	}

	private static int[] ids(net.runelite.api.World[] worlds) {
		return Arrays.stream(worlds).mapToInt(net.runelite.api.World::getId).toArray();
	}

	/** Ticks the login screen until the list at path is fetched, or its fetch failed. */
	private static void fetch(String path) throws InterruptedException {
		NameRecord.worldListUrl = web.getBase() + path;
		ObjectStateHolder.urlRequester = new FetchSink();
		client.worldListLoaded = false;
		// Without this reset a recent failed attempt could postpone the retry and the loop would
		// see no request.
		client.worldListRetryCycle = Integer.MIN_VALUE;
		ClientHolder.worldListRequest = null;
		long end = System.currentTimeMillis() + 10000L;
		// The loop ends once the list is loaded, once the request is gone (a failed fetch drops it
		// while loaded stays false), or after ten seconds.
		do {
			client.tickLoginScreen();
			Thread.sleep(5L);
		} while (!client.worldListLoaded && ClientHolder.worldListRequest != null && System.currentTimeMillis() < end);
	}

	@Test
	void fetchedSortedAndPosted() throws Exception {
		TestClient host = TestClient.start();
		fetch("worldlist.ws");
		// orElseThrow fails the test if no WorldListLoad event was posted.
		WorldListLoad event = (WorldListLoad) host.events.stream().filter(e -> e instanceof WorldListLoad).findFirst().orElseThrow();
		assertArrayEquals(new int[] {301, 302, 303}, ids(event.getWorlds()), "sorted by id");
		// After sorting, index 1 holds world 302, the row with flags 0x800001 and 700 players.
		WorldEntry busy = WorldEntry.worlds[1];
		assertEquals(700, busy.getPlayerCount());
		assertEquals(1, busy.getLocation());
		assertEquals(0x800001, busy.getTypeMask());
		assertEquals("host2", busy.getAddress());
		assertEquals("Busy", busy.getActivity());
		assertEquals(-1, WorldEntry.worlds[0].getPlayerCount());
		assertTrue(WorldEntry.worlds[1].hasMembersFlag((byte) -2));
	}

	@Test
	void aListFetchedAgainKeepsTheSelectorsOrder() throws Exception {
		TestClient.start();
		// Key 2 is the location, with order 0 descending, so locations 2, 1 and 0 give 303, 302,
		// 301.
		WorldEntry.sortKeys = new int[] {2, 0, 1, 3};
		WorldEntry.sortOrders = new int[] {0, 1, 1, 1};
		fetch("worldlist.ws");
		assertArrayEquals(new int[] {303, 302, 301}, ids(WorldEntry.worlds), "by location, most first");
	}

	@Test
	void aCutOffListLeavesTheOneBefore() throws Exception {
		TestClient.start();
		// A one-world list is installed first so the test can check that a rejected fetch leaves
		// this exact array in place.
		WorldEntry[] before = WorldEntry.worlds = new WorldEntry[] {world(1, 20)};
		WorldEntry.worldCount = 1259346449;
		fetch("cut.ws");
		assertSame(before, WorldEntry.worlds);
		assertEquals(1, WorldEntry.worldCount * -1879435535);
	}

	private static WorldEntry world(int id, int players) {
		WorldEntry world = new WorldEntry();
		world.setId(id);
		world.setPlayerCount(players);
		world.setActivity("-");
		return world;
	}

	@Test
	void fewestPlayersFirstPutsOfflineWorldsLast() {
		// Sorting by fewest players gives 20, 700, 1980, and the offline world with -1 players
		// goes last instead of first.
		WorldEntry.worlds = new WorldEntry[] {world(1, -1), world(2, 700), world(3, 20), world(4, 1980)};
		WorldEntry.setSortKeyA(1, 1);
		assertArrayEquals(new int[] {3, 2, 4, 1}, ids(WorldEntry.worlds));
	}
}
