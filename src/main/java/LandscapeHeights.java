/*
 * Decodes compiled script bytes into an instruction array with int or string operands for each
 * instruction, plus switch lookup tables, and keeps decoded scripts in a shared 128-entry LRU
 * cache. Loaders fetch bytes from ArchiveStore.scriptsArchive, run decode, and store the result
 * under a key, so a later call with the same key returns the cached object. findScript chains
 * three key derivations through loadScript and returns the first hit. The other static helpers
 * reset that cache, null out landscape arrays held by other classes, unregister ambient sounds
 * from world entity lists, and update draw and map-area state.
 */
import java.util.Iterator;

import net.runelite.api.Script;

public class LandscapeHeights extends BaseHolder implements Script {

	final public static int SCRIPT_VERSION = 1010;

	public int[] getInstructions() {
		return instructions;
	}

	public int[] getIntOperands() {
		return intOperands;
	}

	public int getArgCount() {
		return argCount * 1320278685;
	}

	public int getFloatArgCount() {
		return floatArgCount * 1417864765;
	}

	String name;
	int[] instructions;
	int[] intOperands;
	String[] stringOperands;
	int intLocalCount;
	int stringLocalCount;
	int argCount;
	int floatArgCount;
	NodeHashTable[] switchTables;
	final static int MAX_SCRIPT_ID = 46;
	static final String CHARACTER_ID_PROPERTY = "JX_CHARACTER_ID";

	static byte[][][] landscapeData;
	/**
	 * Shared by every loader, with capacity 128. The by-name loaders store under id << 16 and
	 * loadScriptById under the plain id, so for any nonzero id the two paths cache the same id
	 * under different keys.
	 */
	static LruCache definitionCache = new LruCache(128);
	static DecodedImage scriptLoader;

	/**
	 * clearScriptCache, clearCache and clearAllCaches all perform the same reset of
	 * definitionCache.
	 */
	static void clearScriptCache() {
		LruCache.reset(definitionCache);
	}

	static void clearCache() {
		LruCache.reset(definitionCache);
	}

	/**
	 * Resolves a script by archive group name, which is the decimal text of id. A cached result is
	 * returned first. A missing group, null bytes, or bytes of length 0 or 1 return null without
	 * caching, and only a successful decode is stored. Example: id 5 is looked up as group "5" and
	 * cached under 5 << 16 = 327680.
	 */
	static LandscapeHeights loadScript(int id, int check) {
		LandscapeHeights loaded = (LandscapeHeights) definitionCache.get(id << 16);
		if (loaded != null)
			return loaded;

		String location = String.valueOf(id);
		int fileId = ArchiveStore.scriptsArchive.getGroupId(location, (byte) 97);
		if (fileId == -1) {
			return null;
		}

		byte[] scriptBytes = ArchiveStore.scriptsArchive.takeGroup(fileId, 843055717);
		if (scriptBytes != null) {
			if (scriptBytes.length <= 1) {
				return null;
			}
		} else {
			return null;
		}

		LandscapeHeights decoded = LandscapeHeights.decode(scriptBytes);
		if (decoded != null) {
			definitionCache.put(decoded, id << 16);
			return decoded;
		}

		return null;
	}

	/**
	 * Tries up to three keys in order and returns the first script found, or null if all miss. The
	 * first key is (mode << 8) + scriptId, so scriptId 12 with mode 2 gives 524. The second is the
	 * ScriptKeys.combine key from variant and scriptId, and the third is the ObjectRegistry.keyFor
	 * key for scriptId alone.
	 */
	static LandscapeHeights findScript(int scriptId, int mode, int variant) {
		int cacheKey = (mode << 8) + scriptId;
		LandscapeHeights script = loadScript(cacheKey, 25);
		if (null != script) {
			return script;
		}
		int worldKey = ScriptKeys.combine(variant, scriptId, (byte) 16);
		LandscapeHeights worldScript = loadScript(worldKey, 112);
		if (worldScript != null) {
			return worldScript;
		}
		int fallbackKey = ObjectRegistry.keyFor(scriptId, (byte) -1);
		LandscapeHeights fallbackScript = loadScript(fallbackKey, -89);
		if (fallbackScript != null) {
			return fallbackScript;
		}
		return null;
	}

