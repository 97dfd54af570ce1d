import java.util.Arrays;

/**
 * Orders the elements of a ColumnData in place over the inclusive index range [from, to], one
 * method per storage type. size is the column's element count; indexes past it are left alone.
 */
public final class ColumnRenderer {

	private ColumnRenderer() {
	}

	public static void renderFirst(int[] data, int size, int from, int to) {
		Arrays.sort(data, from, Math.min(to, size - 1) + 1);
	}

	public static void renderSecond(long[] data, int size, int from, int to) {
		Arrays.sort(data, from, Math.min(to, size - 1) + 1);
	}

	/**
	 * Objects are ordered by their natural order, so they must be mutually Comparable, such as
	 * Strings.
	 */
	public static void renderOther(Object[] data, int size, int from, int to) {
		Arrays.sort(data, from, Math.min(to, size - 1) + 1);
	}
}
