/**
 * Holds the last image group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class ImageCache {
	static Object cached;
}
