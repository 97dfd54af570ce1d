/**
 * Groups static bit helpers: unsigned right shifts by 12, shifts by NIBBLE_SHIFT followed by a
 * mask scaled by a constant, masking with one then subtracted, a scale read from Tiles, and a rank
 * reset on a chat member.
 */
public class BitUtils {

    static final int NIBBLE_SHIFT = 4;
    static final int LOW_MASK = (int) (Math.pow(2.0, 8.0) - 1.0) * 149499821;
    static final int BYTE_BITS = 8;
    static final int HASH_MASK = (int) (Math.pow(2.0, 4.0) - 1.0) * -419245651;
    static final int SEED_A = 43;
    static final int SEED_B = 58;

    /**
     * Shifts without sign extension, so 0x12345 gives 0x12 and -1 gives 1048575; topBitsB to
     * topBitsD compute the same.
     */
    public static int topBitsA(int i) {
        return i >>> 12;
    }

    /**
     * Throws Error on every call, so no instance can be created and only the static members are
     * used.
     */
    BitUtils() throws Throwable {
        throw new Error();
    }

    public static int topBitsB(int i) {
        return i >>> 12;
    }

    public static int topBitsC(int i) {
        return i >>> 12;
    }

    public static int topBitsD(int i) {
        return i >>> 12;
    }

    public static void assignPreviousRank(FriendsChatMemberImpl member) {
        // dereferences null on purpose to raise a NullPointerException
        if (member == null) member.resetPrevious();

        member.previousRank = MemberRank.NONE;
    }

    /**
     * Whenever the masked bits are all zero the result is -1, as for value 0.
     */
    public static int decodeMasked(int value) {
        return (value & -2002782457 * HASH_MASK) - 1;
    }


    public static int tileScale(Tiles tiles) {
        return tiles.scale * -1171991643;
    }

    public static int nibbleOne(int i) {
        return i >>> NIBBLE_SHIFT & -986097525 * LOW_MASK;
    }

    public static int nibbleTwo(int i) {
        return i >>> NIBBLE_SHIFT & -458408092 * LOW_MASK;
    }

    public static int nibbleThree(int i) {
        return i >>> NIBBLE_SHIFT & -1437594587 * LOW_MASK;
    }

    public static int decodeMaskedIndex(int value) {
        return (value & -415485607 * HASH_MASK) - 1;
    }

}
