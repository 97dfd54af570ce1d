/**
 * Holds the last menu group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class MenuCache {
	static Object cached;
}
