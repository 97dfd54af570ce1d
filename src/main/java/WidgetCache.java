/**
 * Holds the last widget group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class WidgetCache {
	static Object cached;
}
