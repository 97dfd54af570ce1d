/**
 * Holds the last sound group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class SoundCache {
	static Object cached;
}
