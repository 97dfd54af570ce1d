/**
 * An int value that can be reset, read as value * -994005965.
 */
public class ValueHolder {

	int value;

	/** Back to 0. */
	public void reset() {
		this.value = 0;
	}
}
