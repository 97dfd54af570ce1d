// Stand-in for the host's API type net.runelite.api.Model: only the members this client uses.
package net.runelite.api;

/**
 * A 3D model. Vertices are model-relative: x east, z north, y down (negative y is above the
 * model's base).
 */
public interface Model {
	int getVerticesCount();

	float[] getVerticesX();

	float[] getVerticesY();

	float[] getVerticesZ();
}
