/**
 * The screen area the scene is drawn into.
 */
public class SceneRenderer {
	static int x;
	static int y;
	static int width;
	static int height;

	/**
	 * Sets the scene's screen area and clips raster drawing to it.
	 */
	static void setBounds(int x, int y, int width, int height, int guard) {
		SceneRenderer.x = x;
		SceneRenderer.y = y;
		SceneRenderer.width = width;
		SceneRenderer.height = height;
		Rasterizer.setClip(x, y, x + width, y + height);
	}
}
