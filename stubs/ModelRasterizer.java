// Stand-in for the 3D triangle rasterizer behind model drawing (a renderer, not rebuilt): it only
// counts the triangles it is handed and keeps the last one.

/**
 * Triangle sink for Model2.drawAt.
 */
public final class ModelRasterizer {

	/** Triangles handed in since start. */
	public static int triangles;
	/** The last triangle: x1, y1, x2, y2, x3, y3, depth, colour, alpha. */
	public static final int[] last = new int[9];
	public static long lastTag;

	public static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int depth, int color, int alpha, long tag) {
		synchronized (last) {
			++triangles;
			last[0] = x1;
			last[1] = y1;
			last[2] = x2;
			last[3] = y2;
			last[4] = x3;
			last[5] = y3;
			last[6] = depth;
			last[7] = color;
			last[8] = alpha;
			lastTag = tag;
		}
	}
}
