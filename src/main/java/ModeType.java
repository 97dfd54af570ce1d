/**
 * Three fixed instances, LOW, MEDIUM and HIGH, are built from the (code, value) pairs (0, 2), (1,
 * 1) and (2, 0). modes, allModes and listModes each return a new array in that order, which map
 * element field 29 indexes by a decoded byte. getId, getDepth, getHeight and lookupIndex all
 * return value times -46558727, while getWidth uses 837305552. pushLong lowers
 * Viewport.longStackPointer by a constant and stores into Viewport.longStack at an index computed
 * from the new pointer.
 */
public class ModeType implements Component2 {

	public static String description;

	static final ModeType LOW;

	static final ModeType MEDIUM;

	public final int code;

	final int value;

	static final ModeType HIGH = new ModeType(2, 0);

	static SharedObject sharedObject;

	static ClientHolder clientHolder;

	static {
		MEDIUM = new ModeType(1, 1);
		LOW = new ModeType(0, 2);
	}

	ModeType(int code, int value) {
		this.code = code * -1821991769;
		this.value = -929537975 * value;
	}

	static ModeType[] modes() {
		return new ModeType[] { ModeType.LOW, ModeType.MEDIUM, ModeType.HIGH };
	}

	public static void notifyListener(TextEditor editor, int enter) {
		if (editor == null) {
			editor.getAnchorColumn(enter);
		}

		editor.buffer.setAlignX(enter, -772409664);
	}

	static final void pushLong(long value) {
		try {
			Viewport.longStack[(Viewport.longStackPointer -= 865552177) * -942059985 - 1] = value;
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "hn.aa(" + ')');
		}
	}

	static ModeType[] allModes() {
		return new ModeType[] { ModeType.LOW, ModeType.MEDIUM, ModeType.HIGH };
	}

	static ModeType[] listModes() {
		return new ModeType[] { ModeType.LOW, ModeType.MEDIUM, ModeType.HIGH };
	}

	@Override
	public int getId() {
		return -46558727 * this.value;
	}

	@Override
	public int getDepth() {
		return -46558727 * this.value;
	}

	@Override
	public int getWidth() {
		return 837305552 * this.value;
	}

	@Override
	public int getHeight() {
		return -46558727 * this.value;
	}

	@Override
	public int lookupIndex(int adjust) {
		try {
			return -46558727 * this.value;
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "hn.ab(" + ')');
		}
	}
}
