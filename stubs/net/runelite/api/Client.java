// Stand-in for the host's API type net.runelite.api.Client: only the members this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.hooks.Callbacks;

/**
 * The running client as the host sees it. Angles are in 2048ths of a turn; positions are local
 * units (128 to a tile) of the top-level scene.
 */
public interface Client {
	/**
	 * The host callbacks that the host handed to the client.
	 */
	Callbacks getCallbacks();

	/**
	 * The top-level scene.
	 */
	Scene getScene();

	/**
	 * The plane the local player is on.
	 */
	int getPlane();

	int getCameraX();

	int getCameraY();

	/**
	 * The camera height, in the same units and direction as the tile heights.
	 */
	int getCameraZ();

	int getCameraPitch();

	int getCameraYaw();

	/**
	 * The viewport zoom: the distance, in pixels, at which one local unit spans one pixel.
	 */
	int getScale();

	int getViewportWidth();

	int getViewportHeight();

	/**
	 * Where the local player stands, or null when there is no local player.
	 */
	LocalPoint getLocalPlayerLocation();
}
