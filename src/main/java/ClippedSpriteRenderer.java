/**
 * Clips a glyph rectangle against the Rasterizer clip bounds, then hands it to a drawing routine;
 * the rectangle sits at destination x and y, with width meta and height paletteIndex. Every
 * override repeats the same clipping in the order top, bottom, left, right, and keeps the source
 * and destination start offsets and per-row skips in step with the trimmed rectangle. The alpha,
 * shaded, tinted, masked and scaled variants pass alpha to drawClipped, while the flat and edge
 * variants call drawClippedFlatBase.
 */
public final class ClippedSpriteRenderer extends TextSource {
	/**
	 * Passes the byte storage straight to the TextSource constructor.
	 */
	public ClippedSpriteRenderer(byte[] storage) {
		super(storage);
	}

	// Clips the glyph rectangle against the clip bounds, then draws the visible part.
	@Override
	final void drawClippedAlpha(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset, int alpha) {
		// Destination index of the top-left pixel, x plus y rows of Rasterizer.width; the clips
		// below move it onto the visible area.
		int dstOffset = maxX + maxY * Rasterizer.width;
		// cutLeft begins as the destination skip between rows, so width pixels plus cutLeft always
		// span one screen row.
		int cutLeft = Rasterizer.width - meta;
		// n is the source skip per row and vy the source start index; both stay 0 when nothing is
		// clipped.
		int n = 0;
		int vy = 0;
		// The top clip runs before the horizontal ones because vy must skip whole source rows of
		// the original width, which meta still holds here. Example: width 10 and y -2 with clipTop
		// 0 give cutTop 2, height reduced by 2 and vy 20.
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		// The bottom bound is exclusive: y 95, height 8 and clipBottom 100 leave height 5.
		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		// Each column cut on the left moves both start offsets right by one and adds one to both
		// row skips. Example with screen width 100, width 10 and x -3: meta 7, vy plus 3, n 3 and
		// cutLeft 93, so 7 plus 93 is one screen row and 7 plus 3 one source row.
		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		// A right cut only narrows the width and widens both skips; neither start offset moves.
		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		// A zero or negative width or height means the rectangle lies wholly outside the clip area
		// or was empty on entry, so nothing is drawn.
		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		// Hands over the clipped start offsets, width, height and both row skips with alpha;
		// paletteOffset passes through unchanged.
		drawClipped(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n, alpha);
	}

	/**
	 * Clips exactly like drawClippedAlpha but draws through drawClippedFlatBase, which takes no
	 * alpha.
	 */
	@Override
	final void drawClippedFlat(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClippedFlatBase(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n);
	}

	/**
	 * Passes the cache, the offset and minimum arrays and the alpha rows to the TextSource
	 * constructor.
	 */
	public ClippedSpriteRenderer(byte[] cache, int[] xOffsets, int[] yOffsets, int[] xMin, int[] yMin, int[] indices, byte[][] alphas) {
		super(cache, xOffsets, yOffsets, xMin, yMin, alphas);
	}

	/**
	 * Shaded variant: the same clipping, then drawClipped with alpha.
	 */
	@Override
	final void drawClippedShaded(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset, int alpha) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClipped(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n, alpha);
	}

	/**
	 * Each override keeps its own copy of the clipping steps, so a change to the clip rules must
	 * be made in all seven.
	 */
	@Override
	final void drawClippedTinted(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset, int alpha) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClipped(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n, alpha);
	}

	/**
	 * Masked variant: same clipping and the same drawClipped call with alpha.
	 */
	@Override
	final void drawClippedMasked(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset, int alpha) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClipped(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n, alpha);
	}

	/**
	 * Scaled variant: the width and height it receives are clipped as given, then drawn with alpha
	 * through drawClipped.
	 */
	@Override
	final void drawClippedScaled(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset, int alpha) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClipped(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n, alpha);
	}

	/**
	 * Edge variant matches drawClippedFlat: identical clipping and a drawClippedFlatBase call
	 * without alpha.
	 */
	@Override
	final void drawClippedEdge(byte[] output, int maxX, int maxY, int meta, int paletteIndex, int paletteOffset) {
		int dstOffset = maxX + maxY * Rasterizer.width;
		int cutLeft = Rasterizer.width - meta;
		int n = 0;
		int vy = 0;
		if (maxY < Rasterizer.clipTop) {
			int cutTop = Rasterizer.clipTop - maxY;
			paletteIndex -= cutTop;
			maxY = Rasterizer.clipTop;
			vy += cutTop * meta;
			dstOffset += cutTop * Rasterizer.width;
		}

		if (maxY + paletteIndex > Rasterizer.clipBottom) {
			paletteIndex -= maxY + paletteIndex - Rasterizer.clipBottom;
		}

		if (maxX < Rasterizer.clipLeft) {
			int cutLeftPx = Rasterizer.clipLeft - maxX;
			meta -= cutLeftPx;
			maxX = Rasterizer.clipLeft;
			vy += cutLeftPx;
			dstOffset += cutLeftPx;
			n += cutLeftPx;
			cutLeft += cutLeftPx;
		}

		if (maxX + meta > Rasterizer.clipRight) {
			int cutRightPx = maxX + meta - Rasterizer.clipRight;
			meta -= cutRightPx;
			n += cutRightPx;
			cutLeft += cutRightPx;
		}

		// An empty result after clipping skips the draw call entirely.
		if (meta <= 0 || paletteIndex <= 0) {
			return;
		}

		drawClippedFlatBase(Rasterizer.pixels, output, paletteOffset, vy, dstOffset, meta, paletteIndex, cutLeft, n);
	}
}
