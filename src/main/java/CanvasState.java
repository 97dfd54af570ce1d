/**
 * A node of a chain of int ranges [start, end], each carrying a kind and a level, kept in start
 * order (ResourceCache.insertRange, Dispatcher.resolve). The fields are stored multiplied: read as
 * start * -84860095, end * -1851820471, kind * -2073771595 and level * -368810727. Also holds the
 * small font used for item quantity labels.
 */
public class CanvasState {
    /** The font for small labels, set when the item icon module starts. */
    static ClippedSpriteRenderer textFont;

    int start;
    int end;
    int kind;
    int level;
    CanvasState next;

    CanvasState(int start, int end, int kind, int level) {
        this.start = start * -250254143;
        this.end = end * -1643488263;
        this.kind = kind * -1729043299;
        this.level = level * -928176343;
    }

    /** The value the range maps to: its kind. */
    int getValue(byte unused) {
        return this.kind * -2073771595;
    }
}
