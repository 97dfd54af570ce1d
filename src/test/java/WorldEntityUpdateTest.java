import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The world-entity update packet (opcode 8) creates an entity with its own world view,
 * each client cycle moves it along its leg to the target, and a later packet removes it.
 */
class WorldEntityUpdateTest {
	private ServerSocket server;
	private Socket socket;

	@AfterEach
	void close() throws Exception {
		client.connection = null;
		LruCache.clear(CacheStore.cache);
		socket.close();
		server.close();
	}

	@Test
	void entityAppearsMovesToItsTargetAndIsRemoved() throws Exception {
		TestClient.start();
		LocationState.renderer = new MemoryArchive();
		SocialManager.preferences = new UserPreferences();
		client.worldView = new WorldViewStore();
		GameContext.current = client.worldView.createSelected(104, 104, 0, (byte) 0);
		server = new ServerSocket(0);
		socket = new Socket("localhost", server.getLocalPort());
		client.connection = new ServerConnection(socket);

		// No entity kept; a new one: id 5, 2 x 2 chunks, type 0, at (640, 768) facing 0 on level 0.
		receive(MemoryArchive.bytes(1, 0, 2, 5, 1, 2, 1, 2, 2, 0, 2, 640, 2, 768, 2, 0, 1, 0, 1, 0));
		WorldEntityActor entity = (WorldEntityActor) GameContext.current.entities.get(5);
		assertNotNull(entity);
		assertNotNull(EntityList.byId(5), "the entity's own world view");
		assertEquals(640, entity.position.getX(0));

		// One entity kept, moving (2) to (1024, 768) facing 512.
		receive(MemoryArchive.bytes(1, 1, 1, 2, 2, 1024, 2, 768, 2, 512, 1, 0));
		entity.advanceRoute(100);
		entity.advanceRoute(100 + HistoryEntry.DEFAULT_DURATION / 2);
		int halfway = entity.position.getX(0);
		assertEquals(832, halfway, 16.0);
		for (int time = 101; time <= 100 + HistoryEntry.DEFAULT_DURATION * 2; time++) {
			entity.advanceRoute(time);
		}
		assertEquals(1024, entity.position.getX(0));
		assertEquals(768, entity.position.getY(0));
		assertEquals(512, entity.position.getAngle((short) 0));

		// Nothing kept: the entity and its view are gone.
		receive(MemoryArchive.bytes(1, 0));
		assertNull(GameContext.current.entities.get(5));
		assertNull(EntityList.byId(5));
	}

	/** Hands a packet to the connection's dispatcher as if it had just arrived. */
	private static void receive(byte[] payload) {
		BitBuffer input = client.connection.input;
		System.arraycopy(payload, 0, input.buffer, 0, payload.length);
		input.position = 0;
		client.connection.packetLength = payload.length * 932724759;
		client.connection.dispatch(ServerConnection.WORLD_ENTITIES, payload.length);
	}
}
