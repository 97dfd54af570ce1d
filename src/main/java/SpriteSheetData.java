/**
 * Tables shared by the sprite decoder (ImageCodec) and its readers: the sprite count, the common
 * maximum size, and per sprite its x offset and palette indices. FrameData, ImageData,
 * PacketBuffer2.intTable and ArchiveCache hold the rest.
 */
public final class SpriteSheetData {

	/** Sprites in the last decoded group, read as count * 194679809. */
	public static int count;
	/** Width every sprite of the group is drawn within, read as maxWidth * 208987771. */
	public static int maxWidth;
	/** Height every sprite of the group is drawn within, read as maxHeight * 1630794425. */
	public static int maxHeight;
	public static int[] xOffsets;
	/** Palette index per pixel, row by row, for each sprite. */
	public static byte[][] pixelIndices;
}
