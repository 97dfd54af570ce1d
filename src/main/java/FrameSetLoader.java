/**
 * Positions inside world views, as Vec3 points in local units (128 per tile).
 */
public final class FrameSetLoader {

	/**
	 * The world position of a point given in a view's local units: the view's south-west corner
	 * tile (x, y) times 128 plus the local x and y, as x and z of the point.
	 */
	public static Vec3 localToWorld(EntityList view, int localX, int localY, int guard) {
		if (view == null) {
			return Vec3.obtainPooled((float) localX, 0.0F, (float) localY);
		}

		return Vec3.obtainPooled((float) (view.x * -793021063 * 128 + localX), 0.0F, (float) (view.y * -1567916071 * 128 + localY));
	}

	/** A point at x, y within the view; the caller sets z. */
	public static Vec3 createPoint(EntityList view, int x, int y, int guard) {
		return Vec3.obtainPooled((float) x, (float) y, 0.0F);
	}
}
