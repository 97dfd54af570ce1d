/**
 * Finds child widgets.
 */
public final class WidgetLookup {

	/** The child at index, or null when out of range or absent. */
	public static Actor2 find(Actor2[] children, int index) {
		if (children == null || index < 0 || index >= children.length) {
			return null;
		}

		return children[index];
	}
}
