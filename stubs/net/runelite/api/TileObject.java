// Stand-in for the host's API type net.runelite.api.TileObject: only the members this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * An object placed on a scene tile. X, Y and Z are local coordinates.
 */
public interface TileObject {
	int getId();

	int getX();

	int getY();

	int getZ();

	int getPlane();

	WorldView getWorldView();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Point getCanvasLocation();

	Point getCanvasLocation(int zOffset);

	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);

	Point getMinimapLocation();

	Shape getClickbox();
}
