/**
 * A CacheNode with a second pair of links, so that one object can sit in a hash bucket (through
 * the CacheNode links) and in a NodeList2 queue (through these links) at the same time. A
 * holder that is in no queue has both links null.
 */
public class BaseHolder extends CacheNode {

	public BaseHolder next;

	public BaseHolder previous;

	/**
	 * Takes the holder out of its queue, joining its neighbours. Does nothing when it is in none.
	 */
	public void unlink() {
		if (previous == null) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	/**
	 * The same as unlink.
	 */
	public void detach() {
		unlink();
	}
}