	/**
	 * The byte layout is a nullable name and the instruction stream from offset 0, then a 12-byte
	 * header (an int instruction count and four unsigned shorts), then the switch section, then
	 * its 2-byte length. Example: 100 bytes ending in length 10 give switchSectionStart = 100 - 2
	 * - 10 - 12 = 76, so the header occupies 76 to 87, the switch data 88 to 97, and instructions
	 * are read up to 76.
	 */
	static LandscapeHeights decode(byte[] data) {
		LandscapeHeights landscapeHeights = new LandscapeHeights();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch section that precedes the 12-byte header
		buffer.position = (buffer.buffer.length - 2) * 944624261;
		int switchSectionLength = buffer.readUnsignedShort(-255263350);
		int switchSectionStart = buffer.buffer.length - 2 - switchSectionLength - 12;
		buffer.position = 944624261 * switchSectionStart;
		int instructionCount = PacketBuffer2.readInt(buffer, (byte) 5);
		landscapeHeights.intLocalCount = buffer.readUnsignedShort(1762374439) * -665489971;
		landscapeHeights.stringLocalCount = buffer.readUnsignedShort(1440902732) * 524662541;
		landscapeHeights.argCount = buffer.readUnsignedShort(1338400642) * -1679590475;
		landscapeHeights.floatArgCount = buffer.readUnsignedShort(261839915) * 511598869;
		// A count of 0 leaves switchTables null.
		int switchCount = buffer.readUnsignedByte((byte) 5);
		if (switchCount > 0) {
			landscapeHeights.switchTables = allocateSwitchTablesWithOwner(landscapeHeights, switchCount, 1229933136);
			for (int index = 0; index < switchCount; index++) {
				int switchSize = buffer.readUnsignedShort(404022073);
				// An empty switch still gets a table of size 1, so every index of switchTables
				// holds a table.
				int tableSize = switchSize > 0 ? ArrayUtil.tableSizeFor(switchSize, (byte) -58) : 1;
				NodeHashTable table = new NodeHashTable(tableSize);
				landscapeHeights.switchTables[index] = table;
				while (switchSize-- > 0) {
					// Each case entry stores the jump offset first and the case value second, and
					// the table maps the case value to the offset.
					int offset = PacketBuffer2.readInt(buffer, (byte) 5);
					int caseKey = PacketBuffer2.readInt(buffer, (byte) 5);
					table.putNode(new IntKey(caseKey), offset);
				}
			}
		}
		// With the header and switch data read, rewind to parse the name and instructions from the
		// start.
		buffer.position = 0;
		landscapeHeights.name = buffer.readNullableString((byte) 89);
		landscapeHeights.instructions = new int[instructionCount];
		landscapeHeights.intOperands = new int[instructionCount];
		landscapeHeights.stringOperands = new String[instructionCount];
		int instrIndex = 0;
		// Each instruction is a 2-byte opcode followed by its operand. The loop stops once the
		// read position reaches the header, and instructionCount from the header sizes the three
		// parallel arrays.
		while (-602712499 * buffer.position < switchSectionStart) {
			int opcode = buffer.readUnsignedShort(1988552599);
			// Operand width depends on the opcode: 3 carries a string, while 21, 38, 39, 63 and
			// any opcode above 99 carry one unsigned byte, and all others a 4-byte int. Slots an
			// instruction does not use stay 0 or null.
			if (opcode == 3) {
				landscapeHeights.stringOperands[instrIndex] = PacketBuffer2.readString(buffer, (byte) 48);
			} else if (opcode == 21 || opcode == 38 || opcode == 39 || opcode == 63) {
				landscapeHeights.intOperands[instrIndex] = buffer.readUnsignedByte((byte) 5);
			} else if (opcode > 99) {
				landscapeHeights.intOperands[instrIndex] = buffer.readUnsignedByte((byte) 5);
			} else {
				landscapeHeights.intOperands[instrIndex] = PacketBuffer2.readInt(buffer, (byte) 5);
			}
			landscapeHeights.instructions[instrIndex++] = opcode;
		}
		return landscapeHeights;
	}

	static void clearAllCaches() {
		LruCache.reset(definitionCache);
	}

	/**
	 * Releases static landscape arrays held by this and other classes by setting each to null. Any
	 * RuntimeException is rethrown through SolverMode.decorateException with a tag string.
	 */
	static void clearStaticData(int check) {
		try {
			TileOverlays.overlayIds = null;
			TileData.underlayIds = null;
			TileAttributes.shapes = null;
			EntryBucket.rotations = null;
			GameContext.tileColors = null;
			landscapeData = null;
			StateHolder.blendValues = null;
			ColumnBuffer.columnData = null;
			IconLayer.iconData = null;
			WorldMapArea.areaData = null;
			LookupTable2.cache = null;
			StepBuffer.steps = null;
		} catch (RuntimeException throwable) {
			throw SolverMode.decorateException(throwable, new StringBuilder().append("ce.ab(").append(')').toString());
		}
	}

