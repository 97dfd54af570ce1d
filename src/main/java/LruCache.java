import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of decoded things by key that holds at most capacity of them; adding one more drops
 * the one used longest ago.
 */
public class LruCache {

	final int capacity;
	final LinkedHashMap<Long, Object> entries;

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.entries = new LinkedHashMap<Long, Object>(16, 0.75F, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				return this.size() > LruCache.this.capacity;
			}
		};
	}

	/** The value under key (marking it used), or null. */
	public Object get(long key) {
		synchronized (this) {
			return this.entries.get(key);
		}
	}

	public void put(Object value, long key) {
		synchronized (this) {
			this.entries.put(key, value);
		}
	}

	public void remove(long key) {
		synchronized (this) {
			this.entries.remove(key);
		}
	}

	/** Drops every entry. */
	public static void clear(LruCache cache) {
		synchronized (cache) {
			cache.entries.clear();
		}
	}

	public static void flush(LruCache cache) {
		clear(cache);
	}

	public static void release(LruCache cache) {
		clear(cache);
	}

	public static void reset(LruCache cache) {
		clear(cache);
	}

	public static void clearAll(LruCache cache) {
		clear(cache);
	}
}
