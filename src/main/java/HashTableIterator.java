/*
 * Walks a NodeHashTable's chained buckets with three fields: the next node to hand out, a bucket
 * number one past the index of the current head, and the node last returned. Construction and each
 * reset variant point the cursor at bucket 0's first node. The hasNext-style methods may move the
 * bucket number past empty chains and park the cursor there, and the next-style methods return a
 * node and step along its chain. Removal unlinks the last returned node and clears it, so a second
 * removal needs another next call first.
 */
import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable bucket by bucket. Each bucket head is a sentinel whose chain
 * links back to itself, so reaching the head again ends that bucket.
 */
public class HashTableIterator implements Iterator {

	/**
	 * Next node to return; once the current chain is used up it equals that chain's head,
	 * buckets[bucket - 1].
	 */
	CacheNode nextNode;

	/**
	 * One past the index of the bucket being walked, starting at 1, so buckets[bucket - 1] is
	 * always the current head.
	 */
	int bucket;

	NodeHashTable table;

	/**
	 * Set by each successful next or advance and cleared by reset and removal; while null, every
	 * removal method throws IllegalStateException.
	 */
	CacheNode lastReturned = null;

	public static void resetState(HashTableIterator iterator) {
		iterator.nextNode = iterator.table.buckets[0].nextNode;
		iterator.bucket = 1;
		iterator.lastReturned = null;
	}

	public boolean hasNext() {
		// Any node other than the current head means the chain still has unvisited entries.
		if (nextNode != table.buckets[bucket - 1]) {
			return true;
		} else {
			// skip empty buckets, whose head links back to itself
			while (bucket < table.bucketCount) {
				// The post-increment moves to the next bucket before the right-hand side is read,
				// so both sides test the same new bucket; with bucket 1 it tests buckets[1] and
				// leaves bucket at 2.
				if (table.buckets[bucket++].nextNode != table.buckets[bucket - 1]) {
					nextNode = table.buckets[bucket - 1].nextNode;
					return true;
				}

				// Parks the cursor on this empty head so the test at the top stays false for it on
				// the next call.
				nextNode = table.buckets[bucket - 1];
			}

			// All remaining buckets were empty; bucket now equals bucketCount.
			return false;
		}
	}

	public Object next() {
		if (nextNode != table.buckets[bucket - 1]) {
			CacheNode node = nextNode;
			nextNode = node.nextNode;
			lastReturned = node;
			return node;
		} else {
			while (bucket < table.bucketCount) {
				// Takes the first entry of the next bucket; the search ends with null, not
				// NoSuchElementException, once every bucket is spent.
				CacheNode candidate = table.buckets[bucket++].nextNode;
				if (candidate != table.buckets[bucket - 1]) {
					nextNode = candidate.nextNode;
					lastReturned = candidate;
					return candidate;
				}
			}

			return null;
		}
	}

	public void remove() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			// nextNode was already read past this node, so unlinking it does not break the walk.
			lastReturned.unlinkSelf();
			lastReturned = null;
		}
	}

	void reset() {
		nextNode = table.buckets[0].nextNode;
		bucket = 1;
		lastReturned = null;
	}

	public HashTableIterator(NodeHashTable hashtable2) {
		table = hashtable2;
		reset();
	}

	public void removeLastReturned() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.unlinkSelf();
			lastReturned = null;
		}
	}

	public void discardLast() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.unlinkSelf();
			lastReturned = null;
		}
	}

	public Object advance() {
		if (nextNode != table.buckets[bucket - 1]) {
			CacheNode node = nextNode;
			nextNode = node.nextNode;
			lastReturned = node;
			return node;
		} else {
			while (bucket < table.bucketCount) {
				CacheNode candidate = table.buckets[bucket++].nextNode;
				if (candidate != table.buckets[bucket - 1]) {
					nextNode = candidate.nextNode;
					lastReturned = candidate;
					return candidate;
				}
			}

			return null;
		}
	}

	public static boolean hasMore(HashTableIterator iterator) {
		if (iterator.nextNode != iterator.table.buckets[iterator.bucket - 1]) {
			return true;
		} else {
			while (iterator.bucket < iterator.table.bucketCount) {
				if (iterator.table.buckets[iterator.bucket++].nextNode != iterator.table.buckets[iterator.bucket - 1]) {
					iterator.nextNode = iterator.table.buckets[iterator.bucket - 1].nextNode;
					return true;
				}

				iterator.nextNode = iterator.table.buckets[iterator.bucket - 1];
			}

			return false;
		}
	}

	public static void resetCursor(HashTableIterator iterator) {
		iterator.nextNode = iterator.table.buckets[0].nextNode;
		iterator.bucket = 1;
		iterator.lastReturned = null;
	}

	/**
	 * Restarts at bucket 0 and returns the first node, or null when the table holds no entries.
	 */
	public CacheNode firstNode() {
		reset();
		return (CacheNode) next();
	}

	public CacheNode firstEntry() {
		reset();
		return (CacheNode) next();
	}

	public boolean hasNextNode() {
		if (nextNode != table.buckets[bucket - 1]) {
			return true;
		} else {
			while (bucket < table.bucketCount) {
				if (table.buckets[bucket++].nextNode != table.buckets[bucket - 1]) {
					nextNode = table.buckets[bucket - 1].nextNode;
					return true;
				}

				nextNode = table.buckets[bucket - 1];
			}

			return false;
		}
	}

	public CacheNode firstValue() {
		reset();
		return (CacheNode) next();
	}

	public void unlinkCurrent() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.unlinkSelf();
			lastReturned = null;
		}
	}

	/**
	 * Same restart as firstNode but goes through advance, whose stepping logic matches next.
	 */
	public CacheNode firstAfter() {
		reset();
		return (CacheNode) advance();
	}
}
