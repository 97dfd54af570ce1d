import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pending position updates of the world views: each holds the view (its id, or its scene), the
 * position and the pending count submitted. A world entity's updates are dropped when it leaves.
 */
public final class Cleanup {

	/** One pending update. */
	static final class Update {
		final int worldId;
		final Object scene;
		final int x;
		final int y;
		final int z;
		final int count;

		Update(int worldId, Object scene, int x, int y, int z, int count) {
			this.worldId = worldId;
			this.scene = scene;
			this.x = x;
			this.y = y;
			this.z = z;
			this.count = count;
		}
	}

	static final List<Update> pending = new ArrayList<>();

	/** Queues an update for the world view with this id. */
	public static void submit(int worldId, int y, int x, int z, int count, byte guard) {
		synchronized (pending) {
			pending.add(new Update(worldId, null, x, y, z, count));
		}
	}

	/** Queues an update for a scene. */
	public static void apply(Object scene, int y, int x, int z, int count, byte guard) {
		synchronized (pending) {
			pending.add(new Update(-1, scene, x, y, z, count));
		}
	}

	/**
	 * A world entity leaves: the queued updates of its view are dropped, and the view leaves the
	 * client's world views (the host is told through its despawn listener).
	 */
	public static void release(int worldId, int guard) {
		synchronized (pending) {
			for (Iterator<Update> it = pending.iterator(); it.hasNext(); ) {
				if (it.next().worldId == worldId) {
					it.remove();
				}
			}
		}
		client.worldView.removeAt(worldId, 0);
	}
}
