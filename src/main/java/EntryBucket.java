/**
 * The messages of one message type, newest first. When it is full, the oldest entry is taken
 * out of the log and reused for the new message.
 */
public class EntryBucket {
	static final int CAPACITY = 100;
	static int[][] rotations;

	final CacheEntry[] entries = new CacheEntry[CAPACITY];
	int count;

	CacheEntry add(int type, String prefix, String text, String extra, int guard) {
		CacheEntry entry = entries[CAPACITY - 1];
		System.arraycopy(entries, 0, entries, 1, CAPACITY - 1);
		if (entry == null) {
			entry = new CacheEntry(type, prefix, text, extra);
		} else {
			entry.removeLinks();
			entry.unlink();
			entry.set(type, prefix, text, extra);
		}
		entries[0] = entry;
		if (count < CAPACITY) {
			count++;
		}
		return entry;
	}

	int count(int guard) {
		return count;
	}

	/**
	 * The index-th newest message, or null.
	 */
	static CacheEntry find(EntryBucket bucket, int index, int guard) {
		if (bucket == null || index < 0 || index >= bucket.count) {
			return null;
		}
		return bucket.entries[index];
	}
}
