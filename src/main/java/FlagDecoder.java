/**
 * Decodes component flag bits.
 */
public class FlagDecoder {

    /** Bit 0: the component shows its text (1) or not (0). */
    static int decode(int flags, int unused) {
        return flags & 1;
    }
}
