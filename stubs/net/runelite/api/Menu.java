// Stand-in for the host's API type net.runelite.api.Menu: only the members this client uses.
package net.runelite.api;

/**
 * A menu, the top-level one or a submenu.
 */
public interface Menu {
	/**
	 * The rows in use, in row order.
	 */
	MenuEntry[] getMenuEntries();

	/**
	 * Appends an empty row and returns it, or null when the menu is full.
	 */
	MenuEntry createMenuEntry();
}
