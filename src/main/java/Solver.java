/**
 * A polynomial whose root SolverMode.solveRoot searches for: coefficients from the constant term
 * up, evaluated through Physics.evaluate.
 */
public class Solver {

	float[] func;

	/** Highest power; stored multiplied, read as degree * -1195198825. */
	int degree;

	public Solver(float[] coefficients, int degree) {
		this.func = coefficients;
		this.degree = degree * -391632601;
	}
}
