import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of entries that can be cut by range.
 */
public class EntryList {
	final List<Object> entries = new ArrayList<>();

	/**
	 * Removes the entries from index from (inclusive) to to (exclusive).
	 */
	void removeRange(int from, int to, int guard) {
		entries.subList(from, to).clear();
	}
}
