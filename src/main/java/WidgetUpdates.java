/**
 * Widget change notices.
 */
public final class WidgetUpdates {

	/** Marks the widget changed, so the interfaces are drawn again. */
	public static void invalidate(Actor2 widget, byte guard) {
		if (widget != null) {
			GameState.redrawPending = true;
		}
	}
}
