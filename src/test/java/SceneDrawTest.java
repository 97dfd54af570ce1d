import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Once a region is loaded each frame draws the top-level scene's tile
 * paints from the client's camera, and the ground-item packets fill and empty the piles that the
 * host reads on a tile.
 */
class SceneDrawTest {
	private final int gameState = client.gameState;
	private final int cacheProgress = client.cacheProgress;

	@AfterEach
	void reset() {
		client.gameState = gameState;
		client.cacheProgress = cacheProgress;
		client.regionLoaded = false;
		client.cameraX = client.cameraY = client.cameraZ = client.cameraPitch = client.cameraYaw = 0;
		client.connection = null;
	}

	@Test
	void frameDrawsTilePaintWhereTheCameraPutsIt() {
		TestClient.start();
		client.worldView = new WorldViewStore();
		GameContext.current = client.worldView.createSelected(104, 104, 0, (byte) 0);
		EventSink scene = GameContext.current.scene;
		new SceneTile(scene, scene.pack(0, 4, 4)).setSceneTilePaint(new ByteArrayAllocator(1, 1, 1, 1, -1, 0));
		Scheduler.setState(30, 0);
		client.cacheProgress = 100;
		client.regionLoaded = true;
		// 1000 above the middle of tile (4, 4) (heights grow downwards), looking straight down
		// (pitch 512) and facing east (yaw 1536): east is up on the screen and south to the right.
		client.cameraX = 576 * -551246725;
		client.cameraY = -1000 * 365836619;
		client.cameraZ = 576 * 365959311;
		client.cameraPitch = 512 * -614999325;
		client.cameraYaw = 1536 * -495175929;

		client.drawFrame(new int[765 * 503], 765, 503);

		ProjectionRenderer renderer = client.sceneRenderer;
		assertEquals(1, renderer.paintsDrawn);
		assertEquals(4, renderer.lastTileX);
		// Corners SW, SE, NE, NW are 64 off the centre both ways, at depth 1000: 64 * 512 / 1000 =
		// 32.768 pixels from the viewport centre (256, 167).
		assertArrayEquals(new float[] {288.768F, 288.768F, 223.232F, 223.232F}, renderer.lastPaintScreenX, 0.01F);
		assertArrayEquals(new float[] {199.768F, 134.232F, 134.232F, 199.768F}, renderer.lastPaintScreenY, 0.01F);
	}

	@Test
	void groundItemPacketsFillAndEmptyTheTilesPile() throws Exception {
		TestClient.start();
		client.worldView = new WorldViewStore();
		GameContext.current = client.worldView.createSelected(104, 104, 0, (byte) 0);
		try (ServerSocket server = new ServerSocket(0); Socket socket = new Socket("localhost", server.getLocalPort())) {
			client.connection = new ServerConnection(socket);
			// Level 0, tile (5, 6): item 995 x 250, then item 4151 x 1.
			receive(ServerConnection.GROUND_ITEM_ADD, MemoryArchive.bytes(1, 0, 1, 5, 1, 6, 2, 995, 4, 250));
			receive(ServerConnection.GROUND_ITEM_ADD, MemoryArchive.bytes(1, 0, 1, 5, 1, 6, 2, 4151, 4, 1));
			net.runelite.api.Client api = (net.runelite.api.Client) ClientHolder.client;
			assertEquals(List.of("995 x250", "4151 x1"), api.getTileInfo(0, 5, 6).get("groundItems"));

			// Removal needs the quantity too: a wrong one keeps the item.
			receive(ServerConnection.GROUND_ITEM_REMOVE, MemoryArchive.bytes(1, 0, 1, 5, 1, 6, 2, 995, 4, 7));
			receive(ServerConnection.GROUND_ITEM_REMOVE, MemoryArchive.bytes(1, 0, 1, 5, 1, 6, 2, 4151, 4, 1));
			assertEquals(List.of("995 x250"), api.getTileInfo(0, 5, 6).get("groundItems"));
			receive(ServerConnection.GROUND_ITEM_REMOVE, MemoryArchive.bytes(1, 0, 1, 5, 1, 6, 2, 995, 4, 250));
			Map<String, Object> tile = api.getTileInfo(0, 5, 6);
			assertEquals(List.of(), tile.get("groundItems"));
			assertNull(GameContext.current.groundItems[0][5][6]);
		}
	}

	/** Hands a packet to the connection's dispatcher as if it had just arrived. */
	private static void receive(int opcode, byte[] payload) {
		BitBuffer input = client.connection.input;
		System.arraycopy(payload, 0, input.buffer, 0, payload.length);
		input.position = 0;
		client.connection.dispatch(opcode, payload.length);
	}
}
