/**
 * Builds DecodedImage objects from palette-indexed sprite data that a load step leaves in static
 * tables, and separately holds a set of scaled offset values.
 */
public class SpriteSheetLoader {
	public int offsetX;
	public int offsetY;
	public int offsetWidth;
	public int offsetHeight;
	static final int FRAME_LIMIT = 10;
	public int index = 0;

	/**
	 * AbstractDataStore.loadBytes must fill the static tables read below; when it fails, null is
	 * returned. The maximum size is shared by all images, while offsets and size come from each
	 * table at index i.
	 */
	public static DecodedImage[] loadSpriteSheets(Archive archive, int groupId, int fileId, int check) {
		try {
			if (!AbstractDataStore.loadBytes(archive, groupId, fileId, 1440328282)) {
				if (check == -1601041939) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				DecodedImage[] images = new DecodedImage[194679809 * SpriteSheetData.count];

				for (int i = 0; i < SpriteSheetData.count * 194679809; ++i) {
					if (check == -1601041939) {
						throw new IllegalStateException();
					}

					DecodedImage image = images[i] = new DecodedImage();
					image.maxWidth = SpriteSheetData.maxWidth * 208987771;
					image.maxHeight = 1630794425 * SpriteSheetData.maxHeight;
					image.offsetX = SpriteSheetData.xOffsets[i];
					image.offsetY = FrameData.yOffsets[i];
					image.width = ImageData.widths[i];
					image.height = PacketBuffer2.intTable[i];
					int pixelCount = image.width * image.height;
					byte[] indices = SpriteSheetData.pixelIndices[i];
					image.pixels = new int[pixelCount];

					for (int j = 0; j < pixelCount; ++j) {
						if (check == -1601041939) {
							throw new IllegalStateException();
						}

						// Masking with 255 maps the signed byte to 0 to 255, so byte -1 selects
						// palette entry 255.
						int paletteIndex = indices[j] & 255;
						image.pixels[j] = ArchiveCache.palette[paletteIndex];
					}
				}

				// The tables are cleared once images are built, so a later call needs a fresh
				// loadBytes; a failure before this point leaves them set.
				SpriteSheetData.xOffsets = null;
				FrameData.yOffsets = null;
				ImageData.widths = null;
				PacketBuffer2.intTable = null;
				ArchiveCache.palette = null;
				SpriteSheetData.pixelIndices = (byte[][]) null;
				return images;
			}
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "iv.al(" + ')');
		}
	}

	SpriteSheetLoader(int index, int offsetY, int offsetWidth, int offsetX, int offsetHeight) {
		this.offsetY = 1332299083;
		this.offsetWidth = 0;
		this.offsetX = 0;
		this.offsetHeight = 0;
		this.index = index * -594964259;
		this.offsetY = offsetY * 1332299083;
		this.offsetWidth = offsetWidth * 1793561927;
		this.offsetX = offsetX * -1138225875;
		this.offsetHeight = offsetHeight * -492790401;
	}
}
