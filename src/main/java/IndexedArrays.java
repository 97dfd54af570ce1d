/**
 * Keeps two parallel eight-slot arrays, ints and shorts, filled from ClientData with the unused
 * slots set to -1. The setEntry variants write one index in both arrays, ints first. An index
 * outside ints therefore throws before shorts changes. The assign and setArrays methods replace
 * both arrays with the caller's arrays, without checking their lengths. The getters return the
 * arrays themselves, so changes made by callers show up here.
 */
public class IndexedArrays {
	int[] ints = new int[8];

	short[] shorts = new short[8];

	static int seedCounter;

	public short[] getShorts(int dummy) {
		try {
			return this.shorts;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "wb.ab(" + ')');
		}
	}

	public int[] getInts(byte dummy) {
		try {
			return this.ints;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "wb.al(" + ')');
		}
	}

	public void setEntry(int index, int value, short flag) {
		this.ints[index] = value;
		this.shorts[index] = flag;
	}

	public void setEntryChecked(int index, int value, short flag, int dummy) {
		try {
			this.ints[index] = value;
			this.shorts[index] = flag;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "wb.ac(" + ')');
		}
	}

	public void setEntryCopy(int index, int value, short flag) {
		this.ints[index] = value;
		this.shorts[index] = flag;
	}

	public short[] getFlagsView() {
		return this.shorts;
	}

	public short[] getFlags() {
		return this.shorts;
	}

	public void setEntryAt(int index, int value, short flag) {
		this.ints[index] = value;
		this.shorts[index] = flag;
	}

	public void setArrays(int[] ints, short[] shorts, int dummy) {
		try {
			this.ints = ints;
			this.shorts = shorts;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "wb.av(" + ')');
		}
	}

	public IndexedArrays(ClientData data) {
		int count = 0;
		// count is the length of getIntArray's result, and System.arraycopy throws if that exceeds
		// 8 or if the short source is shorter.
		if (data.hasArrays(65535)) {
			count = data.getIntArray((short) -12437).length;
			System.arraycopy(data.getIntArray((short) -16755), 0, this.ints, 0, count);
			System.arraycopy(ClientData.getShortArray(data, (byte) 4), 0, this.shorts, 0, count);
		}

		// remaining slots are marked empty
		for (int index = count; index < 8; index++) {
			// With count 3, slots 3 through 7 get -1 in both arrays.
			this.ints[index] = -1;
			this.shorts[index] = -1;
		}

	}

	public void assignArrays(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}

	public void assignArraysAlt(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}

	public void assignArraysRaw(int[] ints, short[] shorts) {
		this.ints = ints;
		this.shorts = shorts;
	}
}
