/**
 * Integer parsing from character sequences.
 */
public class StringParsing {

    /**
     * Parses text as an int in the given radix. A leading '-' or '+' is taken only when signed is
     * set. Throws NumberFormatException for an empty text, a bad digit or overflow.
     */
    static int parseInt(CharSequence text, int radix, boolean signed, byte unused) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix);
        }
        int length = text.length();
        int start = 0;
        boolean negative = false;
        if (signed && length > 0 && (text.charAt(0) == '-' || text.charAt(0) == '+')) {
            negative = text.charAt(0) == '-';
            start = 1;
        }
        if (start >= length) {
            throw new NumberFormatException(text.toString());
        }
        long value = 0;
        for (int i = start; i < length; ++i) {
            int digit = Character.digit(text.charAt(i), radix);
            if (digit < 0) {
                throw new NumberFormatException(text.toString());
            }
            value = value * radix + digit;
            if (value > (negative ? 2147483648L : Integer.MAX_VALUE)) {
                throw new NumberFormatException(text.toString());
            }
        }
        return (int) (negative ? -value : value);
    }
}
