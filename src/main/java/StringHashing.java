/**
 * The name hash used for cache group and file names and for setting keys: h = 31 * h + c over
 * the characters, the same as String.hashCode.
 */
public class StringHashing {
	static int hash(CharSequence text, int guard) {
		int hash = 0;
		for (int index = 0; index < text.length(); index++) {
			hash = 31 * hash + text.charAt(index);
		}
		return hash;
	}
}
