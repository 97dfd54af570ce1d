/*
 * A fixed-size hash table of LinkedEntry nodes, with each bucket a circular doubly linked chain
 * headed by a sentinel made in the constructor. A key picks bucket key & (capacity - 1), so with
 * capacity 16 key 37 lands in bucket 5. Lookups walk the chain comparing each entry's timestamp,
 * which insertion sets to the key. After a hit, cursor is left on the node after the match; after
 * a miss it is null. Insertion first unlinks an entry from any chain, then appends it at the tail
 * of its bucket, and the clear methods unlink every entry and reset cursor.
 */
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

public final class NodeHashTable2 implements Iterable, IndexedObjectSet {

	/**
	 * Returns the matching entry without unlinking it, using the same walk as getNode on the given
	 * table.
	 */
	public static LinkedEntry takeNode(NodeHashTable2 table, long key) {
		LinkedEntry node = table.buckets[(int) (key & (long) (table.capacity - 1))];
		for (table.cursor = node.next; node != table.cursor; table.cursor = table.cursor.next) {
			if (key == table.cursor.timestamp) {
				LinkedEntry found = table.cursor;
				table.cursor = table.cursor.next;
				return found;
			}
		}
		table.cursor = null;
		return null;
	}

	public void clear() {
		for (int n = 0; n < this.capacity; ++n) {
			LinkedEntry head = this.buckets[n];
			while (true) {
				LinkedEntry entry = head.next;
				// A chain is empty when the head points to itself; each removeFromList call
				// advances head.next to the following entry.
				if (entry == head) {
					break;
				}
				entry.removeFromList();
			}
		}
		this.cursor = null;
	}

	/**
	 * Resets and returns the one shared TableIterator, so two walks started this way share a
	 * position; iterator() builds a new one instead.
	 */
	public Iterator iterateNodes() {
		this.iterator.reset();
		return this.iterator;
	}

	public void putNode(LinkedEntry entry, long key) {
		// A non-null previous means the entry is already in some chain, and unlinking it first
		// keeps it out of two chains at once.
		if (entry.previous != null) {
			entry.removeFromList();
		}
		LinkedEntry head = this.buckets[(int) (key & (long) (this.capacity - 1))];
		// Splices the entry between head.previous and head. In an empty bucket head.previous is
		// head, so both links end up pointing head and entry at each other.
		entry.previous = head.previous;
		entry.next = head;
		entry.previous.next = entry;
		entry.next.previous = entry;
		// The key is stored in timestamp, which every lookup compares against.
		entry.timestamp = key;
	}

	public static LinkedEntry removeNode(NodeHashTable2 table, long key) {
		LinkedEntry head = table.buckets[(int) (key & (long) (table.capacity - 1))];
		for (table.cursor = head.next; head != table.cursor; table.cursor = table.cursor.next) {
			if (key == table.cursor.timestamp) {
				LinkedEntry o = table.cursor;
				table.cursor = table.cursor.next;
				return o;
			}
		}
		table.cursor = null;
		return null;
	}

	public void clearNodes() {
		for (int n = 0; n < this.capacity; ++n) {
			LinkedEntry head = this.buckets[n];
			while (true) {
				LinkedEntry entry = head.next;
				if (entry == head) {
					break;
				}
				entry.removeFromList();
			}
		}
		this.cursor = null;
	}

	public LinkedEntry getNode(long key) {
		LinkedEntry head = this.buckets[(int) (key & (long) (this.capacity - 1))];
		for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
			if (key == this.cursor.timestamp) {
				LinkedEntry found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}
		this.cursor = null;
		return null;
	}

	public static int getArrayLength(NodeList list) {
		return list.nodes.length;
	}

	public static Model2 toSharedModel(Model2 model, boolean keepAlphas) {
		if (model == null) {
			model.getFaceTextures();
		}
		// grow the shared alpha buffer so it can hold every face of this model
		if (!keepAlphas && Model2.sharedFaceAlphas.length < model.faceCount) {
			// The extra 100 bytes of headroom mean a 500-face model with a 300-byte buffer gets
			// 600 bytes.
			Model2.sharedFaceAlphas = new byte[model.faceCount + 100];
		}
		return model.buildSharedModel(keepAlphas, Model2.sharedModel, Model2.sharedFaceAlphas);
	}

	public LinkedEntry findNode(long key) {
		LinkedEntry head = this.buckets[(int) (key & (long) (this.capacity - 1))];
		for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
			if (key == this.cursor.timestamp) {
				LinkedEntry found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}
		this.cursor = null;
		return null;
	}

	public void insertNode(LinkedEntry entry, long key) {
		if (entry.previous != null) {
			entry.removeFromList();
		}
		LinkedEntry head = this.buckets[(int) (key & (long) (this.capacity - 1))];
		entry.previous = head.previous;
		entry.next = head;
		entry.previous.next = entry;
		entry.next.previous = entry;
		entry.timestamp = key;
	}


	public void clearBuckets() {
		for (int index = 0; index < this.capacity; ++index) {
			LinkedEntry head = this.buckets[index];
			while (true) {
				LinkedEntry entry = head.next;
				if (entry == head) {
					break;
				}
				entry.removeFromList();
			}
		}
		this.cursor = null;
	}

	/**
	 * The int index is widened to a long key and used as a plain key lookup.
	 */
	public LinkedEntry getNodeByIndex(int index) {
		return getNodeByKey(index);
	}

	public LinkedEntry getNodeByKey(long key) {
		return takeNode(this, key);
	}

	public NodeHashTable2(int size) {
		this.capacity = size;
		this.buckets = new LinkedEntry[size];
		for (int someIndex = 0; someIndex < size; ++someIndex) {
			// Each sentinel points to itself in both directions, the empty-chain state the other
			// methods test for.
			LinkedEntry someNewEntry = this.buckets[someIndex] = new LinkedEntry();
			someNewEntry.next = someNewEntry;
			someNewEntry.previous = someNewEntry;
		}
		this.iterator = new TableIterator(this);
	}

	public void reset() {
		for (int index = 0; index < this.capacity; ++index) {
			LinkedEntry head = this.buckets[index];
			while (true) {
				LinkedEntry entry = head.next;
				if (entry == head) {
					break;
				}
				entry.removeFromList();
			}
		}
		this.cursor = null;
	}

	public Object byIndex(int index) {
		return this.getNodeByIndex(index);
	}

	public static boolean hasFlag(FlagHolder holder) {
		if (holder == null) {
			holder.update();
		}
		// True when the bitwise AND of the active-flags lookup and the holder's scaled mask is
		// non-zero.
		return (ClientGlobals.activeFlags.lookupIndex(-1655964928) & holder.flagMask * 2056006915) != 0;
	}

	@Override
	public Iterator iterator() {
		return new TableIterator(this);
	}

	public LinkedEntry lookupNode(long key) {
		LinkedEntry head = this.buckets[(int) (key & (long) (this.capacity - 1))];
		for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
			if (key == this.cursor.timestamp) {
				LinkedEntry found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}
		this.cursor = null;
		return null;
	}

	final TableIterator iterator;
	int capacity;
	/**
	 * Set by lookups to the node after a match, and to null after a miss or a clear.
	 */
	LinkedEntry cursor;
	LinkedEntry[] buckets;
}
