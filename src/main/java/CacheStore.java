/**
 * Decodes definitions from byte records of opcode-tagged fields, where an opcode of 0 ends the
 * record, and caches them by id. On a cache miss each loader fetches the record from the archive
 * in LocationState.renderer and decodes it into a fresh object. It then builds the location from
 * the base and offset fields and stores the object in the shared cache. That archive has to be set
 * by setArchive or setLoader before the first miss. Numeric fields are kept multiplied by
 * constants, and the getters multiply them by other constants rather than returning them as
 * stored.
 */
public class CacheStore extends BaseHolder {
	/**
	 * Sets the defaults an id keeps when its record is missing or leaves a field out; actions gets
	 * five slots, one for each opcode 15 to 19.
	 */
	CacheStore() {
		actions = new String[5];
		members = false;
		health = 0;
		scale = 0;
		offsetX = 0;
		offsetY = 0;
		baseX = 0;
		baseY = 0;
		size = 0;
	}

	public static void updateLocation(CacheStore store) {
		// Multiplies baseY and offsetY by different constants than initLocation and updateBounds
		// use, so its location can differ from theirs for the same fields.
		store.location = new ShapeRotations(-304469001 * store.baseX, store.baseY * 1467594915,
				store.offsetX * 467270011, 1427875161 * store.offsetY);
		int offset = 362;
		// the shifted copy is built but never stored
		new ShapeRotations(offset + -1172557025 * store.baseX, offset + store.baseY * -409475182,
				467270011 * store.offsetX, 1992574882 * store.offsetY);
	}

