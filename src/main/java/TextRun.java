/**
 * The characters of a Record between two offsets, start not after end.
 */
public class TextRun {
	final Record record;
	final int start;
	final int end;

	TextRun(Record record, int start, int end) {
		this.record = record;
		this.start = start;
		this.end = end;
	}

	/**
	 * Caret position at the end of the run: x and the top of its row.
	 */
	public IntPair endPoint(byte guard) {
		return record.positionOf(end);
	}

	public boolean isEmpty(int guard) {
		return start == end;
	}

	public String getString(int guard) {
		return record.text.substring(start, end);
	}
}
