/**
 * Holds the last animation group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class AnimationCache {
	static Object cached;
}
