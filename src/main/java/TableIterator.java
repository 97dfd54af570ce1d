/*
 * Walks every LinkedEntry of a NodeHashTable2 by visiting its bucket heads in order, where each
 * head is a sentinel that its chain leads back to. State is the next entry, a bucket number one
 * past the current head's index, and the entry last returned, which removal unlinks and then
 * clears. The constructor and each reset variant restart the walk at bucket 0's first entry. The
 * hasMore-style methods can move past empty buckets without returning anything, leaving the
 * next-style call to hand out the entry they found.
 */
import java.util.Iterator;

public class TableIterator implements Iterator {

	/**
	 * One past the index of the chain being walked, starting at 1; scanning stops when it reaches
	 * the table's capacity.
	 */
	int bucket;

	LinkedEntry nextNode;

	NodeHashTable2 table;

	/**
	 * Set by each successful next or advanceNode call and cleared by a reset or a removal.
	 */
	LinkedEntry lastReturned = null;

	void reset() {
		nextNode = table.buckets[0].next;
		bucket = 1;
		lastReturned = null;
	}

	@Override
	public Object next() {
		// Still inside a chain: return nextNode and step to its successor.
		if (nextNode != table.buckets[bucket - 1]) {
			LinkedEntry found = nextNode;
			nextNode = found.next;
			lastReturned = found;
			return found;
		} else {
			while (bucket < table.capacity) {
				// The post-increment selects the following bucket; the candidate is its first
				// entry unless that head links back to itself. With bucket 3, buckets[3] is read
				// and bucket becomes 4.
				LinkedEntry candidate = table.buckets[bucket++].next;
				if (candidate != table.buckets[bucket - 1]) {
					nextNode = candidate.next;
					lastReturned = candidate;
					return candidate;
				}
			}
			// Every bucket up to capacity was empty, so the result is null rather than
			// NoSuchElementException.
			return null;
		}
	}

	void restart() {
		nextNode = table.buckets[0].next;
		bucket = 1;
		lastReturned = null;
	}

	@Override
	public void remove() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		}
		// nextNode has already moved past this entry, so removing it leaves the walk intact.
		lastReturned.removeFromList();
		lastReturned = null;
	}

	public static void removeLastOf(TableIterator iterator) {
		if (iterator == null) {
			iterator.releaseLast();
		} else {
			if (iterator.lastReturned == null) {
				throw new IllegalStateException();
			} else {
				iterator.lastReturned.removeFromList();
				iterator.lastReturned = null;
			}
		}
	}

	TableIterator(NodeHashTable2 source) {
		table = source;
		reset();
	}

	public Object advanceNode() {
		if (nextNode != table.buckets[bucket - 1]) {
			LinkedEntry found = nextNode;
			nextNode = found.next;
			lastReturned = found;
			return found;
		} else {
			while (bucket < table.capacity) {
				LinkedEntry candidate = table.buckets[bucket++].next;
				if (candidate != table.buckets[bucket - 1]) {
					nextNode = candidate.next;
					lastReturned = candidate;
					return candidate;
				}
			}

			return null;
		}
	}

	public boolean hasMoreNodes() {
		if (nextNode != table.buckets[bucket - 1]) {
			return true;
		} else {
			while (bucket < table.capacity) {
				// Same post-increment trick as next: both sides name the bucket just stepped onto.
				if (table.buckets[bucket++].next != table.buckets[bucket - 1]) {
					nextNode = table.buckets[bucket - 1].next;
					return true;
				}

				// Parks nextNode on the empty head so the first test stays false for it until
				// another bucket is found.
				nextNode = table.buckets[bucket - 1];
			}

			return false;
		}
	}

	public boolean hasMoreEntries() {
		if (nextNode != table.buckets[bucket - 1]) {
			return true;
		} else {
			while (bucket < table.capacity) {
				if (table.buckets[bucket++].next != table.buckets[bucket - 1]) {
					nextNode = table.buckets[bucket - 1].next;
					return true;
				}

				nextNode = table.buckets[bucket - 1];
			}

			return false;
		}
	}

	/**
	 * removeLastReturned and discardLast unlink in the same way as remove.
	 */
	public void removeLastReturned() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.removeFromList();
			lastReturned = null;
		}
	}

	public void discardLast() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.removeFromList();
			lastReturned = null;
		}
	}

	void rewind() {
		nextNode = table.buckets[0].next;
		bucket = 1;
		lastReturned = null;
	}

	@Override
	public boolean hasNext() {
		if (nextNode != table.buckets[bucket - 1]) {
			return true;
		} else {
			// skip empty slots, whose head links back to itself
			while (bucket < table.capacity) {
				if (table.buckets[bucket++].next != table.buckets[bucket - 1]) {
					nextNode = table.buckets[bucket - 1].next;
					return true;
				}

				nextNode = table.buckets[bucket - 1];
			}

			return false;
		}
	}

	void rewindCursor() {
		nextNode = table.buckets[0].next;
		bucket = 1;
		lastReturned = null;
	}

	void resetToStart() {
		nextNode = table.buckets[0].next;
		bucket = 1;
		lastReturned = null;
	}

	public void releaseLast() {
		if (nextNode == null) {
			throw new IllegalStateException();
		} else {
			// Unlinks the last returned entry through detach instead of removeFromList, then
			// clears it.
			lastReturned.detach();
			lastReturned = null;
		}
	}
}
