/**
 * Stopping tolerances of the float root search in SolverMode.solveRoot.
 */
public final class Tolerance {

	/** A function value below this counts as a root. */
	static float absolute = 1.0E-5F;

	/** Relative step tolerance: twice the float machine epsilon. */
	static float relative = 2.0F * Math.ulp(1.0F);

	private Tolerance() {
	}
}
