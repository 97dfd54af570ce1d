import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps released buffer arrays of the pooled sizes so that BufferAllocator and ByteArrayFactory
 * can hand them out again instead of allocating. Arrays of other lengths are left to the garbage
 * collector, and each pool keeps at most a fixed number of arrays.
 */
public final class BufferRecycler {

	/** Most arrays kept per length. */
	static final int POOL_LIMIT = 64;

	static final Map<Integer, ArrayDeque<byte[]>> pools = new HashMap<>();

	private BufferRecycler() {
	}

	/**
	 * Takes back an array that a buffer no longer uses. The caller must not touch it afterwards.
	 */
	public static synchronized void release(byte[] array, byte unused) {
		if (array == null || !BufferAllocator.isPooledSize(array.length)) {
			return;
		}
		ArrayDeque<byte[]> pool = pools.computeIfAbsent(array.length, length -> new ArrayDeque<>());
		if (pool.size() < POOL_LIMIT) {
			pool.push(array);
		}
	}

	/**
	 * Returns a released array of exactly this length, cleared to zeros, or null when none is
	 * kept.
	 */
	static synchronized byte[] take(int length) {
		ArrayDeque<byte[]> pool = pools.get(length);
		byte[] array = pool == null ? null : pool.poll();
		if (array != null) {
			java.util.Arrays.fill(array, (byte) 0);
		}
		return array;
	}
}
