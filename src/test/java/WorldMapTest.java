import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The world map's areas are read from the cache and map their map points to game tiles; a
 * map icon is hit on its element's sprite (centred on the icon's point by the element's default
 * alignment) or on its label box below the point, and missed outside both; in the client the label box is
 * there once the archives are in (that test needs a display).
 */
class WorldMapTest {
	@Test
	void areasFromTheCacheMapTheirMapPointsToGameTiles() {
		// Area 0: name, shown name, origin, two ints, a byte, visible, flags, one layer of kind 0: level 0,
		// 1 level, regions 50..51 x 50..50 of the game shown at map region 10, 10.
		MemoryArchive config = new MemoryArchive().put(client.WORLD_MAP_AREA_GROUP, 0, MemoryArchive.bytes(1, 'm', 1, 0,
				1, 'M', 1, 0, 4, 0, 4, 0, 4, 0, 1, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1, 0, 1, 1, 2, 50, 2, 50, 2, 51, 2, 50, 2, 10, 2, 10));
		client.loadLookAndMap(config, new MemoryArchive());
		WorldMapArea area = client.worldMapAreas.get(0);

		assertEquals("m", area.name);
		assertTrue(WorldMapArea.isInsideBoundsStatic(area, 700, 650));
		Coordinate tile = WorldMapArea.getBoundsStatic(area, 700, 650);
		assertEquals(3200 + 60, tile.x * -37082139);
		assertEquals(3200 + 10, tile.y * -118146823);
		assertFalse(WorldMapArea.isInsideBoundsStatic(area, 700, 704), "north of the layer");
		assertFalse(WorldMapArea.isInsideBoundsStatic(area, 768, 650), "east of the two regions");
		assertNull(WorldMapArea.getBoundsStatic(area, 10, 10));
	}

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

	@Test
	void theClientGivesALabelledElementItsLabelBoxOnceTheArchivesAreIn() throws Exception {
		CacheFixture.load();
		// map element 0 of cache-src/0-config.txt, labelled "Bank booth": right of its 9 x 9 sprite, on the label
		boolean hit = new client().hitsWorldMapIcon(0, 20, 10);
		LruCache.clear(MapElementDefinition.definitionCache);
		assertTrue(hit);
	}
}
