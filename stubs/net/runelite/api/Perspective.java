// Stand-in for the host's API type net.runelite.api.Perspective: only the members this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.Arrays;

import net.runelite.api.coords.LocalPoint;

/**
 * Projection of scene positions to the canvas and the minimap, through the client's camera.
 * Angles are in 2048ths of a turn. Heights grow downwards, so a negative offset is higher up.
 */
public final class Perspective {
	/** sin of index * 2pi / 2048, scaled by 65536. */
	public static final int[] SINE = new int[2048];

	/** cos of index * 2pi / 2048, scaled by 65536. */
	public static final int[] COSINE = new int[2048];

	/** Points nearer to the camera than this are not projected. */
	private static final int NEAR_PLANE = 50;

	/** Local units per minimap pixel: a tile is 4 pixels wide. */
	private static final int LOCAL_UNITS_PER_MINIMAP_PIXEL = 32;

	static {
		for (int i = 0; i < 2048; i++) {
			SINE[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
			COSINE[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
		}
	}

	private Perspective() {
	}

	/**
	 * The canvas position of a point on the ground of the given plane, raised by zOffset, or null
	 * when it lies behind the camera.
	 */
	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
		if (point == null) {
			return null;
		}
		int height = getTileHeight(client, point.getX(), point.getY(), plane) - zOffset;
		return localToCanvas(client, point.getX(), point.getY(), height);
	}

	/**
	 * Where to draw text centred above the point on the client's plane, or null when the point is
	 * behind the camera.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
		if (text == null) {
			return null;
		}
		Point p = localToCanvas(client, point, client.getPlane(), zOffset);
		if (p == null) {
			return null;
		}
		int width = graphics.getFontMetrics().stringWidth(text);
		return new Point(p.getX() - width / 2, p.getY());
	}

	/**
	 * The minimap position of a point, relative to the minimap's centre (the local player), with
	 * the minimap turned with the camera. Null when there is no local player.
	 */
	public static Point localToMinimap(Client client, LocalPoint point) {
		LocalPoint player = client.getLocalPlayerLocation();
		if (point == null || player == null) {
			return null;
		}
		int dx = point.getX() - player.getX();
		int dy = point.getY() - player.getY();
		int yaw = client.getCameraYaw() & 2047;
		int sin = SINE[yaw];
		int cos = COSINE[yaw];
		long right = (long) dx * cos - (long) dy * sin >> 16;
		long ahead = (long) dx * sin + (long) dy * cos >> 16;
		// North (ahead) is up on the minimap, so it is a negative y.
		return new Point((int) (right / LOCAL_UNITS_PER_MINIMAP_PIXEL), (int) (-ahead / LOCAL_UNITS_PER_MINIMAP_PIXEL));
	}

	/**
	 * The outline on the canvas of sizeX by sizeY tiles centred on the point, following the
	 * ground of the plane, or null when a corner is behind the camera.
	 */
	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane, int zOffset) {
		if (point == null) {
			return null;
		}
		int halfX = sizeX * LocalPoint.TILE_SIZE / 2;
		int halfY = sizeY * LocalPoint.TILE_SIZE / 2;
		int[][] corners = {
			{point.getX() - halfX, point.getY() - halfY},
			{point.getX() + halfX, point.getY() - halfY},
			{point.getX() + halfX, point.getY() + halfY},
			{point.getX() - halfX, point.getY() + halfY}
		};
		Polygon polygon = new Polygon();
		for (int[] corner : corners) {
			int height = getTileHeight(client, corner[0], corner[1], plane) - zOffset;
			Point p = localToCanvas(client, corner[0], corner[1], height);
			if (p == null) {
				return null;
			}
			polygon.addPoint(p.getX(), p.getY());
		}
		return polygon;
	}

