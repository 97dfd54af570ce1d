/**
 * Sizes for the power-of-two hash tables (NodeHashTable masks keys with size - 1).
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * The smallest power of two that is at least count, and at least 1.
	 */
	public static int tableSizeFor(int count, byte unused) {
		int size = 1;
		while (size < count) {
			size <<= 1;
		}
		return size;
	}

	/**
	 * The same as tableSizeFor: a power-of-two bucket count for count entries.
	 */
	public static int capacityFor(int count, byte unused) {
		return tableSizeFor(count, unused);
	}
}
