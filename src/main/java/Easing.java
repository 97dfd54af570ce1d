/**
 * Evaluates a fade curve at a point of a span.
 */
public class Easing {
    /**
     * The curve's factor at value out of total, with value/total clamped to 0..1. A span of 0 or
     * less counts as complete.
     */
    static double apply(long value, int total, FadeCurve curve, int unused) {
        if (total <= 0) {
            return 1.0;
        }
        double t = Math.max(0.0, Math.min(1.0, (double) value / total));
        return (curve == null ? FadeCurve.DEFAULT : curve).apply(t);
    }
}
