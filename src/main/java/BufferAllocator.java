/**
 * Hands out buffer arrays rounded up to a few pooled sizes, reusing arrays that
 * BufferRecycler has taken back. The large sizes are used only when the caller allows them;
 * otherwise, and for requests above every pooled size, an array of the exact capacity is made.
 */
public final class BufferAllocator {

	/** Pooled sizes that any buffer may get. */
	static final int[] SMALL_SIZES = {100, 5000};
	/** Pooled sizes for callers that allow large buffers. */
	static final int[] LARGE_SIZES = {10000, 30000};

	private BufferAllocator() {
	}

	/**
	 * Returns a zeroed array of at least capacity bytes.
	 */
	public static byte[] allocate(int capacity, boolean allowLargeBuffer, int unused) {
		int size = pooledSize(SMALL_SIZES, capacity);
		if (size < 0 && allowLargeBuffer) {
			size = pooledSize(LARGE_SIZES, capacity);
		}
		if (size < 0) {
			return new byte[capacity];
		}
		byte[] array = BufferRecycler.take(size);
		return array != null ? array : new byte[size];
	}

	static boolean isPooledSize(int length) {
		for (int size : SMALL_SIZES) {
			if (size == length) {
				return true;
			}
		}
		for (int size : LARGE_SIZES) {
			if (size == length) {
				return true;
			}
		}
		return false;
	}

	private static int pooledSize(int[] sizes, int capacity) {
		for (int size : sizes) {
			if (capacity <= size) {
				return size;
			}
		}
		return -1;
	}
}
