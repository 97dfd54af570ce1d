import java.util.function.DoubleUnaryOperator;

/**
 * Evaluates an easing curve (see TileBlock) at a step of a fixed number of steps.
 */
public final class KeyType {

	private KeyType() {
	}

	/**
	 * The eased progress, 0..1, after step of steps steps. With no steps, or past the last one,
	 * the curve's end value is returned.
	 */
	public static double interpolate(int step, int steps, DoubleUnaryOperator curve, int unused) {
		double progress = steps <= 0 ? 1.0 : Math.min(1.0, Math.max(0.0, (double) step / steps));
		return curve.applyAsDouble(progress);
	}
}
