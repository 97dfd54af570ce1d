/*
 * Walks a circular, sentinel-linked list of CacheNode entries: it starts just after the sentinel
 * and stops on returning to it. remove releases the node before the cursor, which is the one the
 * last next() returned.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator2 implements Iterator {

	public NodeListIterator2(LinkedNodeList nodeList) {
		this.list = nodeList;
		// An empty list makes current the sentinel, so hasNext is false at once.
		this.current = nodeList.sentinel.getNextLink();
	}

	@Override
	public boolean hasNext() {
		return this.current != this.list.sentinel;
	}

	@Override
	public CacheNode next() {
		if (this.current == this.list.sentinel)
			throw new NoSuchElementException();
		else {
			CacheNode node = this.current;
			this.current = this.current.getNextLink();
			return node;
		}
	}

	@Override
	public void remove() {
		CacheNode previous = this.current.getPreviousLink();
		// If next() has not yet been called, the previous link is the sentinel, so remove throws
		// instead of releasing it.
		if (previous == this.list.sentinel)
			throw new IllegalStateException();
		else
			previous.release();
	}

	public static void resetCounter(client gameClient) {
		if (gameClient == null) {
			gameClient.tick();
		}
		Vec3 renderInfo = WorldViewStore.createRenderInfoFor(client.worldView, 1092750095);
		// The vector's floats are truncated to ints and passed in y, x, z order. The vector is
		// then recycled and pendingCount cleared.
		Cleanup.apply(client.worldView.getScene((byte) -12), (int) renderInfo.y, (int) renderInfo.x, (int) renderInfo.z, -1768378009 * client.pendingCount, (byte) 102);
		renderInfo.recycle((byte) 39);
		client.pendingCount = 0;
	}

	public CacheNode current;
	public final LinkedNodeList	 list;
}
