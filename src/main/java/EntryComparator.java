/*
 * Sorts SortEntry values by ascending order; the raw compare casts both arguments and passes them
 * to compareEntries.
 */
import java.util.Comparator;

/**
 * Orders SortEntry values by order, lowest first.
 */
public class EntryComparator implements Comparator {

	public int compareEntries(SortEntry first, SortEntry second, int guard) {
		return Integer.compare(first.order, second.order);
	}

	@Override
	public int compare(Object first, Object second) {
		// An argument that is not a SortEntry throws ClassCastException here.
		return this.compareEntries((SortEntry) first, (SortEntry) second, 0);
	}
}
