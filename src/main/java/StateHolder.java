/**
 * An on/off state with a counter, plus the shared table of blend values that the landscape code
 * releases on reset.
 */
public class StateHolder {

	/** Shared blend values; null until built. */
	static int[] blendValues;

	boolean active;

	int count;

	/**
	 * Turns the state off and zeroes the counter.
	 */
	void clear() {
		active = false;
		count = 0;
	}
}
