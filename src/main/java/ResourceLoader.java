/**
 * Loads the client's assets into their cache.
 */
public class ResourceLoader {
	/**
	 * Starts a load: the cache is emptied, so each asset is read again on its next use.
	 */
	static void load(LruCache cache) {
		LruCache.clear(cache);
	}
}
