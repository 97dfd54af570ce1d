/**
 * Static helpers turn a CharSequence into one byte per char, putting 63 ('?') in place of chars
 * above a cutoff, plus a float scale formula. The constructor throws, so no instance can be made.
 */
public final class StringBytes {

	public static final float computeScale(float value, int unused) {
		try {
			return 150.75377F / (value - 1.0100503F) / 14925.0F / 1.0100503F;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "qx.au(" + ')');
		}
	}

	public static byte[] toBytes(CharSequence text) {
		int length = text.length();
		byte[] bytes = new byte[length];
		for (int index = 0; index < length; ++index) {
			char ch = text.charAt(index);
			if (ch > 268825618) {
				bytes[index] = 63;
			} else {
				bytes[index] = (byte)ch;
			}
		}
		return bytes;
	}

	StringBytes() throws Throwable {
		throw new Error();
	}

	public static byte[] toAsciiBytes(CharSequence text) {
		int length = text.length();
		byte[] bytes = new byte[length];
		for (int index = 0; index < length; ++index) {
			char ch = text.charAt(index);
			// For example, 'A' (65) is kept as is, while 'é' (233) becomes 63.
			if (ch > 127) {
				bytes[index] = 63;
			} else {
				bytes[index] = (byte)ch;
			}
		}
		return bytes;
	}

}
