/*
 * Orders NameRecord objects by compareNames and swaps the argument order when ascending is false.
 * compare, compareObjects and compareSorted cast both arguments to NameRecord and call
 * compareInternal with the mode it expects. The static helpers call a method on a null argument,
 * which throws NullPointerException; otherwise they use Object identity or restart a NodeHashTable
 * walk. Equality between comparators is Object identity.
 */
import java.util.Comparator;

public class TileComparator implements Comparator {
    final boolean ascending;
    static final int ORDER = 7;

    /**
     * Setting bucketIndex to 0 makes nextNode start from the first bucket; the method returns
     * whatever nextNode gives.
     */
    public static CacheNode resetAndGet(NodeHashTable table) {
        // a null argument fails here on purpose
        if (table == null) {
            table.iterator();
        }

        table.bucketIndex = 0;
        return table.nextNode();
    }

    /**
     * Same ordering as compareInternal, with no mode check and no wrapping.
     */
    int compareTiles(NameRecord a, NameRecord b) {
        return ascending ? a.compareNames(b, (byte) 30) : b.compareNames(a, (byte) 95);
    }

    public static int[][] getTilesArray(Tiles tiles) {
        if (tiles == null) {
            tiles.validate();
        }
        return tiles.grid;
    }

    /**
     * Returns whether o is this same comparator, through Object identity.
     */
    public static boolean sameAsBase(TileComparator cmp, Object o) {
        if (cmp == null) {
            cmp.compareObjects(o, o);
        }
        return cmp.superEquals(o);
    }

    /**
     * When ascending is true, mode must be 1199925442 or an IllegalStateException is thrown; the
     * descending branch skips that check. Any RuntimeException is wrapped with a method tag.
     */
    int compareInternal(NameRecord a, NameRecord b, int mode) {
        try {
            int result;
            if (ascending) {
                if (mode != 1199925442) {
                    throw new IllegalStateException();
                }
                result = a.compareNames(b, (byte) 57);
            } else {
                result = b.compareNames(a, (byte) 117);
            }
            return result;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wh.al(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // An argument that is not a NameRecord fails the cast with ClassCastException, which
            // the catch wraps.
            return compareInternal((NameRecord) first, (NameRecord) second, 1199925442);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wh.compare(" + ')');
        }
    }

    public int compareObjects(Object first, Object second) {
        return compareInternal((NameRecord) first, (NameRecord) second, 1199925442);
    }

    /**
     * Gives the same result as sameAsBase; only the method called on a null cmp differs.
     */
    public static boolean sameAsCompare(TileComparator cmp, Object o) {
        if (cmp == null) {
            cmp.compare(o, o);
        }
        return cmp.superEquals(o);
    }

    public static boolean sameAsObjects(TileComparator cmp, Object o) {
        if (cmp == null) {
            cmp.compareObjects(o, o);
        }
        return cmp.superEquals(o);
    }

    public boolean identityEquals(Object o) {
        return super.equals(o);
    }

    public TileComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareSorted(Object first, Object second) {
        return compareInternal((NameRecord) first, (NameRecord) second, 1199925442);
    }

    /**
     * Keeps Object identity, so two comparators with the same direction are not equal.
     */
    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wh.equals(" + ')');
        }
    }

    /**
     * Gives identity equality without the exception wrapping in equals.
     */
    private boolean superEquals(Object other) {
        return super.equals(other);
    }
}
