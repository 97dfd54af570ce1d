/**
 * Holds the last texture group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class TextureCache {
	static Object cached;
}
