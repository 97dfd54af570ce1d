// Stand-in for the host's API type net.runelite.api.events.GraphicsObjectCreated: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

/**
 * Posted when a graphics object is created.
 */
public class GraphicsObjectCreated {
	private final GraphicsObject graphicsObject;

	public GraphicsObjectCreated(GraphicsObject graphicsObject) {
		this.graphicsObject = graphicsObject;
	}

	public GraphicsObject getGraphicsObject() {
		return graphicsObject;
	}

	@Override
	public String toString() {
		return "GraphicsObjectCreated(graphicsObject=" + graphicsObject + ")";
	}
}
