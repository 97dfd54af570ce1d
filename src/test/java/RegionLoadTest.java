import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A region packet from the server loads the region's chunks, map groups and XTEA keys. */
class RegionLoadTest {
	@Test
	void regionPacketReachesTheLoadedState() throws Exception {
		MemoryArchive maps = new MemoryArchive();
		int[] hashes = new int[5];
		hashes[3] = StringHashing.hash("m50_49", 0);
		hashes[4] = StringHashing.hash("l50_49", 0);
		maps.groupNameHashes = new Archive.NameTable(hashes, new int[] {3, 4});
		MapArchives.maps = maps;
		client.regionLoaded = false;
		GameContext.current = client.worldView.createSelected(104, 104, 0, (byte) 0);
		// chunk 400, 392 (tile 3200, 3136) at plane 0 and again at plane 1 (x 6, y 6 of the 13 x 13
		// grid): one region, 12849
		try (GameSession session = new GameSession("region u16:3200 u16:3200 u16:1"
				+ " bits1:0*84 bits1:1 bits26:6556736 bits1:0*84"
				+ " bits1:0*84 bits1:1 bits26:23333952 bits1:0*84 bits1:0*338"
				+ " i32:11 i32:22 i32:33 i32:44")) {
			session.tickUntil(() -> client.regionLoaded);
			client running = (client) ClientHolder.client;
			assertEquals(25, running.getGameState());
			assertArrayEquals(new int[] {12849}, running.getMapRegions());
			assertArrayEquals(new int[][] {{11, 22, 33, 44}}, running.getXteaKeys());
			assertEquals(6556736, client.regionChunks[0][6][6]);
			assertEquals(-1, client.regionChunks[0][6][7]);
			assertEquals(3, SoundEngineThread.threadBuffer[0]);
			assertEquals(4, LevelCache.locationIds[0]);
			assertTrue(client.worldView.selected == GameContext.current);
		}
	}
}
