/**
 * Prepares the raster before the scene is laid out again.
 */
public class Loader {
	/**
	 * Lifts any clip left from earlier drawing.
	 */
	static void prepare(int guard) {
		Rasterizer.resetClip();
	}
}
