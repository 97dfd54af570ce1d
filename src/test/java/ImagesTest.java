import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sprite groups and a texture from the archives the client loaded (cache-src/3-sprites.txt,
 * 4-textures.txt), and PNG and JPEG bytes.
 */
class ImagesTest {
	@BeforeEach
	void loadArchives() throws Exception {
		CacheFixture.load();
	}

	@Test
	void spriteGroupsByIdAndByName() {
		DecodedImage[] icons = SpriteSheetLoader.loadSpriteSheets(Archives.archiveCache, 10, 0, 0);
		assertEquals(3, icons.length);
		DecodedImage box = icons[1];
		assertEquals(6, box.width);
		assertEquals(6, box.height);
		assertEquals(1, box.offsetX);
		assertEquals(8, box.maxWidth);
		// Row 2 of the box: colour 2, clear, colour 3 twice, clear, colour 2.
		assertArrayEquals(new int[] {0x00ff00, 0, 0x0000ff, 0x0000ff, 0, 0x00ff00},
				java.util.Arrays.copyOfRange(box.pixels, 12, 18));

		CacheSlot[] arrows = WorldEntityActor.loadSpriteSheets(Archives.archiveCache, "sl_arrows", "", 1175007091);
		assertEquals(4, arrows.length);
		assertEquals(5, arrows[1].offsetY);
		assertNull(WorldEntityActor.loadSpriteSheets(Archives.archiveCache, "no_such_sprite", "", 1175007091));
	}

	@Test
	void texturePixelsFromItsSpriteWithBrightnessAndScrolling() {
		int[] pixels = Rasterizer.textureProvider.getPixels(0, 0);
		assertEquals(64 * 64, pixels.length);
		// The 8 x 8 brick tile repeats: mortar (colour 3) at column 7 and row 3 of each tile.
		assertEquals(pixels[7], pixels[3 * 64]);
		assertEquals(pixels[7], pixels[64 * 8 + 15]);
		assertNotEquals(pixels[0], pixels[7]);
		// At brightness 0.8 the colours are brighter than the sprite's 8b3a2a.
		assertNotEquals(0x8b3a2a, pixels[0]);
		assertEquals(pixels[0], pixels[8]);

		// Direction 1 at speed 2 scrolls the pixels down two rows a cycle.
		int[] before = pixels.clone();
		SpriteTexture texture = Rasterizer.textureProvider.textures[0];
		SpriteTexture.scrollStatic(texture, 1);
		assertEquals(before[0], texture.pixels[2 * 64]);
		assertEquals(before[62 * 64 + 5], texture.pixels[5]);
	}

	@Test
	void pngAndJpegBytes() throws Exception {
		BufferedImage image = new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB);
		image.setRGB(4, 2, 0xff0000);
		DecodedImage png = ImageDecoder.decodeImage(encode(image, "png"));
		assertEquals(5, png.width);
		assertEquals(3, png.height);
		assertEquals(0xff0000, png.pixels[14] & 0xffffff);
		DecodedImage jpeg = ImageDecoder.decodeImage(encode(image, "jpg"));
		assertEquals(5, jpeg.width);
		assertEquals(3, jpeg.height);
		// Bytes that are no image give an empty one.
		assertEquals(0, ImageDecoder.decodeImage(new byte[] {1, 2, 3}).width);
	}

	private static byte[] encode(BufferedImage image, String format) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, format, bytes);
		return bytes.toByteArray();
	}
}
