import java.util.HashMap;

/**
 * A numbered set of int parameters that scripts read by index.
 */
public class ScriptParams {
	/** Parameter sets by id. */
	static final HashMap<Integer, ScriptParams> table = new HashMap<>();
	final int[] values;

	ScriptParams(int[] values) {
		this.values = values;
	}
}
