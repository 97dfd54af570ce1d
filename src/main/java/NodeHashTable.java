/*
 * Maps long keys to CacheNode entries through an array of buckets, each a circular doubly linked
 * list with its own self-linked sentinel built in the constructor. A key picks its bucket by
 * masking with bucketCount - 1, entries are appended at the bucket's tail, and lookups walk from
 * the bucket head comparing hashKey. Lookups leave the found node's successor in the shared cursor
 * field. bucketIndex and iterNode carry a table-wide walk that firstNode or resetIterator starts
 * and nextNode or advanceNode continues. Counts come from fresh walks over every bucket.
 */
import java.util.Iterator;

import net.runelite.api.HashTable;
import net.runelite.api.Node;

public final class NodeHashTable implements HashTable {

	/**
	 * The list of buckets which hold keys and values.
	 */
	CacheNode[] buckets;

	/**
	 * The number of buckets. This number should always be a power of two.
	 */
	int bucketCount;

	/**
	 * Index of the next bucket to scan while iterating.
	 */
	int bucketIndex = 0;

	/**
	 * Next node to return while iterating.
	 */
	CacheNode iterNode;

	/**
	 * Position reached by the last key lookup.
	 */
	CacheNode cursor;

	public CacheNode lookupNode(long key) {
		return findNode(key);
	}

