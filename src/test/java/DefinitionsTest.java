/*
 * Fetches definitions by id through the client's static loaders and compares their fields and
 * getters with the values in the cache text. Each test also asks for an id the data lacks and
 * checks the result. Loaders that build a definition for such an id give its defaults, while the
 * script loader and the lookup-table loader give null.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Config definitions decoded from the archives the client loaded from the cache server
 * stand-in (the values are those of cache-src/0-config.txt, 6-scripts.txt and 7-db-indexes.txt).
 * An id the cache does not hold gives the definition's defaults.
 */
class DefinitionsTest {
	@BeforeEach
	void loadArchives() throws Exception {
		// The first call downloads the archives once for the run; later calls only hand them out
		// again and empty the caches, so every lookup below decodes its definition afresh.
		CacheFixture.load();
	}

	@Test
	void itemsAndParams() {
		assertTrue(ItemDefinition.getItem(1).members);
		assertFalse(ItemDefinition.getItem(0).members);
		// An unknown id gives false, the same as item 0's default.
		assertFalse(ItemDefinition.getItem(999).members);

		SpriteDef intParam = SpriteDef.fetch(0);
		assertEquals('i', intParam.kind);
		assertEquals(250, intParam.getCount());
		SpriteDef stringParam = SpriteDef.fetch(1);
		assertEquals("Bronze", stringParam.name);
		assertFalse(stringParam.visible);
		// Param 1 clears the visible flag, while the default for unknown id 999 is true.
		assertTrue(SpriteDef.fetch(999).visible);
	}

	@Test
	void dbTablesRowsAndIndexes() {
		StructDefinition table = StructDefinition.loadScene(0);
		// assertArrayEquals compares the nested arrays element by element, so both the shape and
		// the values must match.
		assertArrayEquals(new int[][] {{2}, {0, 0}}, table.getIntData());
		assertArrayEquals(new Object[] {1, 1}, table.getObjData()[1]);

		DbRowConfig row = DbRowConfig.load(1);
		assertEquals(0, row.getTableID());
		assertArrayEquals(new Object[] {"Iron sword"}, row.getRow(0));
		assertArrayEquals(new Object[] {11, 19}, row.getRow(1));

		LookupTable2 index = DefinitionLoader.loadLookupTable(0, 0);
		// Key 11, which row 1 holds first in its column 1, lists only row 1.
		assertEquals(List.of(1), index.getValuesAt(11, 0));
		assertNull(index.getValuesAt(12, 0));
		// A missing table gives null, not an empty table.
		assertNull(DefinitionLoader.loadLookupTable(5, 0));
	}

	@Test
	void floorColoursOfBothKinds() {
		// 40a020: lightness (0.625 + 0.125) / 2 and saturation 0.5 / 0.75, in 256ths; hue
		// (2 - 0.25) / 6 of a turn, in 128ths.
		HslColor grass = HslColor.load(0);
		assertEquals(96, grass.getLightness());
		assertEquals(170, grass.getSaturation());
		assertEquals(37, grass.getHue());

		ObjectDefinition2 stone = ObjectDefinition2.getDefinition(1);
		assertFalse(stone.visible);
		// The stone's numbers halve: 0xc0c0c0 (192 per channel) pairs with 0x606060, and lightness
		// 192 pairs with a target lightness of 96.
		assertEquals(0xc0c0c0, stone.getModelId());
		assertEquals(192, stone.getLightness());
		assertEquals(0x606060, stone.getColorIndex());
		assertEquals(96, stone.getTargetLightness());
		assertTrue(ObjectDefinition2.getDefinition(999).visible);
	}

	@Test
	void worldEntityTypesAndMapElements() {
		CacheStore boat = CacheStore.getDefinition(0);
		assertEquals("Rowing boat", boat.name);
		assertEquals(3, boat.getSize(0));
		assertEquals(100, boat.getHealth((short) 0));
		// The actions array always has five slots, and any slot the data leaves unset stays null.
		assertArrayEquals(new String[] {"Board", null, null, null, null}, boat.actions);
		assertTrue(CacheStore.getDefinition(1).members);

		MapElementDefinition bank = MapElementDefinition.getDefinition(0);
		assertEquals("Bank", bank.name);
		assertEquals("Open", bank.actions[0]);
		assertTrue(bank.interactive);
		assertEquals(7, bank.getCategory());
		// For a missing id, the element's name stays null.
		assertNull(MapElementDefinition.getDefinition(999).name);
	}

	@Test
	void clientScriptsAndCurves() {
		LandscapeHeights script = LandscapeHeights.loadScriptById(1);
		assertEquals("greet", script.name);
		// Operands line up with instruction positions: the int operand at 0 is 5, and the string
		// operand at 1 is "Hello".
		assertArrayEquals(new int[] {0, 3, 21}, script.getInstructions());
		assertEquals(5, script.getIntOperands()[0]);
		assertEquals("Hello", script.stringOperands[1]);
		assertEquals(1, script.switchTables.length);
		// An unknown script id gives null rather than a default script.
		assertNull(LandscapeHeights.loadScriptById(999));

		Constants curve = new Constants();
		// The curve is read from the raw bytes of file 0 in the curve group, not through a
		// definition cache.
		assertEquals(2, curve.loadCurve(new PacketBuffer2(Globals.gameEngine.getFile(client.CURVE_GROUP, 0, 0)), 0, 1842642305));
		assertEquals(1.0F, curve.segments[1].time);
		assertEquals(0.5F, curve.segments[1].midValue);
	}
}
