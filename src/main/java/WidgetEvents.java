/**
 * Widget script events.
 */
public final class WidgetEvents {

	/**
	 * Runs the script of the widget's child at index (its script arguments), when it has one.
	 * held is not used.
	 */
	public static void fire(Actor2 widget, int index, boolean held, int guard) {
		Actor2 child = WidgetLookup.find(widget.children, index);
		if (child != null && child.scriptArgs != null) {
			ScriptEventImpl event = new ScriptEventImpl();
			event.setArguments(child.scriptArgs);
			client.runScript(event);
		}
	}
}
