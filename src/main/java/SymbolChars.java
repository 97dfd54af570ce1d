/**
 * Character filter of the letters-and-digits input mode.
 */
public class SymbolChars {
	static boolean accepts(char c, byte guard) {
		return Character.isLetterOrDigit(c);
	}
}
