/**
 * Character filter of the letters-only input mode.
 */
public class LetterChars {
	static boolean accepts(char c, int guard) {
		return Character.isLetter(c);
	}
}
