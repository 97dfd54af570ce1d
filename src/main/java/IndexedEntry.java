/**
 * An entry that knows its own position in the list that holds it.
 */
public class IndexedEntry {
	/** Position in the list; read as index * 726618239. */
	int index;
}
