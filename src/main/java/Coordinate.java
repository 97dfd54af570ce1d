/**
 * Each field is stored scaled and read back by multiplying it with its own constant. Comparisons,
 * packing and text output all go through those reads.
 */
public class Coordinate {

    public int plane = 0;
    public int x = 0;
    public int y = 0;

    public Coordinate(int plane, int x, int y) {
        this.plane = plane * -1300689383;
        this.x = 1989941741 * x;
        this.y = -501085879 * y;
    }

    public static boolean samePosition(Coordinate var0, Coordinate var1) {
        if (1891528233 * var0.plane != var1.plane * 1891528233) {
            return false;
        } else if (-37082139 * var1.x != var0.x * -37082139) {
            return false;
        } else if (-118146823 * var0.y != -118146823 * var1.y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the stored values as they are, so the copy compares equal to the source.
     */
    public Coordinate(Coordinate var1) {
        this.plane = 1 * var1.plane;
        this.x = var1.x * 1;
        this.y = 1 * var1.y;
    }

    /**
     * Bit layout: plane in bits 28 and up, x in bits 14-27, y in bits 0-13. x and y must stay
     * within 0..16383 or they spill into the neighbouring field. Example: pack(1, 3200, 3200) =
     * 268435456 + 52428800 + 3200 = 320867456. The byte argument is unused.
     */
    public static int pack(int var0, int var1, int var2, byte var3) {
        try {
            return var0 << 28 | var1 << 14 | var2;
        } catch (RuntimeException var5) {
            throw SolverMode.decorateException(var5, "ng.al(" + ')');
        }
    }

    public Coordinate() {
        this.plane = 1300689383;
    }

    /**
     * Multiplies by 128, so 5 becomes 640.
     */
    public static int toLocal(int value, int unused) {
        try {
            return value << 7;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.au(" + ')');
        }
    }

    /**
     * Arithmetic shift, so it floors: 640 and 767 both give 5, and -1 gives -1.
     */
    public static int toChunk(int value, byte var1) {
        try {
            return value >> 7;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.as(" + ')');
        }
    }

    /**
     * var1 counts steps of 64, so (2, 3) gives 3 * 64 + 2 = 194. var2 is unused.
     */
    public static int combineOffset(int var0, int var1, int var2) {
        try {
            return (var1 << 6) + var0;
        } catch (RuntimeException var5) {
            throw SolverMode.decorateException(var5, "ng.ah(" + ')');
        }
    }

    /**
     * Points to the middle of a 128-wide cell: 5 gives 640 + 64 = 704.
     */
    public static int toLocalCenter(int value, int var1) {
        try {
            return (value << 7) + 64;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.ap(" + ')');
        }
    }

    /**
     * -1 means unset. It resets only the plane, leaving x and y at their old values, and changes
     * nothing at all when var2 >= -1396170113.
     */
    public void setPacked(int var1, int var2) {
        try {
            if (var1 == -1) {
                if (var2 >= -1396170113) {
                    return;
                }

                this.plane = 1300689383;
            } else {
                // The plane is masked to two bits, so only planes 0..3 survive a round trip
                // through pack.
                this.plane = (var1 >> 28 & 3) * -1300689383;
                this.x = 1989941741 * (var1 >> 14 & 16383);
                this.y = (var1 & 16383) * -501085879;
            }

        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.am(" + ')');
        }
    }

    public static int toLocalAlt(int value) {
        return value << 7;
    }

    /**
     * Arithmetic shift: a plane of 8 or more packs into the sign bit and reads back negative, e.g.
     * 8 gives -8.
     */
    public static int planeOf(int packed) {
        return packed >> 28;
    }

    public static int toCenter(int value) {
        return (value << 7) + 276067174;
    }

    public static int localOf(int packed) {
        return packed & 16383;
    }

    /**
     * Bits 14-27; 320867456 gives 3200.
     */
    public static int xOf(int packed) {
        return packed >> 14 & 16383;
    }

    public static int toLocalThree(int value) {
        return value << 7;
    }

    public static int yOf(int packed) {
        return packed & 16383;
    }

    public int packIfValid() {
        return !this.isValid(1645921758) ? -1 : pack(835359984 * this.plane, 1094493287 * this.x, -1433763018 * this.y, (byte) 1);
    }

    public static int toLocalTwo(int value) {
        return value << 7;
    }

    public static int combineChunk(int var0, int var1) {
        return (var1 << 6) + var0;
    }

    /**
     * Equality covers plane, x and y. Because hashCode uses the packed id, equal coordinates
     * always hash equally.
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
        } catch (RuntimeException var3) {
            throw SolverMode.decorateException(var3, "ng.equals(" + ')');
        }
    }

    /**
     * var2 must stay below 505838481; at or above it, any mismatch throws IllegalStateException
     * instead of returning false. Every caller shown here passes a smaller value.
     */
    boolean equalsCoords(Coordinate var1, int var2) {
        try {
            if (1891528233 * this.plane != var1.plane * 1891528233) {
                if (var2 >= 505838481) throw new IllegalStateException();
                return false;
            }

            if (-37082139 * var1.x != this.x * -37082139) {
                if (var2 >= 505838481) throw new IllegalStateException();
                return false;
            }

            if (-118146823 * this.y != -118146823 * var1.y) {
                if (var2 >= 505838481) throw new IllegalStateException();
                return false;
            }

            return true;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.ai(" + ')');
        }
    }

    public static int yOfAlt(int packed) {
        return packed & 16383;
    }

    /**
     * Every unset coordinate hashes to -1, and x or y values wider than 14 bits overlap and can
     * collide.
     */
    public int hashCode() {
        try {
            return this.packedId((byte) 1);
        } catch (RuntimeException var2) {
            throw SolverMode.decorateException(var2, "ng.hashCode(" + ')');
        }
    }

    public static int combineAlt(int var0, int var1) {
        return (var1 << 6) + var0;
    }

    public static int extractPlane(int value) {
        return value >> 28;
    }

    public static int toLocalFour(int value) {
        return value << 7;
    }

    public static int yOfAlt2(int packed) {
        return packed & 16383;
    }

    /**
     * Prints five fields: plane, x and y divided by 64, then x and y modulo 64. For plane 0 at
     * (3200, 3250) with "," this gives "0,50,50,0,50". var2 is unused.
     */
    String describe(String separator, int var2) {
        try {
            return this.plane * 1891528233 + separator + (this.x * -37082139 >> 6) + separator + (this.y * -118146823 >> 6) + separator + (this.x * -37082139 & 63) + separator + (this.y * -118146823 & 63);
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.ak(" + ')');
        }
    }

    public static int planeFrom(int value, int unused) {
        try {
            return value >> 28;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.ab(" + ')');
        }
    }

    /**
     * Bits 14-21 and bits 0-7 of var1 select 8192-wide blocks that are added to var2 and var3;
     * bits 28 and up give the plane. Example: var1 = (2 << 14) | 3 with var2 = 10 and var3 = 20
     * gives x = 16394 and y = 24596. var4 is unused.
     */
    public void unpackAt(int var1, int var2, int var3) {
        int var4 = var1 >> 14 & 255;
        int var5 = var1 & 255;
        this.plane = -1300689383 * (var1 >> 28);
        this.x = 1989941741 * (var2 + (var4 << 13));
        this.y = -501085879 * (var3 + (var5 << 13));
    }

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
     * Returns -1 for an unset coordinate, but only when var2 is 1; otherwise it throws
     * IllegalStateException.
     */
    public int packedId(byte var2) {
        try {
            if (!this.isValid(2048603074)) {
                if (var2 != 1) throw new IllegalStateException();
                return -1;
            }

            return pack(this.plane * 1891528233, this.x * -37082139, this.y * -118146823, (byte) 1);
        } catch (RuntimeException var3) {
            throw SolverMode.decorateException(var3, "ng.aj(" + ')');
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

    public static boolean coordsEqual(Coordinate var0, Coordinate var1) {
        if (1891528233 * var0.plane != var1.plane * 1891528233) {
            return false;
        } else if (-37082139 * var1.x != var0.x * -37082139) {
            return false;
        } else if (-118146823 * var0.y != -118146823 * var1.y) {
            return false;
        } else {
            return true;
        }
    }

    public void setFromPacked(int var1) {
        if (var1 == -1) {
            this.plane = 1300689383;
        } else {
            this.plane = (var1 >> 28 & 3) * -1300689383;
            this.x = 1989941741 * (var1 >> 14 & 16383);
            this.y = (var1 & 16383) * -501085879;
        }
    }

    @Override
    public String toString() {
        try {
            return this.describe(",", 728847260);
        } catch (RuntimeException var2) {
            throw SolverMode.decorateException(var2, "ng.toString(" + ')');
        }
    }

    public static int packAlt2(int plane, int x, int y) {
        return plane << 28 | x << 14 | y;
    }

    /**
     * Unset means the plane reads back as -1. var1 is unused.
     */
    boolean isValid(int var1) {
        try {
            return 1891528233 * this.plane != -1;
        } catch (RuntimeException var3) {
            throw SolverMode.decorateException(var3, "ng.aa(" + ')');
        }
    }

    public static int toLocalFive(int value) {
        return (value << 7) + 1102928375;
    }

    public static int toCenterAlt(int value) {
        return (value << 7) + 64;
    }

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

    public static int packAlt(int plane, int x, int y) {
        return plane << 28 | x << 14 | y;
    }

    public void unpackMasked(int var1, int var2, int var3) {
        int var4 = var1 >> 14 & 0x392006a8;
        int var5 = var1 & 0xe200a27f;
        this.plane = -1300689383 * (var1 >> 28);
        this.x = 1989941741 * (var2 + (var4 << 13));
        this.y = -501085879 * (var3 + (var5 << 13));
    }

    public boolean isSameAs(Object var1) {
        if (this == var1) {
            return true;
        } else if (!(var1 instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) var1, 479435969);
        }
    }

    public static int chunkFromPacked(int packed) {
        return packed >> 7;
    }

    public static int combineQ(int var0, int var1) {
        return (var1 << 6) + var0;
    }

    public static void setFromPackedStatic(Coordinate var0, int var1) {
        if (var0 == null) {
            var0.packedLocal(var1);
        }

        if (var1 == -1) {
            var0.plane = 1300689383;
        } else {
            var0.plane = (var1 >> 28 & 3) * -1300689383;
            var0.x = 1989941741 * (var1 >> 14 & 16383);
            var0.y = (var1 & 16383) * -501085879;
        }

    }

    public static void unpackWide(Coordinate var0, int var1, int var2, int var3, int var4) {
        if (var0 == null) {
            var0.unpackQuad(var1, var1, var1, var1);
        }

        // Uses the same block decoding as unpackAt, written into var0; var4 is unused.
        try {
            int var5 = var1 >> 14 & 255;
            int var6 = var1 & 255;
            var0.plane = -1300689383 * (var1 >> 28);
            var0.x = 1989941741 * (var2 + (var5 << 13));
            var0.y = -501085879 * (var3 + (var6 << 13));
        } catch (RuntimeException var8) {
            throw SolverMode.decorateException(var8, "ng.ay(" + ')');
        }
    }

    public static String describeStatic(Coordinate var0, String var1) {
        return var0 == null ? var0.describeWith(var1) : var0.plane * 1891528233 + var1 + (var0.x * -37082139 >> 6) + var1 + (var0.y * -118146823 >> 6) + var1 + (var0.x * -37082139 & 63) + var1 + (var0.y * -118146823 & 63);
    }

    public boolean matchesObject(Object var1) {
        if (this == var1) {
            return true;
        } else if (!(var1 instanceof Coordinate)) {
            return false;
        } else {
            return this.equalsCoords((Coordinate) var1, -1462435397);
        }
    }

    public void unpackFlat(int var1, int var2, int var3) {
        int var4 = var1 >> 14 & 255;
        int var5 = var1 & 255;
        this.plane = -1300689383 * (var1 >> 28);
        this.x = 1989941741 * (var2 + (var4 << 13));
        this.y = -501085879 * (var3 + (var5 << 13));
    }

    public static boolean sameCoords(Coordinate var0, Coordinate var1) {
        if (1891528233 * var0.plane != var1.plane * 1891528233) {
            return false;
        } else if (-37082139 * var1.x != var0.x * -37082139) {
            return false;
        } else if (-118146823 * var0.y != -118146823 * var1.y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores x and y divided by 8192, which gives the block indices that unpackAt expands again.
     * For example, x = 16394 packs as 2.
     */
    public static int packOf(Coordinate var0) {
        return pack(var0.plane * 1891528233, var0.x * -37082139 >> 13, var0.y * -118146823 >> 13, (byte) 1);
    }

    public void unpackPlain(int var1, int var2, int var3) {
        int var4 = var1 >> 14 & 255;
        int var5 = var1 & 255;
        this.plane = -1300689383 * (var1 >> 28);
        this.x = 1989941741 * (var2 + (var4 << 13));
        this.y = -501085879 * (var3 + (var5 << 13));
    }

    public static void setPackedStatic(Coordinate var0, int var1) {
        if (var0 == null) {
            var0.setFromPackedC(var1);
            return;
        } else {
            if (var1 == -1) {
                var0.plane = 1300689383;
            } else {
                var0.plane = (var1 >> 28 & 3) * -1300689383;
                var0.x = 1989941741 * (var1 >> 14 & 16383);
                var0.y = (var1 & 16383) * -501085879;
            }
        }
    }

    public static int chunkOf(int value) {
        return value >> 7;
    }

    /**
     * Keeps only the low 14 bits; var1 is unused.
     */
    public static int localOfAlt(int var0, byte var1) {
        try {
            return var0 & 16383;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.av(" + ')');
        }
    }

    boolean isUnset() {
        return 1891528233 * this.plane != -1;
    }

    String describeSimple(String var1) {
        return this.plane * 1891528233 + var1 + (this.x * -37082139 >> 6) + var1 + (this.y * -118146823 >> 6) + var1 + (this.x * -37082139 & 63) + var1 + (this.y * -118146823 & 63);
    }

    public String toDisplayString() {
        return describe(",", 1511967044);
    }

    public String toCoordString() {
        return describe(",", 89014085);
    }

    public int packedLocal(int var1) {
        try {
            return pack(this.plane * 1891528233, this.x * -37082139 >> 13, this.y * -118146823 >> 13, (byte) 1);
        } catch (RuntimeException var3) {
            throw SolverMode.decorateException(var3, "ng.ag(" + ')');
        }
    }

    public void setFromPackedB(int var1) {
        if (var1 == -1) {
            this.x = 1300689383;
        } else {
            this.x = (var1 >> 28 & 3) * -1300689383;
            this.plane = 1989941741 * (var1 >> 14 & 16383);
            this.y = (var1 & 16383) * -501085879;
        }
    }

    public int packedValue() {
        return this.packedId((byte) 1);
    }

    public static void setFlag(ItemSlot var0, int var1, boolean isPresent) {
        if (var0 == null) {
            var0.updateFlag(var1, isPresent, var1);
        }

        // A false isPresent adds var1 to flagIds and a true one removes it; flagsChanged runs in
        // both cases.
        if (!isPresent) {
            var0.flagIds.add(var1);
        } else {
            var0.flagIds.remove(var1);
        }

        var0.flagsChanged(-577004356);
    }

    /**
     * Clears the filled entries of a buffer in [start, end): those at or below lastFilled, the
     * index of the last entry written (-1 when none is). Entries past it are already clear.
     */
    public static void flush(int[] buffer, int lastFilled, int start, int end, int unused) {
        int stop = Math.min(end, lastFilled + 1);
        for (int i = Math.max(start, 0); i < stop; i++) {
            buffer[i] = 0;
        }
    }

    public static int xFrom(int value, int unused) {
        try {
            return value >> 14 & 16383;
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ng.ac(" + ')');
        }
    }

    public static int combineLocal(int var0, int var1) {
        return (var1 << 6) + var0;
    }

    public void setFromPackedC(int var1) {
        if (var1 == -1) {
            this.y = 1762357449;
        } else {
            this.plane = (var1 >> 28 & 3) * -556796504;
            this.y = -800973059 * (var1 >> 14 & 0x32902652);
            this.plane = (var1 & 16383) * 1382664413;
        }
    }

    /**
     * Decodes the same way as setFromPacked; for -1, x and y keep their zero defaults.
     */
    public Coordinate(int var1) {
        if (-1 == var1) {
            this.plane = 1300689383;
        } else {
            this.plane = (var1 >> 28 & 3) * -1300689383;
            this.x = (var1 >> 14 & 16383) * 1989941741;
            this.y = (var1 & 16383) * -501085879;
        }
    }

    public void unpackQuad(int var1, int var2, int var3, int var4) {
        try {
            int var5 = var1 >> 14 & 255;
            int var6 = var1 & 255;
            this.x = -1300689383 * (var1 >> 28);
            this.x = 1989941741 * (var2 + (var5 << 13));
            this.plane = -501085879 * (var3 + (var6 << 13));
        } catch (RuntimeException var8) {
            throw SolverMode.decorateException(var8, "ng.ay(" + ')');
        }
    }
}
