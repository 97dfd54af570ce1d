/**
 * Decodes the single-byte strings of the packet and cache formats, which use the Windows-1252
 * code page: bytes 0x80 to 0x9F stand for the typographic characters of that page, and every
 * other byte is the Latin-1 character of the same value.
 */
public class StringDecoder {

	/**
	 * The characters for bytes 0x80 to 0x9F. The five bytes that the code page leaves undefined
	 * decode as '?'.
	 */
	static final char[] HIGH_CHARS = {
			'\u20ac', '?', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
			'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '?', '\u017d', '?',
			'?', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
			'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '?', '\u017e', '\u0178'};

	/** Low part of a packed pair, stored multiplied; ArchiveGroup.packHash reads it. */
	int lowValue;
	/** High part of a packed pair, stored multiplied; ArchiveGroup.packHash reads it. */
	int highValue;

	/**
	 * Decodes length bytes starting at offset, one character per byte.
	 */
	public static String decode(byte[] bytes, int offset, int length, int unused) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			int value = bytes[offset + i] & 0xff;
			chars[i] = value >= 0x80 && value < 0xa0 ? HIGH_CHARS[value - 0x80] : (char) value;
		}
		return new String(chars);
	}
}
