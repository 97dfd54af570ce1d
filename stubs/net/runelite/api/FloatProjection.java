// Stand-in for the host's API type net.runelite.api.FloatProjection: only the members this client uses.
package net.runelite.api;

/**
 * Projects a scene position to the screen.
 */
public interface FloatProjection {
	/**
	 * Returns the projected position as {x, y, z}.
	 */
	float[] project(float x, float y, float z);
}
