/**
 * Makes arrays of an exact length for buffers whose size must not be rounded, taking a recycled
 * array of that length from BufferRecycler when one is kept.
 */
public final class ByteArrayFactory {

	private ByteArrayFactory() {
	}

	public static byte[] create(int length, short unused) {
		byte[] array = BufferRecycler.take(length);
		return array != null ? array : new byte[length];
	}
}
