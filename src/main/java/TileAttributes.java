/**
 * Which keys and typed characters an input widget takes, and which of those it keeps from the
 * handlers after it. Key codes are the client's own (0 to 127). By default every key and printable
 * character is taken and consumed.
 */
public class TileAttributes {
	/**
	 * Newest curve format version that the curve loaders read.
	 */
	static final int CURVE_VERSION = 1;
	static int[][] shapes;
	static int cameraYaw;

	final boolean[] acceptedKeys = new boolean[128];
	final boolean[] consumedKeys = new boolean[128];
	boolean acceptsChars = true;
	boolean consumesChars = true;

	TileAttributes() {
		java.util.Arrays.fill(acceptedKeys, true);
		java.util.Arrays.fill(consumedKeys, true);
	}

	boolean acceptsKey(int key, int guard) {
		return key >= 0 && key < acceptedKeys.length && acceptedKeys[key];
	}

	boolean consumesKey(int key, byte guard) {
		return key >= 0 && key < consumedKeys.length && consumedKeys[key];
	}

	boolean acceptsChar(char c, byte guard) {
		return acceptsChars && !Character.isISOControl(c);
	}

	boolean consumesChar(char c, int guard) {
		return consumesChars;
	}

	/**
	 * Rejects a curve written in a newer format than the loaders know.
	 */
	static void checkVersion(int version, int guard) {
		if (version > CURVE_VERSION) {
			throw new IllegalStateException("curve version " + version);
		}
	}
}
