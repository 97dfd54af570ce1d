/**
 * The shape of a widget as runs of pixels: row y covers x from lineOffsets[y] for lineWidths[y]
 * pixels.
 */
public class SpriteMask {

	/** Read as width * -964726337. */
	int width;
	/** Read as height * 1418256767. */
	int height;
	int[] lineOffsets;
	int[] lineWidths;

	public SpriteMask(int width, int height, int[] lineOffsets, int[] lineWidths) {
		this.width = width * -283541953;
		this.height = height * 1366613631;
		this.lineOffsets = lineOffsets;
		this.lineWidths = lineWidths;
	}

	public int getWidth() {
		return this.width * -964726337;
	}

	public int getHeight() {
		return this.height * 1418256767;
	}

	/** True when x, y lies on a run of the shape. */
	public boolean contains(int x, int y) {
		if (y < 0 || y >= this.lineOffsets.length) {
			return false;
		}

		return x >= this.lineOffsets[y] && x < this.lineOffsets[y] + this.lineWidths[y];
	}
}
