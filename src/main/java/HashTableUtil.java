/**
 * Helpers over node hash tables.
 */
public class HashTableUtil {

    /** Removes every node of table. */
    static void clear(NodeHashTable table) {
        table.clear();
    }
}
