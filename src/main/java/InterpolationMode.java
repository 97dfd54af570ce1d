/**
 * How a curve is sampled between its points. DEFAULT is the only kind: cubic Hermite between
 * neighbouring points.
 */
public class InterpolationMode implements Component2 {

	static final InterpolationMode DEFAULT = new InterpolationMode(0);

	final int id;

	InterpolationMode(int id) {
		this.id = id;
	}

	/** Builds a new array on each call. */
	public static InterpolationMode[] values() {
		return new InterpolationMode[]{DEFAULT};
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int lookupIndex(int key) {
		return this.id;
	}

	@Override
	public int getWidth() {
		return this.id;
	}

	@Override
	public int getHeight() {
		return this.id;
	}

	@Override
	public int getDepth() {
		return this.id;
	}
}
