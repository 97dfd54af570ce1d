/**
 * Represents a cache node with a specific key (hash)
 */
public class KeyNode extends CacheNode {
    public long key;

    public static CacheNode pollKey(HashTableIterator this0) {
        if (this0 == null) {
            this0.advance();
        }

        this0.reset();
        return (CacheNode)this0.next();
    }

    /**
     * The id goes into key, not the inherited hashKey, so getHash does not return it.
     */
    public KeyNode(long id) {
        this.key = id;
    }
}