	/**
	 * Walks every entity list in client.worldView and unregisters each AmbientSound node, taking
	 * nodes with takeFirst and then pollNext on the list's node collection. guard must be 40, or
	 * IllegalStateException is thrown as soon as one list exists.
	 */
	static void resetHooks(byte guard) {
		try {
			Iterator listIter = client.worldView.iterator();
			while (true) {
				if (!listIter.hasNext()) {
					break;
				}
				if (guard != 40)
					throw new IllegalStateException();
				EntityList list = (EntityList) listIter.next();
				for (AmbientSound node = (AmbientSound) EntityList.getNodes(list, 969255450).takeFirst(); node != null; node = (AmbientSound) EntityList.getNodes(list, 969255450).pollNext()) {
					if (guard != 40)
						throw new IllegalStateException();
					AmbientSound.unregister(node, -1726240166);
				}
			}
		} catch (RuntimeException throwable) {
			throw SolverMode.decorateException(throwable, new StringBuilder().append("ce.ag(").append(')').toString());
		}
	}

	LandscapeHeights() {
		/* empty */
	}

	public static NodeHashTable[] allocateSwitchTablesWithOwner(LandscapeHeights landscape, int count, int check) {
		if (landscape == null) {
			landscape.allocateSwitchTablesChecked(count, count);
		}
		try {
			return new NodeHashTable[count];
		} catch (RuntimeException throwable) {
			throw SolverMode.decorateException(throwable, new StringBuilder().append("ce.as(").append(')').toString());
		}
	}

	NodeHashTable[] allocateSwitchTables(int count) {
		return new NodeHashTable[count];
	}

	NodeHashTable[] allocateSwitchTableArray(int count) {
		return new NodeHashTable[count];
	}

	NodeHashTable[] allocateSwitchTablesChecked(int count, int check) {
		try {
			return new NodeHashTable[count];
		} catch (RuntimeException throwable) {
			throw SolverMode.decorateException(throwable, new StringBuilder().append("ce.as(").append(')').toString());
		}
	}

	/**
	 * Fetches file 0 of group id directly rather than by name, with no length check, and caches
	 * the decoded result under the plain id.
	 */
	static LandscapeHeights loadScriptById(int id) {
		LandscapeHeights loaded = (LandscapeHeights) definitionCache.get(id);
		if (loaded != null)
			return loaded;

		byte[] data = ArchiveStore.scriptsArchive.takeFile(id, 0, -21317106);
		if (null == data)
			return null;

		LandscapeHeights defn = LandscapeHeights.decode(data);
		definitionCache.put(defn, id);
		return defn;
	}

	/**
	 * Performs the same lookup as loadScript: the group is named by id's decimal text, the cache
	 * key is id << 16, and missing data or data of 0 or 1 bytes gives null.
	 */
	static LandscapeHeights loadScriptFromCache(int id, int check) {
		LandscapeHeights loaded = (LandscapeHeights) definitionCache.get(id << 16);
		if (loaded != null)
			return loaded;

		String location = String.valueOf(id);
		int fileId = ArchiveStore.scriptsArchive.getGroupId(location, (byte) -27);
		if (fileId == -1) {
			return null;
		}

		byte[] scriptBytes = ArchiveStore.scriptsArchive.takeGroup(fileId, 1790829692);
		if (scriptBytes != null) {
			if (scriptBytes.length <= 1) {
				return null;
			}
		} else {
			return null;
		}

		LandscapeHeights decoded = LandscapeHeights.decode(scriptBytes);
		if (decoded != null) {
			definitionCache.put(decoded, id << 16);
			return decoded;
		}

		return null;
	}

	/**
	 * Flushes settings.buffer between start and end using the current offset, then sets offset to
	 * a fixed stored value.
	 */
	public static void resetDrawState(Settings settings, int start, int end) {
		Coordinate.flush(settings.buffer, settings.offset * -1771319689, start, end, 269212582);
		settings.offset = 618501305;
	}

	/**
	 * Looks up the map area for areaId and applies it to worldMap only when the lookup is
	 * non-null; otherwise nothing changes.
	 */
	public static void refreshWidget(WorldMapManager worldMap, int areaId) {
		if (worldMap == null) {
			worldMap.getWorldMapRenderer();
		}
		WorldMapArea renderer = worldMap.getMapArea(areaId, (short) -11323);
		if (renderer != null) {
			worldMap.setMapArea(renderer, (byte) 122);
		}
	}
}
