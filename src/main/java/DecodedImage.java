import net.runelite.api.SpritePixels;

/**
 * An RGB sprite: width * height pixels (0 is transparent), placed at an offset within a maximum
 * size.
 */
public class DecodedImage implements SpritePixels {

	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int maxWidth;
	public int maxHeight;

	public DecodedImage() {
	}

	/** A transparent sprite of the given size. */
	public DecodedImage(int width, int height) {
		this(new int[width * height], width, height);
	}

	public DecodedImage(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = this.maxWidth = width;
		this.height = this.maxHeight = height;
		this.offsetX = this.offsetY = 0;
	}

	/** Draws the sprite onto the raster with its top-left corner at x, y. */
	public void drawAt(int x, int y) {
		Rasterizer.drawSprite(this, x, y);
	}

	/** Draws the sprite at x, y mixed with color, alpha (0..256) being the sprite's share. */
	public void drawBlended(int x, int y, int alpha, int color) {
		Rasterizer.drawSpriteBlended(this, x, y, alpha, color);
	}

	/**
	 * Draws a part of this image into the raster at x, y, through a mask (row r covers
	 * lineWidths[r] pixels from lineOffsets[r]), turned by angle (0..2047) about anchorX,
	 * anchorY of the image and zoomed by zoom / 256.
	 */
	public void drawRotatedMask(int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int[] lineOffsets,
			int[] lineWidths) {
		double radians = angle * Math.PI / 1024.0;
		double sin = Math.sin(radians) * 256.0 / zoom;
		double cos = Math.cos(radians) * 256.0 / zoom;
		int centreX = width / 2;
		int centreY = height / 2;
		for (int row = 0; row < height && row < lineOffsets.length; ++row) {
			int ty = y + row;
			if (ty < Rasterizer.clipTop || ty >= Rasterizer.clipBottom) {
				continue;
			}

			for (int column = lineOffsets[row]; column < lineOffsets[row] + lineWidths[row]; ++column) {
				int tx = x + column;
				if (tx < Rasterizer.clipLeft || tx >= Rasterizer.clipRight) {
					continue;
				}

				double dx = column - centreX;
				double dy = row - centreY;
				int sx = anchorX + (int) Math.round(dx * cos + dy * sin);
				int sy = anchorY + (int) Math.round(dy * cos - dx * sin);
				if (sx >= 0 && sy >= 0 && sx < this.width && sy < this.height) {
					Rasterizer.pixels[tx + ty * Rasterizer.width] = this.pixels[sx + sy * this.width];
				}
			}
		}
	}

	/** Paints color on every transparent pixel next to a solid one (left, right, above, below). */
	public void outline(int color) {
		int[] outlined = new int[this.width * this.height];
		int index = 0;
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x, ++index) {
				int pixel = this.pixels[index];
				if (pixel == 0) {
					if (x > 0 && this.pixels[index - 1] != 0 || x < this.width - 1 && this.pixels[index + 1] != 0
							|| y > 0 && this.pixels[index - this.width] != 0 || y < this.height - 1 && this.pixels[index + this.width] != 0) {
						pixel = color;
					}
				}

				outlined[index] = pixel;
			}
		}

		this.pixels = outlined;
	}

	/** Paints tint on every transparent pixel right of or below a solid one (a drop shadow). */
	public static void applyShadow(DecodedImage image, int tint) {
		for (int y = image.height - 1; y > 0; --y) {
			int row = y * image.width;
			for (int x = image.width - 1; x > 0; --x) {
				if (image.pixels[x + row] == 0 && image.pixels[x + row - 1 - image.width] != 0) {
					image.pixels[x + row] = tint;
				}
			}
		}
	}
}
