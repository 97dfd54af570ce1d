// Stand-in for the host's API type net.runelite.api.coords.LocalPoint: only the members this client uses.
package net.runelite.api.coords;

import net.runelite.api.Scene;
import net.runelite.api.WorldView;

/**
 * A position in a world view's scene, in local units: 128 to a tile, so a tile's centre is at
 * tile * 128 + 64. It cannot be changed.
 */
public final class LocalPoint {
	/** Local units in one tile. */
	public static final int TILE_SIZE = 128;

	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView) {
		this(x, y, worldView.getId());
	}

	/**
	 * The centre of scene tile (sceneX, sceneY) of the given scene.
	 */
	public static LocalPoint fromScene(int sceneX, int sceneY, Scene scene) {
		return new LocalPoint(sceneX * TILE_SIZE + TILE_SIZE / 2, sceneY * TILE_SIZE + TILE_SIZE / 2, scene.getWorldViewId());
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * The id of the world view this point lies in.
	 */
	public int getWorldView() {
		return worldView;
	}

	/**
	 * The scene tile X that holds this point.
	 */
	public int getSceneX() {
		return x >> 7;
	}

	/**
	 * The scene tile Y that holds this point.
	 */
	public int getSceneY() {
		return y >> 7;
	}

	@Override
	public String toString() {
		return "LocalPoint(x=" + x + ", y=" + y + ", worldView=" + worldView + ")";
	}
}
