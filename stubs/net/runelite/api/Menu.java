// Stand-in for the host's API type net.runelite.api.Menu: only the members this client uses.
package net.runelite.api;

/**
 * A menu, the top-level one or a submenu.
 */
public interface Menu {
}
