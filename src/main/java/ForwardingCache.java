/**
 * Forwarding wrapper around a DataStoreCollection that uses an AbstractDataStore as a backing source
 */
public class ForwardingCache  implements DataView{
    /**
     * Every read delegates to this collection; it is set once in the constructor.
     */
    public final IntIndexedCollection source;

    static final int bufferSize = 11;

    /**
     * Wraps the store in a DataStoreCollection, so lookups reach the store through that
     * collection.
     */
    public ForwardingCache(AbstractDataStore def) {
        this(new DataStoreCollection(def));
    }

    public int getSourceValue(int i) {
        return source.findIndex(i, 2010247592);
    }

    /**
     * Gives the same result as getSourceValue but wraps runtime exceptions with a tag.
     * syllableLength is not used.
     */
    public int readValue(int index, int syllableLength) {
        IntIndexedCollection lastSyllable;
        try {
            lastSyllable = source;
            return lastSyllable.findIndex(index, 1618017719);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ua.al(" + ')');
        }
    }

    public static boolean matchesKey(CoordBuffer object1, Object object2) {
        if (object1 == null) {
            object1.release();
        }

        // Returns false for anything that is not a CoordBuffer, including null; otherwise the
        // result comes from object1.matches.
        return !(object2 instanceof CoordBuffer) ? false : object1.matches((CoordBuffer)object2, -697768670);
    }

    ForwardingCache(DataStoreCollection collection) {
        source = collection;
    }
}
