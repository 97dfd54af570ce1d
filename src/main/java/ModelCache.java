/**
 * Holds the last model group handed out, so that it can be reused until WorldViewStore.clearCaches
 * drops it.
 */
public class ModelCache {
	static Object cached;
}
