/**
 * Samples a curve (Constants) from its points.
 */
public final class CurveSampler {

	/**
	 * The curve's value at an integer position: cubic Hermite between the points around it, using
	 * the first point's value (time) and out-tangent (maxValue) and the second point's value and
	 * in-tangent (minValue), with tangents per position unit. Before the first point it is the
	 * first point's value, after the last the last point's.
	 */
	public static float sample(Constants curve, int position, int guard) {
		CurvePoint[] points = curve.segments;
		CurvePoint first = points[0];
		CurvePoint last = points[points.length - 1];
		if (position <= first.index * -1696998483) {
			return first.time;
		}

		if (position >= last.index * -1696998483) {
			return last.time;
		}

		CurvePoint from = first;
		while (from.next != null && from.next.index * -1696998483 <= position) {
			from = from.next;
		}

		CurvePoint to = from.next;
		float span = (float) (to.index * -1696998483 - from.index * -1696998483);
		float t = (position - from.index * -1696998483) / span;
		float t2 = t * t;
		float t3 = t2 * t;
		return (2.0F * t3 - 3.0F * t2 + 1.0F) * from.time + (t3 - 2.0F * t2 + t) * span * from.maxValue
				+ (-2.0F * t3 + 3.0F * t2) * to.time + (t3 - t2) * span * to.minValue;
	}
}
