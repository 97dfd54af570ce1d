// Stand-in for the host's API type net.runelite.api.hooks.Callbacks: only the members this client uses.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;

import net.runelite.api.MainBufferProvider;

/**
 * The host's side of the client: the client hands it events and frames through these calls.
 */
public interface Callbacks {
	/**
	 * Hands an event to the host at once.
	 */
	void post(Object event);

	/**
	 * Hands an event to the host to be delivered later, at the end of the current client tick.
	 */
	void postDeferred(Object event);

	/**
	 * Called by the client at the end of each client tick: the host delivers the events deferred during it.
	 */
	void tick();

	/**
	 * Shows a finished frame: the host paints the buffer's pixels with graphics at x, y.
	 */
	void draw(MainBufferProvider buffer, Graphics graphics, int x, int y);

	/**
	 * Called after the scene is drawn, before the overhead text, so the host can draw on top.
	 */
	void drawAboveOverheads();

	/**
	 * Lets the host see a mouse wheel event first. The client counts the returned event unless
	 * it is consumed.
	 */
	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
