/**
 * Text helpers for input fields.
 */
public class TextUtil {
    /**
     * A string of as many '*' as text has characters, for masked fields.
     */
    static String mask(String text, int unused) {
        char[] stars = new char[text.length()];
        java.util.Arrays.fill(stars, '*');
        return new String(stars);
    }
}
