// Stand-in for the host's API type net.runelite.api.Scene: only the members this client uses.
package net.runelite.api;

/**
 * A loaded scene: the tiles of one world view, placed at a base in world tile coordinates.
 * Scene coordinates count tiles from that base.
 */
public interface Scene {
	/**
	 * The world X of scene tile 0.
	 */
	int getBaseX();

	/**
	 * The world Y of scene tile 0.
	 */
	int getBaseY();

	/**
	 * The id of the world view that holds this scene.
	 */
	int getWorldViewId();

	/**
	 * The ground height at the south-west corner of scene tile (sceneX, sceneY) on the plane, in
	 * local height units (negative is higher); 0 outside the scene.
	 */
	int getTileHeight(int plane, int sceneX, int sceneY);
}
