/**
 * Encodes text into the Windows-1252 bytes that StringDecoder reads back. Characters that the
 * code page cannot hold become '?'.
 */
public class StringEncoder {

	/**
	 * Writes text[start, end) into dest from offset on, one byte per character, and returns the
	 * number of bytes written (end - start).
	 */
	public static int encode(CharSequence text, int start, int end, byte[] dest, int offset, byte unused) {
		int count = end - start;
		for (int i = 0; i < count; i++) {
			dest[offset + i] = encodeChar(text.charAt(start + i));
		}
		return count;
	}

	/**
	 * The code page byte for one character.
	 */
	static byte encodeChar(char ch) {
		if (ch > 0 && ch < 0x80 || ch >= 0xa0 && ch <= 0xff) {
			return (byte) ch;
		}
		for (int i = 0; i < StringDecoder.HIGH_CHARS.length; i++) {
			if (StringDecoder.HIGH_CHARS[i] == ch && ch != '?') {
				return (byte) (0x80 + i);
			}
		}
		return '?';
	}
}
