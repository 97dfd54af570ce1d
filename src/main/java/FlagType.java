/**
 * Defines one FlagType per bit of an int: FLAG_1 at bit 0 through FLAG_1073741824 at bit 30, plus
 * FLAG_MIN for the sign bit. Each instance stores its bit multiplied by a constant. The four
 * Component2 getters and lookupIndex all apply the same second constant to that stored field, so
 * for a given instance they return one and the same value. A static helper clears the LruCache
 * held by KitDefinition.
 */
public class FlagType implements Component2 {

    static final FlagType FLAG_67108864;
    public static final FlagType FLAG_2;
    public static final FlagType FLAG_4;
    public static final FlagType FLAG_8;
    final int flag;
    static final FlagType FLAG_32;
    static final FlagType FLAG_64;
    static final FlagType FLAG_128;
    public static final FlagType FLAG_256;
    static final FlagType FLAG_512;
    public static final FlagType FLAG_1024;
    static final FlagType FLAG_16777216;
    static final FlagType FLAG_16;
    static final FlagType FLAG_8192;
    static final FlagType FLAG_16384;
    public static final FlagType FLAG_1073741824;
    public static final FlagType FLAG_65536;
    static final FlagType FLAG_131072;
    static final FlagType FLAG_262144;
    static final FlagType FLAG_2048;
    static final FlagType FLAG_1048576;
    static final FlagType FLAG_4096;
    static final FlagType FLAG_4194304;
    static final FlagType FLAG_32768;
    static final FlagType FLAG_524288;
    public static final FlagType FLAG_33554432;
    static final FlagType FLAG_MIN;
    public static final FlagType FLAG_134217728;
    static final FlagType FLAG_268435456;
    public static final FlagType FLAG_536870912;
    public static final FlagType FLAG_1;
    static final FlagType FLAG_8388608;
    static final FlagType FLAG_2097152;

    /**
     * The mode argument is not read. Any RuntimeException from clearing is passed through
     * SolverMode.decorateException with a tag naming the method.
     */
    public static void resetHints(byte mode) {
        try {
            LruCache.clearAll(KitDefinition.cache);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wt.ab(" + ')');
        }
    }

    static {
        // Assigns every constant in ascending bit order. FLAG_64, FLAG_256, FLAG_67108864,
        // FLAG_536870912 and FLAG_1073741824 go through the two-argument constructor with true,
        // which stores the same kind of value as the one-argument form.
        FLAG_1 = new FlagType(1);
        FLAG_2 = new FlagType(2);
        FLAG_4 = new FlagType(4);
        FLAG_8 = new FlagType(8);
        FLAG_16 = new FlagType(16);
        FLAG_32 = new FlagType(32);
        FLAG_64 = new FlagType(64, true);
        FLAG_128 = new FlagType(128);
        FLAG_256 = new FlagType(256, true);
        FLAG_512 = new FlagType(512);
        FLAG_1024 = new FlagType(1024);
        FLAG_2048 = new FlagType(2048);
        FLAG_4096 = new FlagType(4096);
        FLAG_8192 = new FlagType(8192);
        FLAG_16384 = new FlagType(16384);
        FLAG_32768 = new FlagType(32768);
        FLAG_65536 = new FlagType(65536);
        FLAG_131072 = new FlagType(131072);
        FLAG_262144 = new FlagType(262144);
        FLAG_524288 = new FlagType(524288);
        FLAG_1048576 = new FlagType(1048576);
        FLAG_2097152 = new FlagType(2097152);
        FLAG_4194304 = new FlagType(4194304);
        FLAG_8388608 = new FlagType(8388608);
        FLAG_16777216 = new FlagType(16777216);
        FLAG_33554432 = new FlagType(33554432);
        FLAG_67108864 = new FlagType(67108864, true);
        FLAG_134217728 = new FlagType(134217728);
        FLAG_268435456 = new FlagType(268435456);
        FLAG_536870912 = new FlagType(536870912, true);
        FLAG_1073741824 = new FlagType(1073741824, true);
        // The char constant 0x8000 is 32768, and shifting it left by 16 gives 2^31, which
        // overflows int to Integer.MIN_VALUE (-2147483648), the only negative bit value here.
        FLAG_MIN = new FlagType('\u8000' << 16);
    }

    FlagType(int bits) {
        this(bits, false);
    }

    @Override
    public int lookupIndex(int index) {
        try {
            return 1482331875 * this.flag;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wt.ab(" + ')');
        }
    }

    @Override
    public int getId() {
        return 1482331875 * this.flag;
    }

    @Override
    public int getWidth() {
        return 1482331875 * this.flag;
    }

    /**
     * Only bits reaches the stored field, and the product wraps silently on int overflow.
     */
    FlagType(int bits, boolean flag) {
        this.flag = bits * -1734254901;
    }

    @Override
    public int getDepth() {
        return 1482331875 * this.flag;
    }

    @Override
    public int getHeight() {
        return 1482331875 * this.flag;
    }
}
