/**
 * Holds the last map group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class MapCache {
	static Object cached;
}
