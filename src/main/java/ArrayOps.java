/**
 * Copies between the arrays of ColumnData columns.
 */
public class ArrayOps {

    /**
     * Copies length elements of from, starting at fromIndex, to to at toIndex; overlapping ranges
     * copy as if through a temporary array. Both columns must hold the same kind of array.
     */
    static void copy(ColumnData from, int fromIndex, ColumnData to, int toIndex, int length, int unused) {
        if (from.ints != null) {
            System.arraycopy(from.ints, fromIndex, to.ints, toIndex, length);
        } else if (from.longs != null) {
            System.arraycopy(from.longs, fromIndex, to.longs, toIndex, length);
        } else {
            System.arraycopy(from.values, fromIndex, to.values, toIndex, length);
        }
    }
}
