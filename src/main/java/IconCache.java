/**
 * Holds the last icon group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class IconCache {
	static Object cached;
}
