/**
 * Helpers on node hash tables.
 */
public class CacheUtil2 {
	/**
	 * Takes every node out of the table.
	 */
	static void clear(NodeHashTable table) {
		for (CacheNode bucket : table.buckets) {
			while (bucket.nextNode != bucket) {
				bucket.nextNode.removeLinks();
			}
		}
	}
}
