/**
 * Holds the last font group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class FontCache {
	static Object cached;
}
