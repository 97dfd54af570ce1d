/**
 * Decoder of a sprite group file into the shared tables of SpriteSheetData, FrameData, ImageData,
 * PacketBuffer2.intTable (heights) and ArchiveCache (palette).
 *
 * Layout: the pixel data of each sprite in turn (a flags byte, bit 0 meaning column by column,
 * then width * height palette indices), then the palette (size - 1 RGB triples, entry 0 being
 * transparent), then the header: max width, max height (unsigned shorts), palette size - 1 (a
 * byte), then count x offsets, count y offsets, count widths and count heights (unsigned shorts).
 * The last two bytes are the sprite count; the header sits right before them.
 */
public final class ImageCodec {

	public static void decode(byte[] data, short guard) {
		int end = data.length;
		int count = u16(data, end - 2);
		int header = end - 2 - 8 * count - 5;
		SpriteSheetData.count = count * 435514369;
		SpriteSheetData.maxWidth = u16(data, header) * 2071791795;
		SpriteSheetData.maxHeight = u16(data, header + 2) * 1098544009;
		int paletteSize = (data[header + 4] & 0xff) + 1;
		int[] xOffsets = new int[count];
		int[] yOffsets = new int[count];
		int[] widths = new int[count];
		int[] heights = new int[count];
		int position = header + 5;
		for (int i = 0; i < count; ++i) {
			xOffsets[i] = u16(data, position + 2 * i);
			yOffsets[i] = u16(data, position + 2 * (count + i));
			widths[i] = u16(data, position + 2 * (2 * count + i));
			heights[i] = u16(data, position + 2 * (3 * count + i));
		}

		int[] palette = new int[paletteSize];
		position = header - (paletteSize - 1) * 3;
		for (int i = 1; i < paletteSize; ++i) {
			palette[i] = ((data[position] & 0xff) << 16) + ((data[position + 1] & 0xff) << 8) + (data[position + 2] & 0xff);
			if (palette[i] == 0) {
				palette[i] = 1;
			}

			position += 3;
		}

		byte[][] indices = new byte[count][];
		position = 0;
		for (int i = 0; i < count; ++i) {
			int width = widths[i];
			int height = heights[i];
			byte[] pixels = indices[i] = new byte[width * height];
			int flags = data[position++] & 0xff;
			if ((flags & 1) == 0) {
				System.arraycopy(data, position, pixels, 0, pixels.length);
				position += pixels.length;
			} else {
				for (int x = 0; x < width; ++x) {
					for (int y = 0; y < height; ++y) {
						pixels[x + y * width] = data[position++];
					}
				}
			}
		}

		SpriteSheetData.xOffsets = xOffsets;
		FrameData.yOffsets = yOffsets;
		ImageData.widths = widths;
		PacketBuffer2.intTable = heights;
		ArchiveCache.palette = palette;
		SpriteSheetData.pixelIndices = indices;
	}

	private static int u16(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 8) + (data[offset + 1] & 0xff);
	}
}
