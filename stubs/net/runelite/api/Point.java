// Stand-in for the host's API type net.runelite.api.Point: only the members this client uses.
package net.runelite.api;

/**
 * A two-dimensional point, on the canvas or in the scene. It cannot be changed.
 */
public final class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		return "Point(x=" + x + ", y=" + y + ")";
	}
}
