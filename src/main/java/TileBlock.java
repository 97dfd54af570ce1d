import java.util.function.DoubleUnaryOperator;

/**
 * The 28 easing curves that an Interpolator can follow, each mapping progress 0..1 to an eased
 * 0..1. Curve 0 is linear; then, for each of nine shapes (sine, quad, cubic, quart, quint, expo,
 * circ, back, elastic), come its ease-in, ease-out and ease-in-out forms.
 */
public final class TileBlock {

	static final DoubleUnaryOperator[] CURVES = buildCurves();

	private TileBlock() {
	}

	/**
	 * The curve for a level; levels outside 0..27 get the linear curve.
	 */
	public static DoubleUnaryOperator curveFor(int level, byte unused) {
		return level >= 0 && level < CURVES.length ? CURVES[level] : CURVES[0];
	}

	private static DoubleUnaryOperator[] buildCurves() {
		DoubleUnaryOperator[] easeIn = {
				t -> 1.0 - Math.cos(t * Math.PI / 2.0),
				t -> t * t,
				t -> t * t * t,
				t -> t * t * t * t,
				t -> t * t * t * t * t,
				t -> t == 0.0 ? 0.0 : Math.pow(2.0, 10.0 * t - 10.0),
				t -> 1.0 - Math.sqrt(1.0 - t * t),
				t -> 2.70158 * t * t * t - 1.70158 * t * t,
				t -> t == 0.0 || t == 1.0 ? t : -Math.pow(2.0, 10.0 * t - 10.0) * Math.sin((t * 10.0 - 10.75) * (2.0 * Math.PI / 3.0))};
		DoubleUnaryOperator[] curves = new DoubleUnaryOperator[1 + easeIn.length * 3];
		curves[0] = t -> t;
		for (int shape = 0; shape < easeIn.length; shape++) {
			DoubleUnaryOperator in = easeIn[shape];
			// Ease-out mirrors ease-in in both axes; ease-in-out runs ease-in over the first half
			// and ease-out over the second.
			DoubleUnaryOperator out = t -> 1.0 - in.applyAsDouble(1.0 - t);
			DoubleUnaryOperator inOut = t -> t < 0.5 ? in.applyAsDouble(2.0 * t) / 2.0 : 1.0 - in.applyAsDouble(2.0 - 2.0 * t) / 2.0;
			curves[1 + shape * 3] = in;
			curves[2 + shape * 3] = out;
			curves[3 + shape * 3] = inOut;
		}
		return curves;
	}
}
