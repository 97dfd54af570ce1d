/**
 * Makes the Rect results of the bounds computations.
 */
public final class RectFactory {

	private RectFactory() {
	}

	public static Rect create(int x, int y, int width, int height, int unused) {
		return new Rect(x, y, width, height);
	}
}
