// Stand-in for the host's API type net.runelite.api.Tile: only the members this client uses.
package net.runelite.api;

import java.util.List;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * A scene tile with what stands on it.
 */
public interface Tile {
	int getPlane();

	int getRenderLevel();

	Point getSceneLocation();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	GameObject[] getGameObjects();

	DecorativeObject getDecorativeObject();

	WallObject getWallObject();

	GroundObject getGroundObject();

	void setGroundObject(GroundObject groundObject);

	ItemLayer getItemLayer();

	/**
	 * The ground items on the tile, or null when there are none.
	 */
	List getGroundItems();

	SceneTilePaint getSceneTilePaint();

	void setSceneTilePaint(SceneTilePaint paint);

	SceneTileModel getSceneTileModel();

	void setSceneTileModel(SceneTileModel model);

	/**
	 * The tile of the bridge above this one, or null.
	 */
	Tile getBridge();
}
