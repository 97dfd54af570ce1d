/**
 * Loads DB indexes (LookupTable2) from the DB index archive, group id, file 0.
 */
public final class DefinitionLoader {

	/** The DB index archive; set at start-up. */
	static Archive indexArchive;
	static final LruCache lookupCache = new LruCache(64);

	/** The index with this id, or null when the archive holds none or it is still loading. */
	public static LookupTable2 loadLookupTable(int id, int guard) {
		LookupTable2 table = (LookupTable2) lookupCache.get(id);
		if (table == null && indexArchive != null && indexArchive.unpack(id)) {
			table = new LookupTable2(indexArchive, id);
			lookupCache.put(table, id);
		}

		return table;
	}
}
