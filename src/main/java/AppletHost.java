import java.applet.Applet;

/**
 * What the client knows of the page that hosts it: the running applet (its code base and the
 * browser context behind getAppletContext) and the operating system name, lower case.
 */
public class AppletHost {
	/** Set by client.init() to the running client. */
	static Applet applet;
	static String osName = System.getProperty("os.name", "unknown").toLowerCase();
	/** The orientation of each level's world view, made level (all angles 0) on first use. */
	static final LevelOrientation[] regions = new LevelOrientation[4];

	/**
	 * Rotation angles of a level, in radians.
	 */
	static class LevelOrientation implements Vec3Provider {
		float x;
		float y;
		float z;

		@Override
		public float getX() {
			return x;
		}

		@Override
		public float getY() {
			return y;
		}

		@Override
		public float getZ() {
			return z;
		}
	}

	/**
	 * The window mode from the saved preferences: 1 fixed size, otherwise resizable.
	 */
	static int getDisplayMode(int guard) {
		return SocialManager.preferences.getDisplayMode();
	}

	/**
	 * The orientation of the world view on a level (0 to 3).
	 */
	static Vec3Provider resolveRegion(int level, byte guard) {
		if (regions[level] == null) {
			regions[level] = new LevelOrientation();
		}
		return regions[level];
	}
}