	/**
	 * First takes node out of any list it is in, then links it just before the bucket sentinel, at
	 * the bucket tail. Example: with bucketCount 8, key 21 picks bucket 21 & 7 = 5, and key -3
	 * also picks 5 because the mask is non-negative. Equal keys are not checked, so a second node
	 * with the same key sits after the first, and findNode keeps returning the first.
	 */
	public void putNode(CacheNode node, long key) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}

		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		node.previousNode = tail.previousNode;
		node.nextNode = tail;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
		node.hashKey = key;
	}

	/**
	 * Unlinks every node from every bucket, leaving each bucket head linked to itself.
	 */
	public void clear() {
		for (int bucket = 0; bucket < bucketCount; bucket++) {
			CacheNode head = buckets[bucket];
			while (head.nextNode != head) {
				head.nextNode.unlinkSelf();
			}
		}
		iterNode = null;
		cursor = null;
	}

	public CacheNode resetIterator() {
		bucketIndex = 0;
		return nextNode();
	}

	public static int tableCount(NodeTable nodeTable) {
		return nodeTable.count * 145425604;
	}

	/**
	 * Same splice as putNode; addNode, putNodeOf and putNodeStatic repeat it.
	 */
	public void insertNode(CacheNode node, long key) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}

		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		node.previousNode = tail.previousNode;
		node.nextNode = tail;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
		node.hashKey = key;
	}


	public CacheNode firstNode() {
		bucketIndex = 0;
		return nextNode();
	}

	/**
	 * iterNode is the next candidate in bucket bucketIndex - 1; reaching that bucket's sentinel
	 * moves the scan on to later buckets. Example: bucket 0 empty, bucket 1 holding A, B.
	 * firstNode skips bucket 0, returns A and sets iterNode to B. The next call returns B and sets
	 * iterNode to the sentinel of bucket 1, and the call after that scans on from bucket 2.
	 */
	public CacheNode nextNode() {
		if (bucketIndex > 0 && iterNode != buckets[bucketIndex - 1]) {
			final CacheNode node = iterNode;
			iterNode = node.nextNode;
			return node;
		}

		while (bucketIndex < bucketCount) {
			final CacheNode head = buckets[bucketIndex++].nextNode;
			if (head != buckets[bucketIndex - 1]) {
				this.iterNode = head.nextNode;
				return head;
			}
		}

		return null;
	}

	/**
	 * Same search as findNode, which sets cursor the same way; the found node stays linked in its
	 * bucket, as it does in takeNode.
	 */
	public CacheNode removeNode(long key) {
		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		for (cursor = tail.nextNode; cursor != tail; cursor = cursor.nextNode) {
			if (cursor.hashKey == key) {
				final CacheNode found = cursor;
				cursor = cursor.nextNode;
				return found;
			}
		}
		cursor = null;
		return null;
	}

	/**
	 * Walks every bucket, so the cost grows with bucketCount plus the number of entries. countAll
	 * and countEntriesStatic count the same way.
	 */
	public static int countEntriesOf(NodeHashTable table) {
		if (table == null) {
			return table.size();
		}

		int count = 0;

		for (int bucket = 0; bucket < table.bucketCount; bucket++) {
			final CacheNode tail = table.buckets[bucket];
			for (CacheNode node = tail.nextNode; node != tail; node = node.nextNode) {
				count++;
			}
		}

		return count;
	}

	public CacheNode takeNode(long key) {
		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		for (cursor = tail.nextNode; cursor != tail; cursor = cursor.nextNode) {
			if (cursor.hashKey == key) {
				final CacheNode found = cursor;
				cursor = cursor.nextNode;
				return found;
			}
		}
		cursor = null;
		return null;
	}

	public int countAll() {
		int count = 0;

		for (int bucket = 0; bucket < bucketCount; bucket++) {
			final CacheNode tail = buckets[bucket];
			for (CacheNode node = tail.nextNode; node != tail; node = node.nextNode) {
				count++;
			}
		}

		return count;
	}

	public CacheNode advanceNode() {
		if (bucketIndex > 0 && iterNode != buckets[bucketIndex - 1]) {
			final CacheNode node = iterNode;
			iterNode = node.nextNode;
			return node;
		}

		while (bucketIndex < bucketCount) {
			final CacheNode head = buckets[bucketIndex++].nextNode;
			if (head != buckets[bucketIndex - 1]) {
				this.iterNode = head.nextNode;
				return head;
			}
		}

		return null;
	}

	public void addNode(CacheNode node, long key) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}

		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		node.previousNode = tail.previousNode;
		node.nextNode = tail;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
		node.hashKey = key;
	}



	/**
	 * Compares full keys, because different keys share a bucket. On a hit, cursor is left on the
	 * hit's successor; on a miss it is null. findNodeOf is the static form.
	 */
	public CacheNode findNode(long key) {
		final CacheNode tail = buckets[(int) (key & (bucketCount - 1))];
		for (cursor = tail.nextNode; cursor != tail; cursor = cursor.nextNode) {
			if (cursor.hashKey == key) {
				final CacheNode found = cursor;
				cursor = cursor.nextNode;
				return found;
			}
		}
		cursor = null;
		return null;
	}

	public static void putNodeOf(NodeHashTable table, CacheNode node, long key) {
		if (table == null) {
			table.resetIterator();
		}
		if(node.previousNode != null) {
			node.unlinkSelf();
		}

		CacheNode tail = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		node.previousNode = tail.previousNode;
		node.nextNode = tail;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
		node.hashKey = key;
	}

	/**
	 * Each bucket gets its own sentinel linked to itself, so every bucket starts empty and inserts
	 * can splice before it without null checks.
	 */
	public NodeHashTable(int size) {
		this.bucketCount = size;
		this.buckets = new CacheNode[size];

		for (int idx = 0; idx < size; ++idx) {
			CacheNode sentinel = this.buckets[idx] = new CacheNode();
			sentinel.nextNode = sentinel;
			sentinel.previousNode = sentinel;
		}
	}

	public Iterator iterator() {
		return new BucketIterator(this);
	}

	public static CacheNode findNodeOf(NodeHashTable table, long key) {
		CacheNode tail = table.buckets[(int) (key & (long) (table.bucketCount - 1))];

		for (table.cursor = tail.nextNode; table.cursor != tail; table.cursor = table.cursor.nextNode) {
			if (table.cursor.hashKey == key) {
				CacheNode found = table.cursor;
				table.cursor = table.cursor.nextNode;
				return found;
			}
		}

		table.cursor = null;
		return null;
	}

	public int size() {
		int size = 0;

		for (int idx = 0; idx < bucketCount; ++idx) {
			CacheNode sentinel = this.buckets[idx];

			for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.previousNode) {
				++size;
			}
		}

		return size;
	}

	public static int countEntriesStatic(NodeHashTable table) {
		if (table == null) {
			return table.countBuckets();
		}
		int count = 0;

		for (int bucket = 0; bucket < table.bucketCount; bucket++) {
			final CacheNode tail = table.buckets[bucket];
			for (CacheNode node = tail.nextNode; node != tail; node = node.nextNode) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Goes through findNode, so it also moves cursor.
	 */
	public Node get(long key) {
		return lookupNode(key);
	}

	public static void putNodeStatic(NodeHashTable table, CacheNode node, long key) {
		if (table == null) {
			table.resetIterator();
		}
		if(node.previousNode != null) {
			node.unlinkSelf();
		}

		CacheNode tail = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		node.previousNode = tail.previousNode;
		node.nextNode = tail;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
		node.hashKey = key;
	}

	public int countBuckets() {
		int size = 0;

		for (int idx = 0; idx < this.bucketIndex; ++idx) {
			CacheNode sentinel = this.buckets[idx];

			for (CacheNode node = sentinel.previousNode; node != sentinel; node = node.previousNode) {
				++size;
			}
		}

		return size;
	}
}
