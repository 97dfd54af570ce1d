/*
 * Builds map element definitions from a config archive and serves them, plus their sprite images,
 * by index. loadAll reads a count and creates one definition per index. It decodes each group's
 * bytes through decodeField as code-and-payload fields until a zero code, then widens a bounding
 * box from the decoded coordinate pairs. Index lookups return the stored definition or a fresh
 * default one. Sprite images are read lazily from the sprite archive saved by loadAll and memoised
 * in a cache keyed by sprite id. loadAll must run before any index lookup or sprite load.
 */
import net.runelite.api.SpritePixels;
import net.runelite.api.worldmap.MapElementConfig;

public class MapElementDefinition extends BaseHolder implements MapElementConfig {

	static final int VALUE_30 = 30;

	static final int VALUE_0 = 0;

	/**
	 * Indexed by definition id and sized by loadAll. The lookup methods read its length unguarded,
	 * so it must be set before they run.
	 */
	static MapElementDefinition[] definitions;

	/**
	 * Holds DecodedImage sprites keyed by sprite id, filled by loadModel and getCachedModel; only
	 * non-null images are stored.
	 */
	public static LruCache definitionCache;

	/**
	 * The sprite archive saved by loadAll, which every sprite load reads from.
	 */
	static Archive archive;

	/**
	 * Group count from the config archive; loadAll uses counter times -1477128235 as both the
	 * array length and the loop bound.
	 */
	public static int counter;

	static int loadedCount;

	public final int id;

	public int spriteId;

	int altSpriteId;

	public int iconSize;

	public String name;

	public int priority;

	public boolean showIcon;

	public boolean interactive;

	public String[] actions;

	/**
	 * Flat x, y pairs from field 15, with x at even indices and y at odd ones; the length is twice
	 * the pair count.
	 */
	int[] coords;

	int[] extraValues;

	/**
	 * Bounds over coords, widened by the bound-update methods; maxX and maxY start at
	 * Integer.MIN_VALUE.
	 */
	int minX;

	int minY;

	int maxX;

	int maxY;

	public ModeType iconType;

	public StepMode renderMode;

	public String label;

	byte[] extraBytes;

	public int category;

	static {
		definitionCache = new LruCache(256);
	}

	/**
	 * Sets the defaults that fields absent from the data keep: showIcon true, interactive false,
	 * iconType MEDIUM, renderMode SOUTH_MODE and five empty action slots. The id is stored as a
	 * product and read through getId.
	 */
	MapElementDefinition(int id) {
		this.spriteId = 1916387805;
		this.altSpriteId = -1009665335;
		this.priority = 0;
		this.showIcon = true;
		this.interactive = false;
		this.actions = new String[5];
		this.minX = 988835515;
		this.minY = 1554650931;
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.iconType = ModeType.MEDIUM;
		this.renderMode = StepMode.SOUTH_MODE;
		this.category = -536348405;
		this.id = -1184872561 * id;
	}

