/**
 * A collection whose elements are looked up by int key.
 */
public interface IntIndexedCollection {

	/**
	 * The int stored under key, or -1 when there is none.
	 */
	int findIndex(int key, int unused);
}
