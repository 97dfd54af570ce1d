import java.util.Arrays;

/**
 * The text of an input field, laid out with a font: rows break at '\n' and wherever a character
 * would pass the wrap width. Offsets run from 0 to length(); the trailing int/byte parameters are
 * the callers' guards and carry no data. The input record of a widget is InputRecord, not this.
 */
public class Record {
	/**
	 * One character of the text.
	 */
	static class Glyph {
		final char character;

		Glyph(char character) {
			this.character = character;
		}
	}

	String text = "";
	TextSource font;
	/**
	 * Row width in pixels past which a row wraps; Integer.MAX_VALUE never wraps.
	 */
	int wrapWidth = Integer.MAX_VALUE;
	int maxLines = Integer.MAX_VALUE;
	/**
	 * 0 left/top, 1 centre, 2 right/bottom.
	 */
	int alignX;
	int alignY;

	/**
	 * Layout, rebuilt after every change: x and row of each offset, and the first offset and
	 * width of each row.
	 */
	private int[] offsetX;
	private int[] offsetRow;
	private int[] rowStarts;
	private int[] rowWidths;
	private int rowCount;

	public int length(int guard) {
		return text.length();
	}

	public String getText(int guard) {
		return text;
	}

	public void setText(String text, int guard) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	public void setFont(TextSource font, byte guard) {
		this.font = font;
		invalidate();
	}

	public int getMaxLength(int guard) {
		return wrapWidth;
	}

	public void setMaxLength(int wrapWidth, int guard) {
		this.wrapWidth = wrapWidth;
		invalidate();
	}

	public int getMaxLines(int guard) {
		return maxLines;
	}

	public void setMaxLines(int maxLines, int guard) {
		this.maxLines = maxLines;
	}

	static void setRowLimit(Record record, int limit, byte guard) {
		record.setMaxLines(limit, 0);
	}

	public int getAlignX(byte guard) {
		return alignX;
	}

	public void setAlignX(int alignX, int guard) {
		this.alignX = alignX;
	}

	public int getAlignY(int guard) {
		return alignY;
	}

	public void setAlignY(int alignY, int guard) {
		this.alignY = alignY;
	}

	/**
	 * Sets both alignments; true when either changed.
	 */
	public boolean setAlign(int alignX, int alignY, int guard) {
		boolean changed = alignX != this.alignX || alignY != this.alignY;
		this.alignX = alignX;
		this.alignY = alignY;
		return changed;
	}

	/**
	 * Height of one row, the font's ascent as in TextSource.drawLines; 0 before a font is set.
	 */
	static int lineHeight(Record record, int guard) {
		return record.font == null ? 0 : record.font.ascent;
	}

	public int lineCount(byte guard) {
		layout();
		return rowCount;
	}

	public int getContentWidth(int guard) {
		layout();
		int width = 0;
		for (int row = 0; row < rowCount; row++) {
			width = Math.max(width, rowWidths[row]);
		}
		return width;
	}

	static int getContentHeight(Record record, int guard) {
		return record.lineCount((byte) 0) * lineHeight(record, 0);
	}

	/**
	 * x of the text origin inside a view of the given width, by the horizontal alignment.
	 */
	public int alignOffsetX(int viewWidth, int guard) {
		return aligned(alignX, viewWidth - getContentWidth(0));
	}

	public int alignOffsetY(int viewHeight, int guard) {
		return aligned(alignY, viewHeight - getContentHeight(this, 0));
	}

	private static int aligned(int alignment, int free) {
		if (alignment == 1) {
			return free / 2;
		}
		return alignment == 2 ? free : 0;
	}

	public Glyph glyphAt(int offset, byte guard) {
		return new Glyph(text.charAt(offset));
	}

	/**
	 * The characters between two offsets, given in either order.
	 */
	public TextRun getRun(int from, int to, byte guard) {
		return new TextRun(this, Math.min(from, to), Math.max(from, to));
	}

	/**
	 * Position of the caret at an offset: its x and the top of its row.
	 */
	IntPair positionOf(int offset) {
		layout();
		offset = clamp(offset);
		return new IntPair(offsetX[offset], offsetRow[offset] * lineHeight(this, 0));
	}

