/**
 * A palette sprite: width * height palette indices, placed at an offset within a maximum size.
 */
public class CacheSlot {

	public int maxWidth;
	public int maxHeight;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	public int[] palette;
	public byte[] indices;

	public CacheSlot() {
	}

	/** Widens the sprite to its maximum size, with the offset area left transparent. */
	public void prepare() {
		if (this.width == this.maxWidth && this.height == this.maxHeight) {
			return;
		}

		byte[] full = new byte[this.maxWidth * this.maxHeight];
		int source = 0;
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x) {
				full[x + this.offsetX + (y + this.offsetY) * this.maxWidth] = this.indices[source++];
			}
		}

		this.indices = full;
		this.width = this.maxWidth;
		this.height = this.maxHeight;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	public void unpack() {
		this.prepare();
	}

	/** Adds the deltas to each palette colour, clamped (see CacheNode.clampColors). */
	public void shiftColors(int red, int green, int blue) {
		CacheNode.clampColors(this, red, green, blue);
	}
}
