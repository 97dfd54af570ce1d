import java.util.BitSet;

/**
 * Cache node carrying a flags value and a 128-bit set of dirty markers.
 */
class DirtyWidget extends CacheNode {

    static final int DIRTY_LIMIT = 5;

    int flags = 0;
    BitSet dirtyBits = new BitSet(128);
    static Entry entry;

    DirtyWidget(int flags) {
        this.flags = flags * -411579031;
    }

    /**
     * Sets the editor's anchor and caret columns and reports whether either of them changed.
     */
    public static boolean updateSize(TextEditor var0, int var1, int var2) {
        // dereferences null on purpose so a null editor raises a NullPointerException
        if (var0 == null) {
            var0.moveToLineEnd();
        }
        // An inactive editor takes both columns unclamped, never notifies the listener and always
        // returns false.
        if (!var0.isActiveFlagAlt(-21403260)) {
            var0.anchorColumn = var1 * -1336803959;
            var0.caretColumn = var2 * -1323738315;
            return false;
        } else {
            // Columns are clamped only from above, to the buffer length; negative values pass
            // through unchanged.
            if (var1 > var0.buffer.length(1636569344)) {
                var1 = var0.buffer.length(-2082594616);
            }

            if (var2 > var0.buffer.length(-1709794735)) {
                var2 = var0.buffer.length(-106028218);
            }

            // This must be computed before the fields are overwritten below, or every call would
            // report no change.
            boolean var3 = var0.anchorColumn * 1490520249 != var1 || 187195165 * var0.caretColumn != var2;
            var0.anchorColumn = -1336803959 * var1;
            // Only a caret move resets the tick counter and scrolls the caret into view.
            if (187195165 * var0.caretColumn != var2) {
                var0.caretColumn = var2 * -1323738315;
                var0.tickCounter = 0;
                var0.ensureCaretVisible((byte) -57);
            }

            if (var3 && null != var0.changeListener) {
                var0.changeListener.setVolume(-2037521924);
            }

            return var3;
        }
    }

    /**
     * Returns true only when an entry for the key was found and removed; otherwise the table is
     * untouched.
     */
    public static boolean tryAttach(NodeTable var0, MemberKey var1) {
        // dereferences null on purpose so a null table raises a NullPointerException
        if (var0 == null) {
            var0.isAtCapacity();
        }
        NameRecord var2 = NodeTable.findByKey(var0, var1, -2135089664);
        if (null == var2) {
            return false;
        } else {
            var0.remove(var2, -302807531);
            return true;
        }
    }

    /**
     * Returns normally only when 0 <= var1 < column size and var2 is above 2049226809. Every other
     * case is rethrown through decorateException.
     */
    static void checkRange(ColumnData column, int var1, int var2) {
        try {
            if (var1 >= 0) {
                if (var2 <= 2049226809) {
                    throw new IllegalStateException();
                }
                if (var1 < column.size(1747068260)) {
                    return;
                }
                if (var2 <= 2049226809) {
                    return;
                }
            }
            throw new RuntimeException();
        } catch (RuntimeException var5) {
            throw SolverMode.decorateException(var5, "nb.au(" + ')');
        }
    }

    public static void releaseHandles(byte var0) {
        try {
            LruCache.release(HslColor.cache);
        } catch (RuntimeException var2) {
            throw SolverMode.decorateException(var2, "nb.ab(" + ')');
        }
    }
}
