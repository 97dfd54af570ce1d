/**
 * Static helpers around a shared 64-entry LruCache, which clearCache and resetCache both empty,
 * plus slot-value scaling and a bit count. The constructor always throws, so only static members
 * are used.
 */
public class BitUtil extends BaseHolder {
    public static final int ENABLED_FLAG = 1;
    static LruCache buffer = new LruCache(64);
    static SharedState state;
    static final int DEFAULT_CAPACITY = 20;

    public static void clearCache() {
        LruCache.clear(BitUtil.buffer);
    }

    BitUtil() throws Throwable {
        throw new Error();
    }

    public static void resetCache() {
        LruCache.clear(BitUtil.buffer);
    }

    public static int getSlotValue(Slot slot) {
        return -977869417 * slot.value;
    }

    // Counts the set bits of the value.
    public static int bitCount(int bits, int ignored) {
        try {
            // Adds neighbouring bits so each 2-bit field holds its own count, then sums ever wider
            // fields; 0b1011 becomes 0b0110 here and finally yields 3.
            bits = (bits & 1431655765) + (bits >>> 1 & 1431655765);
            bits = (bits & 858993459) + (bits >>> 2 & 858993459);
            bits = (bits + (bits >>> 4)) & 252645135;
            bits += bits >>> 8;
            bits += bits >>> 16;
            return bits & 255;
        } catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "hs.ab(" + ')');
        }
    }
}