	/**
	 * Decodes one field whose payload follows its code. Fields 5, 8, 18, 21 to 25 and 28 read
	 * their payload and drop it, and field 16 reads nothing. Codes not listed (such as 9, 20, 26,
	 * 27 or anything above 30) read nothing either, so the next byte is taken as the next code.
	 * Each guard compares first with 409648686, and every caller in this file passes that value.
	 */
	void decodeField(PacketBuffer2 stream, int field, int first) {
		try {
			if (field == 1) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				this.spriteId = -1916387805 * PacketBuffer2.readBigSmartStatic(stream, -940910959);
			} else if (field == 2) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				this.altSpriteId = 1009665335 * PacketBuffer2.readBigSmartStatic(stream, -2103366121);
			} else if (3 == field) {
				this.name = PacketBuffer2.readString(stream, (byte) 24);
			} else if (4 == field) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				this.iconSize = PacketBuffer2.readMediumMixedStatic(stream, (byte) 1) * -1637241737;
			} else if (field == 5) {
				PacketBuffer2.readMediumMixedStatic(stream, (byte) 1);
			} else if (field == 6) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				this.priority = stream.readUnsignedByte((byte) 5) * 319802573;
			} else if (field == 7) {
				if (first != 409648686) {
					return;
				}

				// Bit 0 clear hides the icon and bit 1 set makes the element interactive. Flags 2
				// gives showIcon false and interactive true, while flags 1 leaves both defaults.
				int flags = stream.readUnsignedByte((byte) 5);
				if ((flags & 1) == 0) {
					if (first != 409648686) {
						return;
					}

					this.showIcon = false;
				}

				if ((flags & 2) == 2) {
					if (first != 409648686) {
						throw new IllegalStateException();
					}

					this.interactive = true;
				}
			} else if (field == 8) {
				stream.readUnsignedByte((byte) 5);
			} else if (field >= 10 && field <= 14) {
				if (first != 409648686) {
					return;
				}

				// Codes 10 to 14 fill actions[0] to actions[4]; code 12, for example, stores its
				// string in actions[2].
				this.actions[field - 10] = PacketBuffer2.readString(stream, (byte) 82);
			} else if (15 == field) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				// Field 15 is laid out as a count byte, then count pairs of signed shorts into
				// coords, then one int read and dropped. Next come a length byte and that many
				// ints into extraValues, then count bytes into extraBytes. A count of 3 gives
				// coords of length 6 and extraBytes of length 3.
				int count = stream.readUnsignedByte((byte) 5);
				this.coords = new int[count * 2];

				int i;
				for (i = 0; i < count * 2; ++i) {
					this.coords[i] = PacketBuffer2.readSignedShortStatic(stream, 1395429880);
				}

				PacketBuffer2.readInt(stream, (byte) 5);
				this.extraValues = new int[stream.readUnsignedByte((byte) 5)];

				for (i = 0; i < this.extraValues.length; ++i) {
					if (first != 409648686) {
						throw new IllegalStateException();
					}

					this.extraValues[i] = PacketBuffer2.readInt(stream, (byte) 5);
				}

				this.extraBytes = new byte[count];

				for (i = 0; i < count; ++i) {
					if (first != 409648686) {
						throw new IllegalStateException();
					}

					this.extraBytes[i] = PacketBuffer2.readByteStatic(stream, 2090776937);
				}
			} else if (16 == field) {
				if (first != 409648686) {
					return;
				}
			} else if (17 == field) {
				this.label = PacketBuffer2.readString(stream, (byte) -73);
			} else if (field == 18) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				PacketBuffer2.readBigSmartStatic(stream, -1471191138);
			} else if (field == 19) {
				if (first != 409648686) {
					return;
				}

				this.category = stream.readUnsignedShort(1027580011) * 536348405;
			} else if (21 == field) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				PacketBuffer2.readInt(stream, (byte) 5);
			} else if (22 == field) {
				PacketBuffer2.readInt(stream, (byte) 5);
			} else if (field == 23) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				stream.readUnsignedByte((byte) 5);
				stream.readUnsignedByte((byte) 5);
				stream.readUnsignedByte((byte) 5);
			} else if (field == 24) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				PacketBuffer2.readSignedShortStatic(stream, 1320095588);
				PacketBuffer2.readSignedShortStatic(stream, 894793398);
			} else if (25 == field) {
				if (first != 409648686) {
					return;
				}

				PacketBuffer2.readBigSmartStatic(stream, -1124120379);
			} else if (28 == field) {
				stream.readUnsignedByte((byte) 5);
			} else if (field == 29) {
				if (first != 409648686) {
					throw new IllegalStateException();
				}

				// iconType is picked by index from ModeType.modes. renderMode below
				// indexes SOUTH_MODE, NORTH_MODE, WEST_MODE in that order.
				this.iconType = (ModeType) ObjectLookup.findById(ModeType.modes(), stream.readUnsignedByte((byte) 5));
			} else if (field == 30) {
				this.renderMode = (StepMode) ObjectLookup.findById(new StepMode[] { StepMode.SOUTH_MODE, StepMode.NORTH_MODE, StepMode.WEST_MODE }, stream.readUnsignedByte((byte) 5));
			}

		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.av(" + ')');
		}
	}

	public static void decodeFull(MapElementDefinition instance, PacketBuffer2 stream) {
		if (instance == null) {
			instance.updateBoundsLimits();
		} else {
			// Feeds each nonzero code to decodeField until a zero byte; unlike loadAll, it leaves
			// the bounds untouched.
			while (true) {
				int opcode;
				opcode = stream.readUnsignedByte((byte) 5);
				if (opcode == 0) {
					return;
				}

				instance.decodeField(stream, opcode, 409648686);
			}
		}
	}

	public static void decodeInto(MapElementDefinition instance, PacketBuffer2 stream, byte adjustment) {
		if (instance == null) {
			instance.decodeLoop(stream, adjustment);
		}

		// loadAll uses this form with adjustment 56. On the zero terminator both adjustment cases
		// return, and runtime exceptions are rewrapped.
		try {
			while (true) {
				int opcode;
				opcode = stream.readUnsignedByte((byte) 5);
				if (opcode == 0) {
					if (adjustment <= 16) {
						return;
					}

					return;
				}

				instance.decodeField(stream, opcode, 409648686);
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.ac(" + ')');
		}
	}

	public static void decodeAll(MapElementDefinition instance, PacketBuffer2 stream) {
		if (instance == null) {
			instance.getId();
		}

		while (true) {
			int opcode;
			opcode = stream.readUnsignedByte((byte) 5);
			if (opcode == 0) {
				return;
			}

			instance.decodeField(stream, opcode, 409648686);
		}
	}

	/**
	 * Instance form of the decodeInto loop, with the same terminator handling and rewrapping.
	 */
	void decodeLoop(PacketBuffer2 stream, byte adjustment) {
		try {
			while (true) {
				int opcode = stream.readUnsignedByte((byte) 5);
				if (opcode == 0) {
					if (adjustment <= 16) {
						return;
					}

					return;
				}

				this.decodeField(stream, opcode, 409648686);
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.ac(" + ')');
		}
	}

	/**
	 * Walks coords pair by pair, comparing x and y with the current bounds as products with fixed
	 * constants and storing products back. Because of the else-if, a coordinate that sets a new
	 * minimum is not tested against the maximum in the same step. Null coords leave the bounds as
	 * they were.
	 */
	void updateBoundsPlain() {
		if (this.coords != null) {
			for (int i = 0; i < this.coords.length; i += 2) {
				if (this.coords[i] < -1443079795 * this.minX) {
					this.minX = this.coords[i] * 1158648133;
				} else if (this.coords[i] > 1962867689 * this.maxX) {
					this.maxX = this.coords[i] * 25136217;
				}

				if (this.coords[i + 1] < this.minY * 1668039685) {
					this.minY = this.coords[i + 1] * 592832717;
				} else if (this.coords[1 + i] > this.maxY * 202242157) {
					this.maxY = this.coords[i + 1] * 501010789;
				}
			}
		}

	}

	/**
	 * Same comparisons and stores as updateBoundsPlain.
	 */
	void recalculateBounds() {
		if (this.coords != null) {
			for (int i = 0; i < this.coords.length; i += 2) {
				if (this.coords[i] < -1443079795 * this.minX) {
					this.minX = this.coords[i] * 1158648133;
				} else if (this.coords[i] > 1962867689 * this.maxX) {
					this.maxX = this.coords[i] * 25136217;
				}

				if (this.coords[i + 1] < this.minY * 1668039685) {
					this.minY = this.coords[i + 1] * 592832717;
				} else if (this.coords[1 + i] > this.maxY * 202242157) {
					this.maxY = this.coords[i + 1] * 501010789;
				}
			}
		}

	}

	/**
	 * Same pair walk as updateBoundsPlain, with other constants in several comparisons and stores.
	 */
	void updateBoundsScaled() {
		if (this.coords != null) {
			for (int i = 0; i < this.coords.length; i += 2) {
				if (this.coords[i] < -540974492 * this.minX) {
					this.minX = this.coords[i] * 1158648133;
				} else if (this.coords[i] > -1085187541 * this.maxX) {
					this.maxX = this.coords[i] * 1494487556;
				}

				if (this.coords[i + 1] < this.minY * 1668039685) {
					this.minY = this.coords[i + 1] * -2095611552;
				} else if (this.coords[1 + i] > this.maxY * 1998079473) {
					this.maxY = this.coords[i + 1] * -1776151820;
				}
			}
		}

	}

	/**
	 * Same pair walk; it differs from updateBoundsPlain in the minX comparison and the maxX store
	 * constants.
	 */
	void updateBoundsLimits() {
		if (this.coords != null) {
			for (int i = 0; i < this.coords.length; i += 2) {
				if (this.coords[i] < 100241219 * this.minX) {
					this.minX = this.coords[i] * 1158648133;
				} else if (this.coords[i] > 1962867689 * this.maxX) {
					this.maxX = 1713240397 * this.coords[i];
				}

				if (this.coords[i + 1] < this.minY * 1668039685) {
					this.minY = this.coords[i + 1] * 592832717;
				} else if (this.coords[1 + i] > this.maxY * 202242157) {
					this.maxY = this.coords[i + 1] * 501010789;
				}
			}
		}

	}

	public static void updateBoundsOf(MapElementDefinition instance) {
		if (instance == null) {
			instance.updateBoundsScaled();
		} else {
			// Applies the updateBoundsPlain expressions to the given instance.
			if (instance.coords != null) {
				for (int i = 0; i < instance.coords.length; i += 2) {
					if (instance.coords[i] < -1443079795 * instance.minX) {
						instance.minX = instance.coords[i] * 1158648133;
					} else if (instance.coords[i] > 1962867689 * instance.maxX) {
						instance.maxX = instance.coords[i] * 25136217;
					}

					if (instance.coords[i + 1] < instance.minY * 1668039685) {
						instance.minY = instance.coords[i + 1] * 592832717;
					} else if (instance.coords[1 + i] > instance.maxY * 202242157) {
						instance.maxY = instance.coords[i + 1] * 501010789;
					}
				}
			}
		}

	}

	/**
	 * The form loadAll runs after decoding. loadAll passes -1409937382, so no guard returns early
	 * or throws, and the walk matches updateBoundsPlain. Runtime exceptions are rewrapped.
	 */
	void updateBoundsChecked(int dummy) {
		try {
			if (this.coords != null) {
				if (dummy != -1409937382) {
					return;
				}

				for (int i = 0; i < this.coords.length; i += 2) {
					if (this.coords[i] < -1443079795 * this.minX) {
						if (dummy != -1409937382) {
							throw new IllegalStateException();
						}

						this.minX = this.coords[i] * 1158648133;
					} else if (this.coords[i] > 1962867689 * this.maxX) {
						if (dummy != -1409937382) {
							return;
						}

						this.maxX = this.coords[i] * 25136217;
					}

					if (this.coords[i + 1] < this.minY * 1668039685) {
						if (dummy != -1409937382) {
							throw new IllegalStateException();
						}

						this.minY = this.coords[i + 1] * 592832717;
					} else if (this.coords[1 + i] > this.maxY * 202242157) {
						if (dummy != -1409937382) {
							return;
						}

						this.maxY = this.coords[i + 1] * 501010789;
					}
				}
			}

		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.au(" + ')');
		}
	}

	/**
	 * Picks altSpriteId when getAlt is true, else spriteId, and loads that image through
	 * loadModel. With getAlt true, dummy must be -942547317, which is what getIconModel passes.
	 */
	public DecodedImage getModel(boolean getAlt, int dummy) {
		try {
			int id;
			if (getAlt) {
				if (dummy != -942547317) {
					throw new IllegalStateException();
				}

				id = this.altSpriteId * 1710391431;
			} else {
				id = this.spriteId * 259744139;
			}

			return this.loadModel(id, 684034092);
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.as(" + ')');
		}
	}

	public int getId() {
		return this.id * -680855697;
	}

	public int getIdByte(byte dummy) {
		try {
			return this.id * -680855697;
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.ap(" + ')');
		}
	}

	public DecodedImage getIconModel(boolean getAlt) {
		return this.getModel(getAlt, -942547317);
	}

	public DecodedImage getAltModel(boolean getAlt) {
		return this.loadModel(getAlt ? 1710391431 * this.altSpriteId : this.spriteId * -1763614343, 1619275132);
	}

	public DecodedImage getHoverModel(boolean getAlt) {
		return this.loadModel(getAlt ? this.altSpriteId * 1710391431 : 259744139 * this.spriteId, -564743775);
	}

	public SpritePixels getMapIcon(boolean getAlt) {
		return this.getIconModel(getAlt);
	}

	/**
	 * Returns the loaded definition for an index within definitions that holds one. Otherwise it
	 * returns a new default definition with that id, which is not stored, so two misses for the
	 * same index give different objects; index -1 takes this path. The three lookups after this
	 * one behave the same way.
	 */
	public static MapElementDefinition findDefinition(int index) {
		return index >= 0 && index < definitions.length && definitions[index] != null ? definitions[index] : new MapElementDefinition(index);
	}

	public static MapElementDefinition lookupDefinition(int index) {
		return index >= 0 && index < definitions.length && definitions[index] != null ? definitions[index] : new MapElementDefinition(index);
	}

	public static MapElementDefinition fetchDefinition(int index) {
		return index >= 0 && index < definitions.length && definitions[index] != null ? definitions[index] : new MapElementDefinition(index);
	}

	public static MapElementDefinition getDefinition(int index) {
		return index >= 0 && index < definitions.length && definitions[index] != null ? definitions[index] : new MapElementDefinition(index);
	}

	/**
	 * Saves the sprite archive first so later image loads use it. It then fills every slot below
	 * the count with a new definition, but decodes and bounds only those whose group data is
	 * non-null. With a count of 3, slots 0 to 2 are filled even if some groups are missing.
	 */
	public static void loadAll(Archive configArchive, Archive spriteArchive) {
		archive = spriteArchive;
		counter = Archive.readCount(configArchive, -1442086100, 2053280277) * 890499453;
		definitions = new MapElementDefinition[-1477128235 * counter];

		for (int i = 0; i < counter * -1477128235; ++i) {
			byte[] data = configArchive.readGroup(588418032, i, -1381144074);
			definitions[i] = new MapElementDefinition(i);
			if (data != null) {
				decodeInto(definitions[i], new PacketBuffer2(data), (byte) 56);
				// Bounds are computed after decoding because they depend on coords from field 15.
				definitions[i].updateBoundsChecked(-1409937382);
			}
		}

	}

	/**
	 * Negative ids yield null without touching the cache. Otherwise a cached image is returned, or
	 * ArchiveIndex.load is called with the sprite archive, the id and 0. Only a non-null result is
	 * cached, so an id that fails to load is retried on every call. Callers here pass 684034092,
	 * 1619275132 or -564743775, so the guards comparing with -1463071437 do not throw.
	 */
	DecodedImage loadModel(int id, int dummy) {
		try {
			if (id < 0) {
				if (dummy == -1463071437) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				DecodedImage model = (DecodedImage) definitionCache.get(id);
				if (model != null) {
					return model;
				} else {
					model = ArchiveIndex.load(archive, id, 0, 1046348836);
					if (null != model) {
						if (dummy == -1463071437) {
							throw new IllegalStateException();
						}

						definitionCache.put(model, id);
					}

					return model;
				}
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.ah(" + ')');
		}
	}

	/**
	 * Same lookup as loadModel, without the guard argument.
	 */
	DecodedImage getCachedModel(int id) {
		if (id < 0) {
			return null;
		} else {
			DecodedImage model = (DecodedImage) definitionCache.get(id);
			if (model != null) {
				return model;
			} else {
				model = ArchiveIndex.load(archive, id, 0, -1893140025);
				if (null != model) {
					definitionCache.put(model, id);
				}

				return model;
			}
		}
	}

	/**
	 * Reads blocks that each open with a 0 byte and hold entries up to a 255 byte, and ends at a
	 * 255 where a block would start. It returns the single int found, or null if none; a stream
	 * starting with 255 returns null. Each entry needs a key of 0 followed by a 4-byte int. A
	 * nonzero key, a second value, or an opening byte other than 0 or 255 throws. Every path
	 * throws unless adjustment is greater than -150750285.
	 */
	static Integer decodeNullableInt(PacketBuffer2 stream, int adjustment) {
		try {
			int value = 0;
			boolean found = false;

			while (true) {
				int marker = stream.readUnsignedByte((byte) 5);
				if (255 == marker) {
					if (adjustment <= -150750285) {
						throw new IllegalStateException();
					}

					return found ? Integer.valueOf(value) : null;
				}

				if (marker != 0) {
					if (adjustment <= -150750285) {
						throw new IllegalStateException();
					}

					throw new IllegalStateException("");
				}

				while (stream.readUnsignedByte((byte) 5) != 255) {
					stream.position -= 944624261;
					int key = stream.readUnsignedShort(2105810978);
					if (key != 0) {
						if (adjustment <= -150750285) {
							throw new IllegalStateException();
						}

						throw new IllegalStateException("");
					}

					// only one value may be present
					if (found) {
						if (adjustment <= -150750285) {
							throw new IllegalStateException();
						}

						throw new IllegalStateException("");
					}

					value = PacketBuffer2.readInt(stream, (byte) 5);
					found = true;
				}
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "ho.al(" + ')');
		}
	}

	public int getCategory() {
		return this.category * -349571747;
	}
}
