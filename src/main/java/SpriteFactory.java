/**
 * Builds indexed sprites from the tables ImageCodec fills.
 */
public final class SpriteFactory {

	/** The first sprite of the last decoded group; the shared tables are cleared afterwards. */
	public static CacheSlot create(int guard) {
		CacheSlot sprite = new CacheSlot();
		sprite.maxWidth = SpriteSheetData.maxWidth * 208987771;
		sprite.maxHeight = SpriteSheetData.maxHeight * 1630794425;
		sprite.offsetX = SpriteSheetData.xOffsets[0];
		sprite.offsetY = FrameData.yOffsets[0];
		sprite.width = ImageData.widths[0];
		sprite.height = PacketBuffer2.intTable[0];
		sprite.palette = ArchiveCache.palette;
		sprite.indices = SpriteSheetData.pixelIndices[0];
		SpriteSheetData.xOffsets = null;
		FrameData.yOffsets = null;
		ImageData.widths = null;
		PacketBuffer2.intTable = null;
		ArchiveCache.palette = null;
		SpriteSheetData.pixelIndices = null;
		return sprite;
	}
}