	public static ShapeRotations locationOf(CacheStore cacheStore, int dummy) {
		if (cacheStore == null) {
			return cacheStore.getLocationAt(dummy);
		}
		try {
			return cacheStore.location;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.am(").append(')').toString());
		}
	}

	/**
	 * Applies one field for an opcode the caller has already read, and consumes only that field's
	 * payload so the buffer is left at the next opcode. Opcode 14 carries no payload.
	 */
	void readField(PacketBuffer2 packetBuffer, int opcode, int dummy) {
		try {
			switch (opcode) {
			case 2:
				this.size = packetBuffer.readUnsignedByte((byte) 5) * 486854769;
				break;
			case 4:
				this.health = PacketBuffer2.readSignedShortStatic(packetBuffer, 1203496685) * -1633540561;
				break;
			case 5:
				this.scale = PacketBuffer2.readSignedShortStatic(packetBuffer, 550336634) * -1244363949;
				break;
			case 6:
				this.offsetX = PacketBuffer2.readSignedShortStatic(packetBuffer, 731588388) * -828834381;
				break;
			case 7:
				this.offsetY = PacketBuffer2.readSignedShortStatic(packetBuffer, 647890703) * -1699321615;
				break;
			case 8:
				this.baseX = packetBuffer.readUnsignedShort(1395168093) * 282330567;
				break;
			case 9:
				this.baseY = packetBuffer.readUnsignedShort(1477483833) * -1238237781;
				break;
			case 12:
				this.name = PacketBuffer2.readString(packetBuffer, (byte) 9);
				break;
			case 14:
				this.members = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// Maps opcodes 15 to 19 onto indexes 0 to 4 of the five-slot array; for example
				// opcode 17 writes actions[2].
				int index = opcode - 15;
				this.actions[index] = PacketBuffer2.readString(packetBuffer, (byte) -35);
				// An action equal to MarkerSprites.hiddenAction, ignoring case, is stored as null
				// rather than as its text.
				if (this.actions[index].equalsIgnoreCase(MarkerSprites.hiddenAction)) {
					this.actions[index] = null;
				}
				break;
			case 20:
				// The value is read and dropped only to move past its two bytes, so the next
				// opcode is read from the right position.
				packetBuffer.readUnsignedShort(1959639526);
				break;
			// Unknown opcodes consume nothing, so any payload they carry would be read as the
			// following opcode.
			default:
				break;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.av(").append(')').toString());
		}
	}

	/**
	 * Builds location from the decoded base and offset fields; the loaders call it after decoding,
	 * since before that those fields still hold their zero defaults.
	 */
	void initLocation(int dummy) {
		try {
			this.location = new ShapeRotations(-304469001 * this.baseX, this.baseY * 30479619,
					this.offsetX * 467270011, this.offsetY * -1940682735);
			int offset = 362;
			new ShapeRotations(-304469001 * this.baseX + offset, this.baseY * 30479619 + offset,
					this.offsetX * 467270011, this.offsetY * -1940682735);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.au(").append(')').toString());
		}
	}

	public static void decodeAll(CacheStore thiz, PacketBuffer2 pb) {
		if (thiz == null) {
			thiz.getBaseLocation();
		}
		// Reads opcodes until a 0; for example the bytes 14, 0 set members and stop, and the 0
		// itself never reaches readField. Unlike decode, no magic value is checked.
		while (true) {
			int opcode = pb.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			thiz.readField(pb, opcode, 1546308044);
		}
	}

	/**
	 * Returns size multiplied by a constant rather than the stored value; dummy does not affect
	 * the result.
	 */
	public int getSize(int dummy) {
		try {
			return this.size * -2002980719;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.as(").append(')').toString());
		}
	}

	public int getHealth(short dummy) {
		try {
			return this.health * -1717116721;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.ah(").append(')').toString());
		}
	}

	static final void drawMapIcon(Actor2 actor, int x, int y, int fillerTexture, int check) {
		try {
			// Looks up the actor's sprite mask through GameState.interfaceLoader and does nothing
			// when there is none.
			SpriteMask icon = Actor2.getSpriteMask(actor, GameState.interfaceLoader, false, -1106065950);
			if (icon == null) {
				if (check >= -351966236) {
					throw new IllegalStateException();
				}
				return;
			}
			// While client.minimapState, read through its multiplier, is below 3, the mask is
			// drawn rotated by client.cameraYaw; otherwise Rasterizer.fillMask fills the mask area
			// at the same point with 0.
			if (-1178249461 * client.minimapState < 3) {
				if (check >= -351966236) {
					throw new IllegalStateException();
				}
				SharedConfig.graphics.drawRotatedMask(x, y, -964726337 * icon.width, 1418256767 * icon.height, 25, 25,
						2141292215 * client.cameraYaw, 256, icon.lineOffsets, icon.lineWidths);
			} else {
				Rasterizer.fillMask(x, y, 0, icon.lineOffsets, icon.lineWidths);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.ob(").append(')').toString());
		}
	}

	public int getScale(int dummy) {
		try {
			return 770750683 * this.scale;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.ap(").append(')').toString());
		}
	}

	/**
	 * Same opcode table and multipliers as readField but without the exception wrapping; unmatched
	 * opcodes also consume nothing.
	 */
	void readProperty(PacketBuffer2 packetBuffer, int opcode) {
		switch (opcode) {
		case 2:
			this.size = packetBuffer.readUnsignedByte((byte) 5) * 486854769;
			break;
		case 4:
			this.health = PacketBuffer2.readSignedShortStatic(packetBuffer, 592382340) * -1633540561;
			break;
		case 5:
			this.scale = PacketBuffer2.readSignedShortStatic(packetBuffer, 926609261) * -1244363949;
			break;
		case 6:
			this.offsetX = PacketBuffer2.readSignedShortStatic(packetBuffer, 1761519593) * -828834381;
			break;
		case 7:
			this.offsetY = PacketBuffer2.readSignedShortStatic(packetBuffer, 2041892340) * -1699321615;
			break;
		case 8:
			this.baseX = packetBuffer.readUnsignedShort(-215961217) * 282330567;
			break;
		case 9:
			this.baseY = packetBuffer.readUnsignedShort(891467830) * -1238237781;
			break;
		case 12:
			this.name = PacketBuffer2.readString(packetBuffer, (byte) 26);
			break;
		case 14:
			this.members = true;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			int index = opcode - 15;
			this.actions[index] = PacketBuffer2.readString(packetBuffer, (byte) 65);
			if (this.actions[index].equalsIgnoreCase(MarkerSprites.hiddenAction)) {
				this.actions[index] = null;
			}
			break;
		case 20:
			packetBuffer.readUnsignedShort(1969462046);
		}
	}

	/**
	 * Sets the archive that getDefinition, fetchDefinition and loadDefinition read; setLoader
	 * writes the same field.
	 */
	public static void setArchive(Archive c) {
		LocationState.renderer = c;
	}

	public static CacheStore getDefinition(int id) {
		// A hit returns whatever the cache holds for the id, without decoding again.
		CacheStore store = (CacheStore) cache.get(id);
		if (store != null) {
			return store;
		} else {
			byte[] data = LocationState.renderer.getFile(72, id, 624953296);
			store = new CacheStore();
			// A missing record leaves the constructor defaults in place, and that object is still
			// cached, so the archive is not asked again for this id while the entry stays.
			if (data != null) {
				store.decode(new PacketBuffer2(data), 1119243444);
			}

			// Must run after decode, because it reads baseX, baseY, offsetX and offsetY, which
			// would otherwise still be zero.
			store.initLocation(1641705014);
			cache.put(store, id);
			return store;
		}
	}

	/**
	 * Same steps and archive index as getDefinition; only the trailing argument to getFile
	 * differs.
	 */
	public static CacheStore fetchDefinition(int id) {
		CacheStore store = (CacheStore) cache.get(id);
		if (store != null) {
			return store;
		} else {
			byte[] data = LocationState.renderer.getFile(72, id, -1687800709);
			store = new CacheStore();
			if (data != null) {
				store.decode(new PacketBuffer2(data), 1119243444);
			}

			store.initLocation(1912374673);
			cache.put(store, id);
			return store;
		}
	}

	/**
	 * Follows getDefinition but passes -1962522967 instead of 72 as the first argument to getFile.
	 */
	public static CacheStore loadDefinition(int id) {
		CacheStore store = (CacheStore) cache.get(id);
		if (store != null) {
			return store;
		} else {
			byte[] data = LocationState.renderer.getFile(-1962522967, id, -1316696651);
			store = new CacheStore();
			if (data != null) {
				store.decode(new PacketBuffer2(data), 1119243444);
			}

			store.initLocation(837300833);
			cache.put(store, id);
			return store;
		}
	}

	/**
	 * Instance form of decodeAll: reads opcodes up to the terminating 0 and skips the magic check
	 * that decode performs.
	 */
	void decodeLoop(PacketBuffer2 packetBuffer) {
		while (true) {
			int opcode = packetBuffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.readField(packetBuffer, opcode, 1873691422);
		}
	}

	/**
	 * Same multipliers as initLocation, without the exception wrapping.
	 */
	void computeLocation() {
		this.location = new ShapeRotations(-304469001 * this.baseX, this.baseY * 30479619, this.offsetX * 467270011,
				this.offsetY * -1940682735);
		int offset = 362;
		new ShapeRotations(-304469001 * this.baseX + offset, this.baseY * 30479619 + offset, this.offsetX * 467270011,
				this.offsetY * -1940682735);
	}

	public static void setLoader(Archive c) {
		LocationState.renderer = c;
	}

	/**
	 * Same opcode layout as readField, but opcodes 2 and 6 store their values with different
	 * multipliers than readField uses.
	 */
	void readMember(PacketBuffer2 packetBuffer, int opcode) {
		switch (opcode) {
		case 2:
			this.size = packetBuffer.readUnsignedByte((byte) 5) * 276758391;
			break;
		case 4:
			this.health = PacketBuffer2.readSignedShortStatic(packetBuffer, 2007115383) * -1633540561;
			break;
		case 5:
			this.scale = PacketBuffer2.readSignedShortStatic(packetBuffer, 1772918919) * -1244363949;
			break;
		case 6:
			this.offsetX = PacketBuffer2.readSignedShortStatic(packetBuffer, 1904682071) * 1133991862;
			break;
		case 7:
			this.offsetY = PacketBuffer2.readSignedShortStatic(packetBuffer, 786955631) * -1699321615;
			break;
		case 8:
			this.baseX = packetBuffer.readUnsignedShort(1798179886) * 282330567;
			break;
		case 9:
			this.baseY = packetBuffer.readUnsignedShort(1676492801) * -1238237781;
			break;
		case 12:
			this.name = PacketBuffer2.readString(packetBuffer, (byte) 22);
			break;
		case 14:
			this.members = true;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			int index = opcode - 15;
			this.actions[index] = PacketBuffer2.readString(packetBuffer, (byte) 8);
			if (this.actions[index].equalsIgnoreCase(MarkerSprites.hiddenAction)) {
				this.actions[index] = null;
			}
			break;
		case 20:
			packetBuffer.readUnsignedShort(1017468299);
		}
	}

	/**
	 * Consumes the record up to its 0 terminator and then checks magic. The loaders all pass
	 * 1119243444; any other value throws IllegalStateException after the fields have already been
	 * set.
	 */
	void decode(PacketBuffer2 pb, int magic) {
		try {
			while (true) {
				int opcode = pb.readUnsignedByte((byte) 5);
				if (0 == opcode) {
					break;
				}

				this.readField(pb, opcode, 1379388853);
			}

			if (magic != 1119243444) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.ac(").append(')').toString());
		}
	}

	/**
	 * Static form of initLocation with the same multipliers.
	 */
	public static void updateBounds(CacheStore store) {
		store.location = new ShapeRotations(-304469001 * store.baseX, store.baseY * 30479619,
				store.offsetX * 467270011, store.offsetY * -1940682735);
		int offset = 362;
		new ShapeRotations(offset + store.baseX * -304469001, offset + store.baseY * 30479619,
				store.offsetX * 467270011, store.offsetY * -1940682735);
	}

	/**
	 * Uses a different multiplier from getSize; getSizeRaw uses the same one as getSize.
	 */
	public int getSizeAlt() {
		return this.size * -1260204180;
	}

	public int getSizeRaw() {
		return size * -2002980719;
	}

	/**
	 * Uses a different multiplier from getHealth.
	 */
	public int getHealthAlt() {
		return health * -230261395;
	}

	/**
	 * Same opcode layout as readField, but opcodes 7, 8 and 9 store their values with different
	 * multipliers.
	 */
	void readOption(PacketBuffer2 packetBuffer, int opcode) {
		switch (opcode) {
		case 2:
			this.size = packetBuffer.readUnsignedByte((byte) 5) * 486854769;
			break;
		case 4:
			this.health = PacketBuffer2.readSignedShortStatic(packetBuffer, 825998984) * -1633540561;
			break;
		case 5:
			this.scale = PacketBuffer2.readSignedShortStatic(packetBuffer, 491679990) * -1244363949;
			break;
		case 6:
			this.offsetX = PacketBuffer2.readSignedShortStatic(packetBuffer, 1424074722) * -828834381;
			break;
		case 7:
			this.offsetY = PacketBuffer2.readSignedShortStatic(packetBuffer, 1696820527) * 1768791378;
			break;
		case 8:
			this.baseX = packetBuffer.readUnsignedShort(1678053777) * -207976062;
			break;
		case 9:
			this.baseY = packetBuffer.readUnsignedShort(2133753523) * 77587885;
			break;
		case 12:
			this.name = PacketBuffer2.readString(packetBuffer, (byte) -69);
			break;
		case 14:
			this.members = true;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			int index = opcode - 15;
			this.actions[index] = PacketBuffer2.readString(packetBuffer, (byte) 18);
			if (this.actions[index].equalsIgnoreCase(MarkerSprites.hiddenAction)) {
				this.actions[index] = null;
			}
			break;
		case 20:
			packetBuffer.readUnsignedShort(1457260797);
		}
	}

	public static Object decodeValue(ArrayType arrayType, PacketBuffer2 buffer) {
		return arrayType.codec.decode(buffer, (short) -25382);
	}

	public int getHealth() {
		return this.health * -1717116721;
	}

	public int getScaleRaw() {
		return 770750683 * this.scale;
	}

	/**
	 * getLocation, getBaseLocation and getLocationAt all return this field, which stays null until
	 * a location builder has run.
	 */
	public ShapeRotations getLocation() {
		return this.location;
	}

	public ShapeRotations getBaseLocation() {
		return this.location;
	}

	public ShapeRotations getLocationAt(int dummy) {
		try {
			return this.location;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hb.am(").append(')').toString());
		}
	}

	/**
	 * Set only by initLocation, computeLocation, updateBounds and updateLocation.
	 */
	ShapeRotations location;
	/**
	 * Five slots filled by opcodes 15 to 19; a slot stays null when its opcode is absent or its
	 * action is hidden.
	 */
	String[] actions;
	static final int HEALTH_OPCODE = 4;
	static final int SCALE_OPCODE = 5;
	/**
	 * Keeps MarkerSprites.defaultName unless opcode 12 replaces it.
	 */
	public String name = MarkerSprites.defaultName;
	static LruCache cache = new LruCache(64);
	/**
	 * Opcode 14 sets this to true, and no decoder path sets it back to false.
	 */
	public boolean members;
	int health;
	int scale;
	int offsetX;
	int offsetY;
	int baseX;
	int baseY;
	static final int SIZE_OPCODE = 2;
	static final int OFFSETX_OPCODE = 6;
	static PageLoader pool;
	public static final int DEFAULT_FLAGS = 65;
	public static final int NO_VALUE = -1;
	int size;

}
