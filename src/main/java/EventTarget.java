/**
 * Something that takes mouse events in a box: dispatch gets the event with the target's own
 * context, and handleDefault is the fallback when there is no target.
 */
public abstract class EventTarget {
	/** State that the target hands back to itself with each event. */
	Object context;

	/**
	 * Handles an event at x, y in the box of the given size; returns whether it was consumed.
	 */
	abstract boolean dispatch(Object context, int x, int y, int width, int height, boolean consumed);

	abstract boolean handleDefault(int x, int y, int width, int height, boolean consumed);
}
