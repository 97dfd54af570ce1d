// Stand-in for the host's API type net.runelite.api.widgets.Widget: only the members this client uses.
package net.runelite.api.widgets;

/**
 * An interface component.
 */
public interface Widget {
	/**
	 * The child component at the index, or null when there is none.
	 */
	Widget getChild(int index);

	/**
	 * The id of the item shown in the component, or -1.
	 */
	int getItemId();
}
