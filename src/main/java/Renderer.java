/**
 * Screen-level drawing helpers over the 2D raster (Rasterizer).
 */
public final class Renderer {

	/** Fills a rectangle with color; the surface is the raster Rasterizer draws into. */
	public static void render(Object surface, int x, int y, int width, int height, int color, byte guard) {
		Rasterizer.fillRect(x, y, width, height, color);
	}

	/**
	 * Outlines a map region of (endX - startX) x (endY - startY) tiles, shifted by the offset, at
	 * x, y on screen; style is the outline colour, mode the tile size in pixels (at least 1).
	 */
	public static void drawRegion(int startX, int startY, int endX, int endY, int offsetX, int offsetY, int mode, int style, int x, int y, byte guard) {
		int scale = Math.max(1, mode);
		Rasterizer.drawRect(x + offsetX * scale, y + offsetY * scale, (endX - startX) * scale, (endY - startY) * scale, style);
	}

	/** Marks a location: a 2 x 2 dot of colour value at the tile position plus its offset. */
	public static void drawMarker(EntityList list, int x, int y, int offsetX, int offsetY, int value, long tag, byte guard) {
		Rasterizer.fillRect(x + offsetX, y + offsetY, 2, 2, value);
	}
}
