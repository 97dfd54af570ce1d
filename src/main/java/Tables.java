/**
 * Shared value tables: the client's vars (read through BitConfig) and the tween point tables that
 * LerpTween sizes.
 */
public final class Tables {

	/** Var values by var index. */
	static int[] values = new int[5000];
	static int[] xs;
	static int[] ys;
}