	/**
	 * The outline on the canvas of a model placed at local (x, y) with its base at height z and
	 * turned by orientation: the convex hull of its projected vertices, or null when none of them
	 * is in front of the camera.
	 */
	public static Shape getClickbox(Client client, Model model, int orientation, int x, int y, int z) {
		if (model == null) {
			return null;
		}
		float[] vx = model.getVerticesX();
		float[] vy = model.getVerticesY();
		float[] vz = model.getVerticesZ();
		int count = model.getVerticesCount();
		int sin = SINE[orientation & 2047];
		int cos = COSINE[orientation & 2047];
		int[] xs = new int[count];
		int[] ys = new int[count];
		int n = 0;
		for (int i = 0; i < count; i++) {
			int mx = (int) vx[i];
			int mz = (int) vz[i];
			int east = (int) ((long) mx * cos + (long) mz * sin >> 16);
			int north = (int) ((long) mz * cos - (long) mx * sin >> 16);
			Point p = localToCanvas(client, x + east, y + north, z + (int) vy[i]);
			if (p != null) {
				xs[n] = p.getX();
				ys[n] = p.getY();
				n++;
			}
		}
		return n == 0 ? null : convexHull(xs, ys, n);
	}

	/**
	 * Projects local (x, y) at the given height through the client's camera, or null when it is
	 * nearer than the near plane.
	 */
	private static Point localToCanvas(Client client, int x, int y, int height) {
		long dx = x - client.getCameraX();
		long dy = y - client.getCameraY();
		long dz = height - client.getCameraZ();
		int yaw = client.getCameraYaw() & 2047;
		int pitch = client.getCameraPitch() & 2047;
		long sinYaw = SINE[yaw];
		long cosYaw = COSINE[yaw];
		long sinPitch = SINE[pitch];
		long cosPitch = COSINE[pitch];
		// Turn by the yaw about the vertical axis, then tilt down by the pitch.
		long right = dx * cosYaw - dy * sinYaw >> 16;
		long ahead = dx * sinYaw + dy * cosYaw >> 16;
		long depth = ahead * cosPitch + dz * sinPitch >> 16;
		long down = dz * cosPitch - ahead * sinPitch >> 16;
		if (depth < NEAR_PLANE) {
			return null;
		}
		int scale = client.getScale();
		int canvasX = client.getViewportWidth() / 2 + (int) (right * scale / depth);
		int canvasY = client.getViewportHeight() / 2 + (int) (down * scale / depth);
		return new Point(canvasX, canvasY);
	}

	/**
	 * The ground height at local (x, y) on the plane, blended between the tile's corners; 0
	 * outside the scene.
	 */
	private static int getTileHeight(Client client, int x, int y, int plane) {
		Scene scene = client.getScene();
		if (scene == null) {
			return 0;
		}
		int sceneX = x >> 7;
		int sceneY = y >> 7;
		int fx = x & 127;
		int fy = y & 127;
		int south = scene.getTileHeight(plane, sceneX, sceneY) * (128 - fx) + scene.getTileHeight(plane, sceneX + 1, sceneY) * fx >> 7;
		int north = scene.getTileHeight(plane, sceneX, sceneY + 1) * (128 - fx) + scene.getTileHeight(plane, sceneX + 1, sceneY + 1) * fx >> 7;
		return south * (128 - fy) + north * fy >> 7;
	}

	/**
	 * The convex hull of the first n points, by the monotone chain over points sorted by x then y.
	 */
	private static Polygon convexHull(int[] xs, int[] ys, int n) {
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++) {
			order[i] = i;
		}
		Arrays.sort(order, (a, b) -> xs[a] != xs[b] ? Integer.compare(xs[a], xs[b]) : Integer.compare(ys[a], ys[b]));
		int[] hull = new int[2 * n];
		int k = 0;
		for (int pass = 0; pass < 2; pass++) {
			int start = k;
			for (int j = 0; j < n; j++) {
				int i = order[pass == 0 ? j : n - 1 - j];
				while (k >= start + 2 && cross(xs, ys, hull[k - 2], hull[k - 1], i) <= 0) {
					k--;
				}
				hull[k++] = i;
			}
			// The last point of each chain starts the other one.
			k--;
		}
		Polygon polygon = new Polygon();
		for (int i = 0; i < Math.max(k, 1); i++) {
			polygon.addPoint(xs[hull[i]], ys[hull[i]]);
		}
		return polygon;
	}

	private static long cross(int[] xs, int[] ys, int o, int a, int b) {
		return (long) (xs[a] - xs[o]) * (ys[b] - ys[o]) - (long) (ys[a] - ys[o]) * (xs[b] - xs[o]);
	}
}
