/**
 * Defines five shared instances built with codes 0 to 4, static slots for a pending-event list and
 * a URL fetcher, and helpers that read an entity's flag and a component's non-blank text.
 */
public class ObjectStateHolder {
    static final ObjectStateHolder FIRST = new ObjectStateHolder(1);
    static final ObjectStateHolder THIRD = new ObjectStateHolder(3);
    static final ObjectStateHolder FOURTH = new ObjectStateHolder(4);
    static final ObjectStateHolder SECOND = new ObjectStateHolder(2);
    static LinkedNodeList pendingEvents;
    /** Fetches URLs (the world list); the client starts it and sets it here. */
    static FetchSink urlRequester;
    public static final int MAX_SIGNED_BYTE = 127;
    public static final int PERIOD_CHAR = 46;
    static final int DEFAULT_LIMIT = 100;
    static final ObjectStateHolder NONE = new ObjectStateHolder(0);

    public static boolean isFlagged(FlaggedEntity holder) {
        return holder.flagged;
    }

    /**
     * The code is not stored, so the constants differ only by identity.
     */
    ObjectStateHolder(final int n) {
    }

    // Returns the component's text if it is non-blank, otherwise null.
    static String nonBlankText(UiComponent component, int ignored) {
        try {
            // Zero decoded flags mean the text is withheld even when it is present.
            if (FlagDecoder.decode(ComponentFlags.getFlags(component, -1939362245), -1576879578) == 0) {
                return null;
            }
            if (null != component.text) {
                if (ignored == -1737098828) {
                    throw new IllegalStateException();
                }
                // Whitespace-only text counts as blank, but non-blank text is returned untrimmed.
                if (!component.text.trim().isEmpty()) {
                    return component.text;
                }
                if (ignored == -1737098828) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "hq.oy(" + ')');
        }
    }
}
