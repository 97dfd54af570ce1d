import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 26: a map icon is hit on its element's sprite (centred on the icon's point by the element's
 * default alignment) or on its label box below the point, and missed outside both.
 */
class WorldMapIconTest {
	@Test
	void iconIsHitInsideItsSpriteOrLabelAndMissedOutside() {
		// Map element 0 (config group 35): 1 sprite id as a big smart (sprite group 1); 0 ends.
		MemoryArchive config = new MemoryArchive().put(35, 0, MemoryArchive.bytes(1, 1, 4, 0x80000001, 1, 0));
		// Sprite group 1: one 6 x 4 sprite of clear pixels, then the sheet's trailer.
		byte[] pixels = new byte[1 + 6 * 4];
		byte[] trailer = MemoryArchive.bytes(2, 6, 2, 4, 1, 0, 2, 0, 2, 0, 2, 6, 2, 4, 2, 1);
		byte[] sprite = java.util.Arrays.copyOf(pixels, pixels.length + trailer.length);
		System.arraycopy(trailer, 0, sprite, pixels.length, trailer.length);
		UserPreferences.loadModelDefinitions(config, new MemoryArchive().put(1, 0, sprite), (byte) 6);
		Coordinate point = new Coordinate(0, 3200, 3200);
		// A 20 x 10 label box under the icon's point.
		WorldMapAreaIcon icon = new WorldMapAreaIcon(point, point, 0, new TrigUtil(new String[] {"Bank"}, 20, 10));

		assertTrue(icon.hitsNear(0, 0));
		assertTrue(icon.hitsNear(3, -2), "sprite corner");
		assertTrue(icon.hitsNear(-10, 10), "label corner");
		assertFalse(icon.hitsNear(0, -3), "above the sprite");
		assertFalse(icon.hitsNear(4, -1), "beside the sprite, above the label");
		assertFalse(icon.hitsNear(11, 5), "beside the label");
		assertFalse(icon.hitsNear(0, 11), "under the label");
	}
}
