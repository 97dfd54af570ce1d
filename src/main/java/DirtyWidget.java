/*
 * Gathers static helpers alongside a small cached node type that holds a scaled flags value and a
 * 128-bit BitSet. updateSize sets a text editor's anchor and caret columns, clamping them to the
 * buffer length when the editor reports active and notifying its change listener when either
 * column moved. tryAttach looks up a record by key and removes it from the table. checkRange
 * validates an index against a column's size, and releaseHandles releases the HslColor cache.
 */
import java.util.BitSet;

class DirtyWidget extends CacheNode {

    static final int DIRTY_LIMIT = 5;

    int flags = 0;
    BitSet dirtyBits = new BitSet(128);
    static Entry entry;

    DirtyWidget(int flags) {
        this.flags = flags * -411579031;
    }

    public static boolean updateSize(TextEditor editor, int anchor, int caret) {
        // dereferences null on purpose so a null editor raises a NullPointerException
        if (editor == null) {
            editor.moveToLineEnd();
        }
        // For an inactive editor both columns are stored without clamping, and false is returned
        // even if they changed.
        if (!editor.isActiveFlagAlt(-21403260)) {
            editor.anchorColumn = anchor * -1336803959;
            editor.caretColumn = caret * -1323738315;
            return false;
        } else {
            if (anchor > editor.buffer.length(1636569344)) {
                anchor = editor.buffer.length(-2082594616);
            }

            if (caret > editor.buffer.length(-1709794735)) {
                caret = editor.buffer.length(-106028218);
            }

            // changed is computed before the writes below. Only a caret move resets tickCounter
            // and calls ensureCaretVisible, but an anchor-only change still reports true and
            // notifies the listener.
            boolean changed = editor.anchorColumn * 1490520249 != anchor || 187195165 * editor.caretColumn != caret;
            editor.anchorColumn = -1336803959 * anchor;
            if (187195165 * editor.caretColumn != caret) {
                editor.caretColumn = caret * -1323738315;
                editor.tickCounter = 0;
                editor.ensureCaretVisible((byte) -57);
            }

            if (changed && null != editor.changeListener) {
                editor.changeListener.setVolume(-2037521924);
            }

            return changed;
        }
    }

    public static boolean tryAttach(NodeTable table, MemberKey key) {
        // dereferences null on purpose so a null table raises a NullPointerException
        if (table == null) {
            table.isAtCapacity();
        }
        // Returns true only after a found record is passed to remove; a missing key returns false
        // without calling remove.
        NameRecord record = NodeTable.findByKey(table, key, -2135089664);
        if (null == record) {
            return false;
        } else {
            table.remove(record, -302807531);
            return true;
        }
    }

    /**
     * Returns normally only when 0 <= index < column size and guard is above 2049226809. Every other
     * case is rethrown through decorateException.
     */
    static void checkRange(ColumnData column, int index, int guard) {
        try {
            if (index >= 0) {
                if (guard <= 2049226809) {
                    throw new IllegalStateException();
                }
                if (index < column.size(1747068260)) {
                    return;
                }
                if (guard <= 2049226809) {
                    return;
                }
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "nb.au(" + ')');
        }
    }

    /**
     * The guard argument is unused.
     */
    public static void releaseHandles(byte guard) {
        try {
            LruCache.release(HslColor.cache);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "nb.ab(" + ')');
        }
    }
}
