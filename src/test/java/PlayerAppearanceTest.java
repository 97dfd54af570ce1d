import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The look is set from kits and built into a model from the kits' body models; stepping a kit
 * or a colour changes the encoded look.
 */
class PlayerAppearanceTest {
	/** Guards that let cycleKit and cycleColor run. */
	private static final int KIT_GUARD = 1004964981;
	private static final int COLOR_GUARD = 527489290;

	@AfterEach
	void dropKits() {
		LruCache.clear(KitDefinition.cache);
		LruCache.clear(PlayerAppearance.table);
	}

	@Test
	void changingAKitOrAColourChangesTheEncodedLook() {
		// Kits 0..6 fill the male body parts 0..6; kit 7 is a second hair (part 0). Kit k's body is
		// model k: one triangle, two for model 7.
		MemoryArchive config = new MemoryArchive();
		MemoryArchive models = new MemoryArchive();
		for (int kit = 0; kit < 8; kit++) {
			config.put(KitDefinition.GROUP, kit, MemoryArchive.bytes(1, 1, 1, kit % 7, 1, 2, 1, 1, 2, kit, 1, 0));
			int faces = kit == 7 ? 2 : 1;
			byte[] vertices = MemoryArchive.bytes(2, 3, 2, faces, 2, 0, 2, 0, 2, 0, 1, 0, 2, 9, 2, 0, 2, 0, 1, 0, 2, 0, 2, 9, 2, 0, 1, 0);
			byte[] face = MemoryArchive.bytes(2, 0, 2, 1, 2, 2, 2, 100, 1, 0, 1, 0);
			byte[] model = java.util.Arrays.copyOf(vertices, vertices.length + face.length * faces + 1);
			for (int i = 0; i < faces; i++) {
				System.arraycopy(face, 0, model, vertices.length + face.length * i, face.length);
			}
			models.put(kit, 0, model);
		}
		Globals.gameEngine = config;
		KitDefinition.archive = models;
		LruCache.clear(KitDefinition.cache);
		LruCache.clear(PlayerAppearance.table);
		KitConfig.count = 8 * -450522687;
		int[] ids = new int[12];
		for (int part = 0; part < 7; part++) {
			ids[SoundTaskDataProvider.slotMap[part]] = 256 + part;
		}
		PlayerAppearance look = new PlayerAppearance();
		look.setAppearance(ids.clone(), ids, new int[5], 0, -1, 0);

		assertEquals(7, look.getModel(null, -1, null, -1, (byte) -1).faceCount);
		byte[] before = encode(look);
		// Gender 0, the seven kits (id - 256) in part order, the five colours.
		assertArrayEquals(MemoryArchive.bytes(1, 0, 2, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 6, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0),
				before);

		look.cycleKit(0, true, KIT_GUARD);
		byte[] kitChanged = encode(look);
		assertEquals(7, kitChanged[2]);
		assertEquals(8, look.getModel(null, -1, null, -1, (byte) -1).faceCount, "the new hair's two triangles");
		assertEquals(Arrays.toString(Arrays.copyOfRange(before, 3, 20)), Arrays.toString(Arrays.copyOfRange(kitChanged, 3, 20)));

		look.cycleColor(1, true, COLOR_GUARD);
		byte[] colourChanged = encode(look);
		assertEquals(1, colourChanged[16]);
		// Stepping the hair back past kit 0 wraps to the last kit that fits, kit 7 again.
		look.cycleKit(0, false, KIT_GUARD);
		look.cycleKit(0, false, KIT_GUARD);
		assertEquals(7, encode(look)[2]);
	}

	private static byte[] encode(PlayerAppearance look) {
		PacketBuffer2 buffer = new PacketBuffer2(new byte[20]);
		look.encode(buffer);
		return buffer.buffer;
	}
}
