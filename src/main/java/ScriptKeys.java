/**
 * Keys of client scripts in the script cache.
 */
public final class ScriptKeys {

	/** The key of a script for one world variant: (variant + 256) << 8, plus the script id. */
	public static int combine(int variant, int scriptId, byte guard) {
		return (variant + 256 << 8) + scriptId;
	}
}
