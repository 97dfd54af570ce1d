/**
 * List node carrying a keyed short array with count, offset and two flags; isFinished and isClosed
 * both report closed, and getStream returns a store's selected list.
 */
public class SizedBlock extends CacheNode {
	public int key;

	public short[] data;

	public int count;

	int offset;

	public boolean flagged;

	boolean closed = false;

	SizedBlock(int key, short[] data, int count, int offset, boolean flagged, boolean closed) {
		this.key = key;
		this.data = data;
		this.count = count;
		this.offset = offset;
		this.flagged = flagged;
		this.closed = closed;
	}

	boolean isFinished() {
		return this.closed;
	}

	public static EntityList getStream(WorldViewStore store) {
		return store.selected;
	}

	boolean isClosed() {
		return this.closed;
	}
}
