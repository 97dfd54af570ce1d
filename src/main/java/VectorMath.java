/**
 * Small static helpers: a new web session, and capped string reads.
 */
public class VectorMath {
	static Interpolation create(int guard) {
		return new Interpolation();
	}

	/**
	 * Reads a 0-terminated string and keeps at most maxLength characters of it.
	 */
	static String readString(PacketBuffer2 buffer, int maxLength, int guard) {
		String text = PacketBuffer2.readString(buffer, (byte) 0);
		return text.length() > maxLength ? text.substring(0, maxLength) : text;
	}
}
