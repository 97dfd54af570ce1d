/**
 * Makes the position part of a new Transform.
 */
public final class RenderUtilFactory {

	private RenderUtilFactory() {
	}

	public static RenderUtil create(int unused) {
		return new RenderUtil();
	}
}
