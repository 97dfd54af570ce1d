/**
 * Holds the last sprite group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class SpriteCache {
	static Object cached;
}
