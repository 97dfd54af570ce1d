import java.util.Arrays;

/**
 * Releases cached entries so that their memory can be reclaimed.
 */
public class MemoryCache {
	/**
	 * Drops every entry of a table; a null table is left alone.
	 */
	static void free(Object[] entries) {
		if (entries != null) {
			Arrays.fill(entries, null);
		}
	}
}
