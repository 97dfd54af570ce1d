/**
 * Three fixed step modes built once in the static block, each with a code and an index stored
 * scaled by a constant. getHeight, getId, getWidth and lookupIndex all return the index multiplied
 * back by the same factor. The class also holds two static helpers: a bit-21 flag test and a
 * brightness setter.
 */
public class StepMode implements Component2 {

	public final int code;

	static final StepMode NORTH_MODE;

	static final StepMode SOUTH_MODE;

	static final StepMode WEST_MODE;

	final int index;

	public static short[][] shadowTable;

	public static final int ZERO_FLAG = 0;

	@Override
	public int getHeight() {
		return this.index * 1349474371;
	}

	StepMode(int code, int index) {
		this.code = code * 1114614655;
		this.index = index * 873313387;
	}

	@Override
	public int getId() {
		return this.index * 1349474371;
	}

	@Override
	public int getWidth() {
		return this.index * 1349474371;
	}

	@Override
	public int lookupIndex(int dummy) {
		try {
			return 1349474371 * this.index;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hj.ab(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return this.index * 2026762975;
	}

	/**
	 * Tests bit 21 alone, so flags 0x200000 gives true and 0x100000 gives false.
	 */
	public static boolean hasFlagBit(int flags, int dummy) {
		try {
			if ((flags >> 21 & 1) != 0) {
				if (dummy >= 761635057) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hj.av(" + ')');
		}
	}

	// Maps a 0..100 level onto a brightness factor between 1.0 and 0.5.
	static final void setBrightness(int level, int dummy) {
		try {
			// The level is clamped first, so 150 behaves like 100. Level 40 gives inverted 60 and
			// a factor of 0.5 + 60/200 = 0.8.
			int inverted = 100 - Math.max(Math.min(level, 100), 0);
			Rasterizer.applyBrightness(0.5F + (float) inverted / 200.0F);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hj.ni(" + ')');
		}
	}

	static {
		NORTH_MODE = new StepMode(1, 0);
		SOUTH_MODE = new StepMode(0, 1);
		WEST_MODE = new StepMode(2, 2);
	}

}
