/*
 * Walks a LinkedNodeList, a circular list closed by a sentinel, from the sentinel's successor
 * until it comes back round; current holds the next node to hand out.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator implements Iterator
{
	public CacheNode current;

	public final LinkedNodeList list;

	/**
	 * Scales the record's hashValue by a fixed multiplier, wrapping on int overflow.
	 */
	public static int hashOf(final HashedRecord record) {
		return record.hashValue * -343732379;
	}

	@Override
	public CacheNode next() {
		if (this.current == this.list.sentinel) {
			throw new NoSuchElementException();
		}
		final CacheNode current = this.current;
		this.current = this.current.getNextLink();
		return current;
	}

	@Override
	public void remove() {
		// Unlinks the node before current, the one next last returned; before any next call that
		// node is the sentinel, so IllegalStateException is thrown.
		final CacheNode prev = this.current.getPreviousLink();
		if (prev == this.list.sentinel) {
			throw new IllegalStateException();
		}
		prev.unlinkSelf();
	}

	@Override
	public boolean hasNext() {
		return this.current != this.list.sentinel;
	}

	public NodeListIterator(final LinkedNodeList list) {
		this.list = list;
		this.current = this.list.sentinel.getNextLink();
	}
}
