// Stand-in for the host's API type net.runelite.api.coords.WorldPoint: only the members this client uses.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Scene;

/**
 * A tile of the game world: world tile coordinates and a plane. It cannot be changed.
 */
public final class WorldPoint {
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/**
	 * The world tile of scene tile (sceneX, sceneY) of the given scene.
	 */
	public static WorldPoint fromScene(Scene scene, int sceneX, int sceneY, int plane) {
		return new WorldPoint(scene.getBaseX() + sceneX, scene.getBaseY() + sceneY, plane);
	}

	/**
	 * The world tile of scene tile (sceneX, sceneY) of the client's top-level scene.
	 */
	public static WorldPoint fromScene(Client client, int sceneX, int sceneY, int plane) {
		return fromScene(client.getScene(), sceneX, sceneY, plane);
	}

	/**
	 * The world tile that holds local position (localX, localY) of the client's top-level scene.
	 */
	public static WorldPoint fromLocal(Client client, int localX, int localY, int plane) {
		return fromScene(client, localX >> 7, localY >> 7, plane);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getPlane() {
		return plane;
	}

	@Override
	public String toString() {
		return "WorldPoint(x=" + x + ", y=" + y + ", plane=" + plane + ")";
	}
}
