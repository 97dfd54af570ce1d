/**
 * Static helpers over integer codes: both range tests accept exactly the code points 10 through
 * 17, and getIndexValue scales an index by a fixed multiplier with int overflow wrapping.
 */
public class ControlCodes {

    public static final int CODE_LINE_FEED = 10;
    public static final int CODE_VERTICAL_TAB = 11;
    public static final int CODE_FORM_FEED = 12;
    public static final int CODE_SHIFT_IN = 15;
    public static final int CODE_DEVICE_CONTROL_1 = 17;

    public static int getIndexValue(IndexedEntry it) {
        return it.index * 726618239;
    }

    public static boolean isControlRange(int codePoint) {
        return (codePoint == 10 || 11 == codePoint || (codePoint == 12 || 13 == codePoint || codePoint == 14)) || (15 == codePoint || 16 == codePoint || 17 == codePoint);
    }

    public static boolean isControlCode(int codePoint) {
        return (codePoint == 10 || 11 == codePoint || (codePoint == 12 || 13 == codePoint || codePoint == 14 || 15 == codePoint || 16 == codePoint || 17 == codePoint)) ? true : false;
    }

    /**
     * Always throws, so the class can't be instantiated.
     */
    ControlCodes() throws Throwable {
        throw new Error();
    }
}
