/**
 * Per-pick projection state.
 */
public class Projection {
	/**
	 * Drops the mouse ray of the previous pick.
	 */
	static void reset(byte guard) {
		MouseRay.direction = null;
	}
}