	/**
	 * The offset nearest to a point in text coordinates.
	 */
	public int offsetAt(int x, int y, int guard) {
		layout();
		int height = lineHeight(this, 0);
		int row = height <= 0 || y < 0 ? 0 : y / height;
		return offsetInRow(Math.min(row, rowCount - 1), x);
	}

	/**
	 * The offset the given number of rows above (negative) or below, keeping the caret's x.
	 */
	public int offsetByLines(int offset, int lines, byte guard) {
		layout();
		offset = clamp(offset);
		int row = Math.max(0, Math.min(rowCount - 1, offsetRow[offset] + lines));
		return offsetInRow(row, offsetX[offset]);
	}

	private int offsetInRow(int row, int x) {
		int start = rowStarts[row];
		int last = row + 1 < rowCount ? rowStarts[row + 1] - 1 : text.length();
		for (int offset = start; offset < last; offset++) {
			if (x < offsetX[offset] + advance(text.charAt(offset)) / 2) {
				return offset;
			}
		}
		return last;
	}

	/**
	 * Inserts a character unless the text already holds limit characters; the result holds the
	 * caret offset after the insertion.
	 */
	public CachedValue insertChar(char c, int offset, int limit, int guard) {
		offset = clamp(offset);
		if (text.length() >= limit) {
			return new CachedValue(offset, false);
		}
		setText(text.substring(0, offset) + c + text.substring(offset), 0);
		return new CachedValue(offset + 1, false);
	}

	/**
	 * Inserts as much of a string as the limit allows; the result holds the caret offset after it.
	 */
	static CachedValue insertText(Record record, String inserted, int offset, int limit, int guard) {
		offset = record.clamp(offset);
		int room = Math.max(0, limit - record.text.length());
		String part = inserted.length() > room ? inserted.substring(0, room) : inserted;
		record.setText(record.text.substring(0, offset) + part + record.text.substring(offset), 0);
		return new CachedValue(offset + part.length(), false);
	}

	/**
	 * Removes the characters between two offsets, given in either order, and returns the lower.
	 */
	static int deleteRange(Record record, int from, int to, short guard) {
		int start = record.clamp(Math.min(from, to));
		int end = record.clamp(Math.max(from, to));
		record.setText(record.text.substring(0, start) + record.text.substring(end), 0);
		return start;
	}

	/**
	 * Removes the character at an offset and returns that offset.
	 */
	static int deleteCharAt(Record record, int offset, int guard) {
		if (offset >= 0 && offset < record.text.length()) {
			record.setText(record.text.substring(0, offset) + record.text.substring(offset + 1), 0);
		}
		return offset;
	}

	private int clamp(int offset) {
		return Math.max(0, Math.min(text.length(), offset));
	}

	private int advance(char c) {
		return font == null || c == '\n' ? 0 : font.advances[TextSource.charIndex(c)];
	}

	private void invalidate() {
		offsetX = null;
	}

	private void layout() {
		if (offsetX != null) {
			return;
		}
		int length = text.length();
		offsetX = new int[length + 1];
		offsetRow = new int[length + 1];
		rowStarts = new int[length + 1];
		rowWidths = new int[length + 1];
		int row = 0;
		int x = 0;
		for (int offset = 0; offset < length; offset++) {
			char c = text.charAt(offset);
			int width = advance(c);
			if (c != '\n' && x > 0 && (long) x + width > wrapWidth) {
				rowStarts[++row] = offset;
				x = 0;
			}
			offsetX[offset] = x;
			offsetRow[offset] = row;
			if (c == '\n') {
				rowStarts[++row] = offset + 1;
				x = 0;
			} else {
				x += width;
				rowWidths[row] = x;
			}
		}
		offsetX[length] = x;
		offsetRow[length] = row;
		rowCount = row + 1;
		rowStarts = Arrays.copyOf(rowStarts, rowCount);
		rowWidths = Arrays.copyOf(rowWidths, rowCount);
	}
}
