/**
 * Holds one static LruCache constructed with 64 and offers three static methods that each flush
 * that same cache; the constructor always throws, so instances are never made.
 */
public class BufferFlusher extends BaseHolder {
	static LruCache buffer;
	static final int FLAG_LIMIT;
	static final int TIMEOUT_SECONDS;
	public static final int MAX_SIZE;

	static {
		buffer = new LruCache(64);
		FLAG_LIMIT = 2;
		TIMEOUT_SECONDS = 60;
		MAX_SIZE = 21;
	}

	public static void flushCache() {
		LruCache.flush(buffer);
	}

	public static void flushBuffer() {
		LruCache.flush(buffer);
	}

	public static void drainBuffer() {
		LruCache.flush(buffer);
	}

	BufferFlusher() throws Throwable {
		throw new Error();
	}
}
