/**
 * Holds a position as a plane plus x and y, and converts it to and from one int with the plane in
 * bits 28 and up, x in bits 14-27 and y in bits 0-13. It also has shift helpers that scale values
 * by 128 or 64. Each field stores its value multiplied by a fixed constant, and readers such as
 * describe and equalsCoords multiply by a paired constant to get the value back, so code that
 * writes a field directly must use the constructor's constants. A plane stored as the value that
 * unpacking -1 writes marks an unset coordinate: the no-argument constructor produces it, isValid
 * detects it, and packedId and hashCode then return -1. equals and hashCode both work on the
 * decoded plane, x and y, so equal coordinates give equal hash codes.
 */
public class Coordinate {

    /**
     * These three fields hold scaled values: the constructor writes plane * -1300689383, x *
     * 1989941741 and y * -501085879, and readers recover them with 1891528233, -37082139 and
     * -118146823. The initializers give 0 for any field a constructor does not set.
     */
    public int plane = 0;
    public int x = 0;
    public int y = 0;

    /**
     * Each argument goes through its field's multiplier so that readers recover plane, x and y
     * unchanged.
     */
    public Coordinate(int plane, int x, int y) {
        this.plane = plane * -1300689383;
        this.x = 1989941741 * x;
        this.y = -501085879 * y;
    }

