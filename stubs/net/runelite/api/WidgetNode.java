// Stand-in for the host's API type net.runelite.api.WidgetNode: only the members this client uses.
package net.runelite.api;

/**
 * An open interface attached to a widget.
 */
public interface WidgetNode {
}
