/*
 * Keeps a static registry of text entries. Each id maps to an EntryBucket in entriesById, and each
 * entry added by putEntry or addEntry is also put in the entries hash table under a key derived
 * from entry.key and appended to queue, which keeps insertion order. Neighbour lookups return -1,
 * and count lookups return 0, when an id or a neighbour is absent; the tick and dump methods walk
 * every entry in the table. clearAll empties all three structures and the id counter together. The
 * class also posts notices through GlobalState2, loads SpriteDef records through their cache, and
 * flags a redraw.
 */
import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {
	public static final int SLOT_COUNT = 8;

	/**
	 * Raw map from the boxed id to its EntryBucket; a bucket is created on the first put for an
	 * id.
	 */
	static final Map entriesById = new HashMap();

	static final NodeHashTable entries = new NodeHashTable(1024);

	static final int SEED = 42;

	/**
	 * Advanced by nextId and nextIdAlt, and reset to 0 only by clearAll.
	 */
	static int idCounter = 0;

	static final NodeList2 queue = new NodeList2();

	/**
	 * Returns -1 if the id is not in the table or if its entry is first in queue; otherwise
	 * derives the result from the previous entry's key.
	 */
	static int getPreviousIndex(int id) {
		CacheEntry entry = (CacheEntry) entries.get(id);
		if (entry == null) {
			return -1;
		}
		if (queue.sentinel == entry.previous) {
			return -1;
		}
		return ((CacheEntry) entry.previous).key * -1163384433;
	}

	/**
	 * Returns 0 when the id has no bucket, otherwise the bucket's own count; the other get...Count
	 * methods differ only in the argument passed.
	 */
	static int getSizeCount(int id) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (bucket == null) {
			return 0;
		}
		return bucket.count(-1859321745);
	}

	static void tickEntriesH() {
		// Visits every entry in the table, in the table's iteration order.
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.refresh((byte) 1);
		}

	}

	static int getCountAlt(int id) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (bucket == null) {
			return 0;
		}
		return bucket.count(-151058357);
	}

	static CacheEntry getEntry(int id) {
		return (CacheEntry) entries.get(id);
	}

	static void tickEntriesD() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.update(1541594736);
		}

	}

	static int getValueCount(int id) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (bucket == null) {
			return 0;
		}
		return bucket.count(268679899);
	}

	static int getCountB(int id) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (bucket == null) {
			return 0;
		}
		return bucket.count(1719069671);
	}

	/**
	 * Mirror of getPreviousIndex: returns -1 when the entry is missing or last in queue.
	 */
	static int getLinkedIndex(int id) {
		CacheEntry entry = (CacheEntry) entries.get(id);
		if (null == entry) {
			return -1;
		}
		if (entry.next == queue.sentinel) {
			return -1;
		}
		return ((CacheEntry) entry.next).key * -1163384433;
	}

	/**
	 * Cache key of a client script that is the same for every mode and world variant; it lies
	 * above the mode keys ((mode << 8) + id) and the variant keys ((variant + 256 << 8) + id).
	 */
	static int keyFor(int scriptId, byte guard) {
		return (512 << 8) + scriptId;
	}

	/**
	 * Subtracts 512, so 515 gives 3.
	 */
	public static int offsetIndex(int value, byte guard) {
		try {
			return -512 + value;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "df.ab(" + ')');
		}
	}

	static void tickEntriesC() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.refresh((byte) 1);
		}
	}

	/**
	 * Clears the map, table, queue and counter in one step so that none of them keeps entries the
	 * others have dropped.
	 */
	static void clearAll() {
		entriesById.clear();
		CacheUtil2.clear(entries);
		NodeList2.clearList(queue);
		idCounter = 0;
	}

	static void tickEntriesB() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.update(-368173393);
		}

	}

	/**
	 * Unlike dumpEntries, the number after the prefix is appended as its decimal digits, not as a
	 * separator character.
	 */
	static String dumpEntriesSep() {
		StringBuilder builder = new StringBuilder();
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			if (entry.prefix != null && !entry.prefix.isEmpty()) {
				builder.append(entry.prefix).append(1080737938);
			}
			builder.append(entry.text).append('\n');
		}
		return builder.toString();
	}

	static int nextIdAlt() {
		// The counter grows by a fixed step and the result is multiplied, both in wrapping int
		// arithmetic.
		return (idCounter += 1208263725) * -248689755 - 1;
	}

	static void tickEntriesE() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.refresh((byte) 1);
		}
	}

	static void tickEntriesF() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.refresh((byte) 1);
		}

	}

	/**
	 * One line per entry, written as prefix, colon, text; the prefix and colon are left out when
	 * the prefix is null or empty.
	 */
	static String dumpEntries() {
		StringBuilder builder = new StringBuilder();
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			if (entry.prefix != null && !entry.prefix.isEmpty()) {
				builder.append(entry.prefix).append(':');
			}
			builder.append(entry.text).append('\n');
		}
		return builder.toString();
	}

	static void tickEntriesI() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.update(-1823338919);
		}
	}

	/**
	 * Adds the entry to its bucket, the hash table and the tail of queue, in that order, then sets
	 * client.messageCycle from client.cycle.
	 */
	static void putEntry(int id, String name, String text, String extra) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (null == bucket) {
			bucket = new EntryBucket();
			entriesById.put(id, bucket);
		}

		CacheEntry entry = bucket.add(id, name, text, extra, 1000439046);
		entries.putNode(entry, entry.key * 2009954208);
		NodeList2.addLastStatic(queue, entry);
		client.messageCycle = client.cycle * -1752274081;
	}

	/**
	 * queueNotice, queueWarning and queueError differ only in the byte code passed to post.
	 */
	static void queueNotice(int id, String name, String text) {
		GlobalState2.post(id, name, text, null, (byte) 62);
	}

	static int nextId() {
		return ((idCounter += 1208263725) * -248689755 - 1);
	}

	static CacheEntry getEntryAlt(int id) {
		return (CacheEntry) entries.get(id);
	}

	static void queueWarning(int id, String name, String text) {
		GlobalState2.post(id, name, text, null, (byte) 91);
	}

	static void tickEntriesG() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.refresh((byte) 1);
		}
	}

	static int getPrevIndexB(int id) {
		CacheEntry entry = (CacheEntry) entries.get(id);
		if (entry == null) {
			return -1;
		}
		if (queue.sentinel == entry.previous) {
			return -1;
		}
		return -1163384433 * ((CacheEntry) entry.previous).key;
	}

	static int getPrevIndexC(int id) {
		CacheEntry entry = (CacheEntry) entries.get(id);
		if (entry == null) {
			return -1;
		}
		if (queue.sentinel == entry.previous) {
			return -1;
		}
		return -1163384433 * ((CacheEntry) entry.previous).key;
	}

	public static Object[] getArrayValues(ColumnData columnData) {
		return columnData.values;
	}

	static CacheEntry findEntryLinked(int id, int index) {
		return EntryBucket.find((EntryBucket) entriesById.get(id), index, 1140408860);
	}

	static int getLinkedIndexB(int id) {
		CacheEntry entry = (CacheEntry) entries.get(id);
		if (null == entry) {
			return -1;
		}
		if (entry.next == queue.sentinel) {
			return -1;
		}
		return ((CacheEntry) entry.next).key * -286545628;
	}

	static void queueError(int id, String name, String text) {
		GlobalState2.post(id, name, text, null, (byte) 39);
	}

	/**
	 * All members are static, and the constructor throws so that no instance can be made.
	 */
	ObjectRegistry() throws Throwable {
		throw new Error();
	}

	static void addEntry(int id, String name, String text, String extra) {
		EntryBucket bucket = (EntryBucket) entriesById.get(id);
		if (null == bucket) {
			bucket = new EntryBucket();
			entriesById.put(id, bucket);
		}

		CacheEntry entry = bucket.add(id, name, text, extra, 1965292955);
		entries.putNode(entry, entry.key * -1163384433);
		NodeList2.addLastStatic(queue, entry);
		client.messageCycle = client.cycle * -1752274081;
	}

	/**
	 * On a cache hit, returns the cached record. On a miss, reads file id of group 11, decodes it
	 * if present, finishes the record with flushAll and caches it. A missing file still yields an
	 * empty record, and that record is cached too.
	 */
	public static SpriteDef loadCachedObject(int id, int guard) {
		try {
			SpriteDef sprite = (SpriteDef) SpriteDef.cache.get(id);
			if (null != sprite) {
				// When guard is at or below this threshold, IllegalStateException is thrown
				// instead of a record being returned.
				if (guard <= 257721411) {
					throw new IllegalStateException();
				} else {
					return sprite;
				}
			} else {
				byte[] data = SpriteDef.loader.getFile(11, id, -1969858098);
				sprite = new SpriteDef();
				if (data != null) {
					if (guard <= 257721411) {
						throw new IllegalStateException();
					}

					SpriteDef.readAllFields(sprite, new PacketBuffer2(data), -1448108264);
				}

				SpriteDef.flushAll(sprite, (byte) -17);
				SpriteDef.cache.put(sprite, id);
				return sprite;
			}
		} catch (RuntimeException e) {
			// decorateException adds a method tag to the exception before it is rethrown.
			throw SolverMode.decorateException(e, "df.ab(" + ')');
		}
	}

	static void tickEntriesA() {
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			entry.update(1044839689);
		}
	}

	static String dumpEntriesAlt() {
		StringBuilder builder = new StringBuilder();
		for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
			if (entry.prefix != null && !entry.prefix.isEmpty()) {
				builder.append(entry.prefix).append(':');
			}

			builder.append(entry.text).append('\n');
		}

		return builder.toString();
	}

	/**
	 * Sets updateCycle from the current cycle and sets redrawPending so the next frame redraws.
	 */
	static final void flagUpdate(byte guard) {
		try {
			client.updateCycle = client.cycle * -904266871;
			GameState.redrawPending = true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "df.oq(" + ')');
		}
	}
}