    /**
     * Compares the decoded plane, then x, then y, and returns at the first difference. Both
     * arguments must be non-null or the first field access throws NullPointerException.
     */
    public static boolean samePosition(Coordinate first, Coordinate second) {
        if (1891528233 * first.plane != second.plane * 1891528233) {
            return false;
        } else if (-37082139 * second.x != first.x * -37082139) {
            return false;
        } else if (-118146823 * first.y != -118146823 * second.y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the stored scaled values as they are, so the copy decodes to the same plane, x and y
     * without re-encoding.
     */
    public Coordinate(Coordinate other) {
        this.plane = 1 * other.plane;
        this.x = other.x * 1;
        this.y = 1 * other.y;
    }

    /**
     * Nothing is masked, so x and y must stay below 16384 or they overlap the neighbouring field.
     * Example: plane 1, x 3200, y 3250 gives 268435456 | 52428800 | 3250 = 320867506.
     */
    public static int pack(int plane, int x, int y, byte unused) {
        try {
            return plane << 28 | x << 14 | y;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown as the result of SolverMode.decorateException,
            // tagged with this method's label; the other wrapped helpers below follow the same
            // pattern.
            throw SolverMode.decorateException(e, "ng.al(" + ')');
        }
    }

    /**
     * x and y stay 0 and plane gets the same stored value that unpacking -1 writes, so the
     * coordinate starts out unset.
     */
    public Coordinate() {
        this.plane = 1300689383;
    }

    /**
     * Multiplies by 128 with a shift, so 25 becomes 3200; the second argument is unused.
     */
    public static int toLocal(int value, int unused) {
        try {
            return value << 7;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.au(" + ')');
        }
    }

    /**
     * The arithmetic shift divides by 128 rounding toward negative infinity, so 3200 gives 25 and
     * -1 gives -1.
     */
    public static int toChunk(int value, byte unused) {
        try {
            return value >> 7;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.as(" + ')');
        }
    }

    /**
     * blocks counts steps of 64, so (2, 3) gives 3 * 64 + 2 = 194. The last argument is unused.
     */
    public static int combineOffset(int offset, int blocks, int unused) {
        try {
            return (blocks << 6) + offset;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ah(" + ')');
        }
    }

    /**
     * Scales by 128 and adds 64, the middle of a 128-wide span, so 25 gives 3264.
     */
    public static int toLocalCenter(int value, int unused) {
        try {
            return (value << 7) + 64;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ap(" + ')');
        }
    }

    /**
     * -1 means unset. It resets only the plane, leaving x and y at their old values, and changes
     * nothing at all when guard >= -1396170113.
     */
    public void setPacked(int packed, int guard) {
        try {
            if (packed == -1) {
                if (guard >= -1396170113) {
                    return;
                }

                this.plane = 1300689383;
            } else {
                // The & 3 keeps only two plane bits, so planes 0-3 survive, while x and y take 14
                // bits each; this undoes pack for values in those ranges.
                this.plane = (packed >> 28 & 3) * -1300689383;
                this.x = 1989941741 * (packed >> 14 & 16383);
                this.y = (packed & 16383) * -501085879;
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.am(" + ')');
        }
    }

    /**
     * Same shift as toLocal, without the exception wrapping.
     */
    public static int toLocalAlt(int value) {
        return value << 7;
    }

    /**
     * The arithmetic shift keeps the sign bit, so a packed value with bit 31 set gives a negative
     * plane, whereas setFromPacked masks the plane with 3.
     */
    public static int planeOf(int packed) {
        return packed >> 28;
    }

    public static int toCenter(int value) {
        return (value << 7) + 276067174;
    }

    /**
     * Low 14 bits, the same as yOf.
     */
    public static int localOf(int packed) {
        return packed & 16383;
    }

    /**
     * Bits 14-27; for the packed example 320867506 this gives 3200.
     */
    public static int xOf(int packed) {
        return packed >> 14 & 16383;
    }

    public static int toLocalThree(int value) {
        return value << 7;
    }

    /**
     * Low 14 bits; for 320867506 this gives 3250.
     */
    public static int yOf(int packed) {
        return packed & 16383;
    }

    public int packIfValid() {
        return !this.isValid(1645921758) ? -1 : pack(835359984 * this.plane, 1094493287 * this.x, -1433763018 * this.y, (byte) 1);
    }

    public static int toLocalTwo(int value) {
        return value << 7;
    }

    /**
     * Same formula as combineOffset, without the unused argument.
     */
    public static int combineChunk(int offset, int blocks) {
        return (blocks << 6) + offset;
    }

    /**
     * Delegates to equalsCoords with a guard below its throwing threshold, so a field mismatch
     * returns false instead of throwing.
     */
    public boolean equals(Object o) {
        try {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Coordinate)) {
                return false;
            }

            return this.equalsCoords((Coordinate) o, -732194851);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.equals(" + ')');
        }
    }

    /**
     * guard must stay below 505838481; at or above it, any mismatch throws IllegalStateException
     * instead of returning false. Every caller shown here passes a smaller value.
     */
    boolean equalsCoords(Coordinate other, int guard) {
        try {
            if (1891528233 * this.plane != other.plane * 1891528233) {
                if (guard >= 505838481) throw new IllegalStateException();
                return false;
            }

            if (-37082139 * other.x != this.x * -37082139) {
                if (guard >= 505838481) throw new IllegalStateException();
                return false;
            }

            if (-118146823 * this.y != -118146823 * other.y) {
                if (guard >= 505838481) throw new IllegalStateException();
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ai(" + ')');
        }
    }

    public static int yOfAlt(int packed) {
        return packed & 16383;
    }

    /**
     * Passes guard 1 to packedId, so an unset coordinate hashes to -1 instead of throwing. Equal
     * coordinates pack to the same int, which keeps this consistent with equals.
     */
    public int hashCode() {
        try {
            return this.packedId((byte) 1);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.hashCode(" + ')');
        }
    }

    /**
     * Same formula as combineOffset.
     */
    public static int combineAlt(int offset, int blocks) {
        return (blocks << 6) + offset;
    }

    /**
     * Same shift as planeOf.
     */
    public static int extractPlane(int value) {
        return value >> 28;
    }

    /**
     * Same shift as toLocal.
     */
    public static int toLocalFour(int value) {
        return value << 7;
    }

    /**
     * Low 14 bits, the same as yOf.
     */
    public static int yOfAlt2(int packed) {
        return packed & 16383;
    }

    /**
     * Prints five fields: plane, x and y divided by 64, then x and y modulo 64. For plane 0 at
     * (3200, 3250) with "," this gives "0,50,50,0,50". The last argument is unused.
     */
    String describe(String separator, int unused) {
        try {
            return this.plane * 1891528233 + separator + (this.x * -37082139 >> 6) + separator + (this.y * -118146823 >> 6) + separator + (this.x * -37082139 & 63) + separator + (this.y * -118146823 & 63);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ak(" + ')');
        }
    }

    /**
     * Same shift as planeOf; the second argument is unused.
     */
    public static int planeFrom(int value, int unused) {
        try {
            return value >> 28;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ab(" + ')');
        }
    }

    /**
     * Bits 14-21 and bits 0-7 of packed select 8192-wide blocks that are added to baseX and baseY;
     * bits 28 and up give the plane. Example: packed = (2 << 14) | 3 with baseX = 10 and baseY = 20
     * gives x = 16394 and y = 24596.
     */
    public void unpackAt(int packed, int baseX, int baseY) {
        // Only 8 bits per axis are read here, unlike the 14 used by setFromPacked.
        int blockX = packed >> 14 & 255;
        int blockY = packed & 255;
        this.plane = -1300689383 * (packed >> 28);
        this.x = 1989941741 * (baseX + (blockX << 13));
        this.y = -501085879 * (baseY + (blockY << 13));
    }

    /**
     * Same identity, type and field checks as equals. The guard is below equalsCoords's threshold,
     * as it also is in equalsOther, isSameAs and matchesObject.
     */
    public boolean equalsObject(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) o, -861289095);
        }
    }

    /**
     * Returns -1 for an unset coordinate, but only when guard is 1; otherwise it throws
     * IllegalStateException.
     */
    public int packedId(byte guard) {
        try {
            if (!this.isValid(2048603074)) {
                if (guard != 1) throw new IllegalStateException();
                return -1;
            }

            // Packs the decoded values, so x and y must fit in 14 bits for xOf and yOf to read
            // them back.
            return pack(this.plane * 1891528233, this.x * -37082139, this.y * -118146823, (byte) 1);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.aj(" + ')');
        }
    }

    public boolean equalsOther(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) o, -1471844810);
        }
    }

    /**
     * Same field-by-field test as samePosition.
     */
    public static boolean coordsEqual(Coordinate first, Coordinate second) {
        if (1891528233 * first.plane != second.plane * 1891528233) {
            return false;
        } else if (-37082139 * second.x != first.x * -37082139) {
            return false;
        } else if (-118146823 * first.y != -118146823 * second.y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Undoes pack. -1 marks the coordinate unset and leaves x and y untouched. Example: 320867506
     * gives plane 1, x 3200 and y 3250.
     */
    public void setFromPacked(int packed) {
        if (packed == -1) {
            this.plane = 1300689383;
        } else {
            this.plane = (packed >> 28 & 3) * -1300689383;
            this.x = 1989941741 * (packed >> 14 & 16383);
            this.y = (packed & 16383) * -501085879;
        }
    }

    /**
     * Uses describe with a comma separator; the numeric argument has no effect.
     */
    @Override
    public String toString() {
        try {
            return this.describe(",", 728847260);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.toString(" + ')');
        }
    }

    /**
     * Same layout as pack, without the exception wrapping.
     */
    public static int packAlt2(int plane, int x, int y) {
        return plane << 28 | x << 14 | y;
    }

    /**
     * Unset means the plane reads back as -1. The argument is unused.
     */
    boolean isValid(int unused) {
        try {
            return 1891528233 * this.plane != -1;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.aa(" + ')');
        }
    }

    public static int toLocalFive(int value) {
        return (value << 7) + 1102928375;
    }

    /**
     * Same result as toLocalCenter.
     */
    public static int toCenterAlt(int value) {
        return (value << 7) + 64;
    }

    /**
     * Same layout as pack.
     */
    public static int packCoords(int plane, int x, int y) {
        return plane << 28 | x << 14 | y;
    }

    public static void unpackInto(Coordinate coord, int packed) {
        if (coord == null) {
            coord.setFromPackedC(packed);
        }

        if (packed == -1) {
            coord.plane = 1762357449;
        } else {
            coord.plane = (packed >> 28 & 3) * -556796504;
            coord.x = -800973059 * (packed >> 14 & 0x32902652);
            coord.y = (packed & 16383) * 1382664413;
        }
    }

    String describeWith(String separator) {
        return this.plane * 1891528233 + separator + (this.x * -37082139 >> 6) + separator + (this.y * -118146823 >> 6) + separator + (this.x * -37082139 & 63) + separator + (this.y * -1542019609 & 63);
    }

    /**
     * Same layout as pack.
     */
    public static int packAlt(int plane, int x, int y) {
        return plane << 28 | x << 14 | y;
    }

    public void unpackMasked(int packed, int baseX, int baseY) {
        int blockX = packed >> 14 & 0x392006a8;
        int blockY = packed & 0xe200a27f;
        this.plane = -1300689383 * (packed >> 28);
        this.x = 1989941741 * (baseX + (blockX << 13));
        this.y = -501085879 * (baseY + (blockY << 13));
    }

    public boolean isSameAs(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) o, 479435969);
        }
    }

    /**
     * Same shift as toChunk.
     */
    public static int chunkFromPacked(int packed) {
        return packed >> 7;
    }

    /**
     * Same formula as combineOffset.
     */
    public static int combineQ(int offset, int blocks) {
        return (blocks << 6) + offset;
    }

    public static void setFromPackedStatic(Coordinate coord, int packed) {
        if (coord == null) {
            coord.packedLocal(packed);
        }

        // Same decoding as setFromPacked, written into coord.
        if (packed == -1) {
            coord.plane = 1300689383;
        } else {
            coord.plane = (packed >> 28 & 3) * -1300689383;
            coord.x = 1989941741 * (packed >> 14 & 16383);
            coord.y = (packed & 16383) * -501085879;
        }

    }

    public static void unpackWide(Coordinate coord, int packed, int baseX, int baseY, int unused) {
        if (coord == null) {
            coord.unpackQuad(packed, packed, packed, packed);
        }

        // Uses the same block decoding as unpackAt, written into coord; the last argument is unused.
        try {
            int blockX = packed >> 14 & 255;
            int blockY = packed & 255;
            coord.plane = -1300689383 * (packed >> 28);
            coord.x = 1989941741 * (baseX + (blockX << 13));
            coord.y = -501085879 * (baseY + (blockY << 13));
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ay(" + ')');
        }
    }

    public static String describeStatic(Coordinate coord, String separator) {
        return coord == null ? coord.describeWith(separator) : coord.plane * 1891528233 + separator + (coord.x * -37082139 >> 6) + separator + (coord.y * -118146823 >> 6) + separator + (coord.x * -37082139 & 63) + separator + (coord.y * -118146823 & 63);
    }

    public boolean matchesObject(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) o, -1462435397);
        }
    }

    /**
     * Same block decoding as unpackAt.
     */
    public void unpackFlat(int packed, int baseX, int baseY) {
        int blockX = packed >> 14 & 255;
        int blockY = packed & 255;
        this.plane = -1300689383 * (packed >> 28);
        this.x = 1989941741 * (baseX + (blockX << 13));
        this.y = -501085879 * (baseY + (blockY << 13));
    }

    /**
     * Same field-by-field test as samePosition.
     */
    public static boolean sameCoords(Coordinate first, Coordinate second) {
        if (1891528233 * first.plane != second.plane * 1891528233) {
            return false;
        } else if (-37082139 * second.x != first.x * -37082139) {
            return false;
        } else if (-118146823 * first.y != -118146823 * second.y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shifting by 13 turns x and y into 8192-wide block indices, so x 16394 and y 24596 become
     * blocks 2 and 3. These land in the bit positions that unpackAt reads its blocks from.
     */
    public static int packOf(Coordinate coord) {
        return pack(coord.plane * 1891528233, coord.x * -37082139 >> 13, coord.y * -118146823 >> 13, (byte) 1);
    }

    /**
     * Same block decoding as unpackAt.
     */
    public void unpackPlain(int packed, int baseX, int baseY) {
        int blockX = packed >> 14 & 255;
        int blockY = packed & 255;
        this.plane = -1300689383 * (packed >> 28);
        this.x = 1989941741 * (baseX + (blockX << 13));
        this.y = -501085879 * (baseY + (blockY << 13));
    }

    /**
     * Same decoding as setFromPacked, written into coord.
     */
    public static void setPackedStatic(Coordinate coord, int packed) {
        if (coord == null) {
            coord.setFromPackedC(packed);
            return;
        } else {
            if (packed == -1) {
                coord.plane = 1300689383;
            } else {
                coord.plane = (packed >> 28 & 3) * -1300689383;
                coord.x = 1989941741 * (packed >> 14 & 16383);
                coord.y = (packed & 16383) * -501085879;
            }
        }
    }

    /**
     * Same shift as toChunk.
     */
    public static int chunkOf(int value) {
        return value >> 7;
    }

    /**
     * Keeps only the low 14 bits; the last argument is unused.
     */
    public static int localOfAlt(int value, byte unused) {
        try {
            return value & 16383;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.av(" + ')');
        }
    }

    /**
     * Returns true when the plane does not read back as -1, which is the same test as isValid.
     */
    boolean isUnset() {
        return 1891528233 * this.plane != -1;
    }

    /**
     * Produces the same text as describe.
     */
    String describeSimple(String separator) {
        return this.plane * 1891528233 + separator + (this.x * -37082139 >> 6) + separator + (this.y * -118146823 >> 6) + separator + (this.x * -37082139 & 63) + separator + (this.y * -118146823 & 63);
    }

    /**
     * Same result as toString.
     */
    public String toDisplayString() {
        return describe(",", 1511967044);
    }

    /**
     * Same result as toString.
     */
    public String toCoordString() {
        return describe(",", 89014085);
    }

    /**
     * Same block packing as packOf. Unlike packedId, it does not check for an unset coordinate
     * first.
     */
    public int packedLocal(int unused) {
        try {
            return pack(this.plane * 1891528233, this.x * -37082139 >> 13, this.y * -118146823 >> 13, (byte) 1);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ag(" + ')');
        }
    }

    public void setFromPackedB(int packed) {
        if (packed == -1) {
            this.x = 1300689383;
        } else {
            this.x = (packed >> 28 & 3) * -1300689383;
            this.plane = 1989941741 * (packed >> 14 & 16383);
            this.y = (packed & 16383) * -501085879;
        }
    }

    /**
     * Same result as hashCode.
     */
    public int packedValue() {
        return this.packedId((byte) 1);
    }

    public static void setFlag(ItemSlot slot, int flagId, boolean isPresent) {
        if (slot == null) {
            slot.updateFlag(flagId, isPresent, flagId);
        }

        // A false isPresent adds flagId to flagIds and a true one removes it; flagsChanged runs in
        // both cases.
        if (!isPresent) {
            slot.flagIds.add(flagId);
        } else {
            slot.flagIds.remove(flagId);
        }

        slot.flagsChanged(-577004356);
    }

    /**
     * Clears the filled entries of a buffer in [start, end): those at or below lastFilled, the
     * index of the last entry written (-1 when none is). Entries past it are already clear.
     */
    public static void flush(int[] buffer, int lastFilled, int start, int end, int unused) {
        // Example: lastFilled 4, start -2, end 10 clears indices 0 through 4.
        int stop = Math.min(end, lastFilled + 1);
        for (int i = Math.max(start, 0); i < stop; i++) {
            buffer[i] = 0;
        }
    }

    /**
     * Bits 14-27, the same as xOf.
     */
    public static int xFrom(int value, int unused) {
        try {
            return value >> 14 & 16383;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ac(" + ')');
        }
    }

    /**
     * Same formula as combineOffset.
     */
    public static int combineLocal(int offset, int blocks) {
        return (blocks << 6) + offset;
    }

    public void setFromPackedC(int packed) {
        if (packed == -1) {
            this.y = 1762357449;
        } else {
            this.plane = (packed >> 28 & 3) * -556796504;
            this.y = -800973059 * (packed >> 14 & 0x32902652);
            this.plane = (packed & 16383) * 1382664413;
        }
    }

    /**
     * Decodes like setFromPacked. For -1 only the plane is written, so x and y keep their initial
     * 0.
     */
    public Coordinate(int packed) {
        if (-1 == packed) {
            this.plane = 1300689383;
        } else {
            this.plane = (packed >> 28 & 3) * -1300689383;
            this.x = (packed >> 14 & 16383) * 1989941741;
            this.y = (packed & 16383) * -501085879;
        }
    }

    public void unpackQuad(int packed, int baseX, int baseY, int unused) {
        try {
            int blockX = packed >> 14 & 255;
            int blockY = packed & 255;
            this.x = -1300689383 * (packed >> 28);
            this.x = 1989941741 * (baseX + (blockX << 13));
            this.plane = -501085879 * (baseY + (blockY << 13));
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ng.ay(" + ')');
        }
    }
}
