/**
 * Holder of the cache of loaded assets.
 */
public class Resources {
	static LruCache buffer = new LruCache(64);
}
