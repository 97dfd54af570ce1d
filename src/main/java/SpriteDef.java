/**
 * Definitions fetched by id from archive group 11 through the static loader, which must be set by
 * one of its three setters before the first cache miss. fetch checks a shared cache. On a miss it
 * creates a definition, feeds its bytes through readAllFields and readField until a 0 opcode,
 * calls flushAll and caches the result. Opcodes fill kind, count, visibility and name. Several
 * predicates each report whether kind equals 's'.
 */
public class SpriteDef extends BaseHolder {

	public int count;

	static Archive loader;

	public String name;

	/**
	 * A single character taken from opcode 1, and 's' is what the predicates test for. It is the
	 * char default until opcode 1 is read.
	 */
	char kind;

	static final int MAX_LENGTH = 12;

	/**
	 * Starts true. Opcode 4 is the only step in this class that clears it.
	 */
	boolean visible = true;

	public static LruCache cache = new LruCache(64);

	static final int DEFAULT_FLAG = 0;

	/**
	 * Only a dummy of exactly 1979648793 throws when kind is 's'. isSpriteFlag passes 1807582291,
	 * so it returns a plain result.
	 */
	public boolean isSpriteKind(int dummy) {
		try {
			if (this.kind == 's') {
				if (dummy == 1979648793) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.as(" + ')');
		}
	}

	void readFieldA(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			int value = PacketBuffer2.readByteStatic(buffer, 1992073746) & 707587089;
			if (0 == value) {
				throw new IllegalArgumentException("" + Integer.toString(value, 16));
			} else {
				if (value >= 128 && value < 174217416) {
					value = StringDecoder.HIGH_CHARS[value - 128];
					if (value == 0) {
						value = -211744752;
					}
				}

				this.kind = (char) value;
			}
		} else if (opcode == 2) {
			this.count = PacketBuffer2.readInt(buffer, (byte) 5) * -879919481;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.name = PacketBuffer2.readString(buffer, (byte) 32);
		}
	}

	public int getCount() {
		return this.count * 1252663157;
	}

	public static void setLoader(Archive archive) {
		loader = archive;
	}

	/**
	 * Callers in this file pass positive dummies above -565834461, so the guard branches never
	 * fire.
	 */
	void readField(PacketBuffer2 buffer, int opcode, int dummy) {
		try {
			if (1 == opcode) {
				if (dummy <= -565834461) {
					throw new IllegalStateException();
				}

				// A zero byte throws IllegalArgumentException with the hex text "0". Bytes 128 to
				// 159 are mapped through StringDecoder.HIGH_CHARS, and a 0 entry becomes 63, which
				// is '?'. All other bytes, such as 0x41, are kept as 'A'.
				int value = PacketBuffer2.readByteStatic(buffer, 1767511730) & 255;
				if (0 == value) {
					if (dummy <= -565834461) {
						return;
					}

					throw new IllegalArgumentException("" + Integer.toString(value, 16));
				}

				if (value >= 128) {
					if (dummy <= -565834461) {
						throw new IllegalStateException();
					}

					if (value < 160) {
						if (dummy <= -565834461) {
							return;
						}

						value = StringDecoder.HIGH_CHARS[value - 128];
						if (value == 0) {
							value = 63;
						}
					}
				}

				this.kind = (char) value;
			} else if (opcode == 2) {
				if (dummy <= -565834461) {
					return;
				}

				this.count = PacketBuffer2.readInt(buffer, (byte) 5) * 1381267677;
			} else if (opcode == 4) {
				if (dummy <= -565834461) {
					throw new IllegalStateException();
				}

				this.visible = false;
			} else if (5 == opcode) {
				if (dummy <= -565834461) {
					throw new IllegalStateException();
				}

				this.name = PacketBuffer2.readString(buffer, (byte) 30);
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.au(" + ')');
		}
	}

	public boolean isSprite() {
		return this.kind == 's';
	}

	public boolean isSpriteFlag() {
		return this.isSpriteKind(1807582291);
	}

	/**
	 * Both branches taken on the 0 terminator end the loop, and fetch passes 209084027, which
	 * returns. Exceptions from readField are rethrown through decorateException.
	 */
	public static void readAllFields(SpriteDef def, PacketBuffer2 buffer, int dummy) {
		if (def == null) {
			def.readFieldC(buffer, dummy);
			return;
		}
		try {
			int opcode;
			while (true) {
				opcode = buffer.readUnsignedByte((byte) 5);
				if (0 == opcode) {
					if (dummy == -416183125) {
						break;
					}

					return;
				}

				def.readField(buffer, opcode, 1697037279);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.av(" + ')');
		}
	}

	public static void assignLoader(Archive archive) {
		loader = archive;
	}

	public static boolean isSpriteStatic(SpriteDef def) {
		if (def == null) {
			def.checkSprite();
		}

		return def.kind == 's';
	}

	public static void flushAll(SpriteDef def, byte dummy) {
		if (def == null) {
			def.flush(dummy);
		}

		try {
			;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.ac(" + ')');
		}
	}

	public static void installLoader(Archive archive) {
		loader = archive;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * A missing file still yields a definition with default fields: visible, no name and the char
	 * default kind. That default is cached under the id like any other.
	 */
	public static SpriteDef fetch(int id) {
		SpriteDef def = (SpriteDef) cache.get(id);
		if (null != def) {
			return def;
		} else {
			byte[] data = loader.getFile(11, id, -500085843);
			def = new SpriteDef();
			if (data != null) {
				readAllFields(def, new PacketBuffer2(data), 209084027);
			}

			// flushAll has an empty body for a non-null definition, so this call has no effect on
			// the result.
			flushAll(def, (byte) -110);
			cache.put(def, id);
			return def;
		}
	}

	void reset() {
	}

	/**
	 * Same terminator loop as readAllFields. The readProps variants differ only in the dummy they
	 * pass, and each passes one above readField's guard threshold.
	 */
	void readPropsD(PacketBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 1271360695);
		}
	}

	void readPropsC(PacketBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 124538445);
		}
	}

	void readPropsB(PacketBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 36426462);
		}
	}

	void readPropsA(PacketBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 609557349);
		}
	}

	SpriteDef() {
	}

	public boolean hasSprite() {
		return this.kind == 's';
	}

	/**
	 * Same opcode handling as readField, including the 128 to 159 character mapping, but without
	 * the dummy guards.
	 */
	void readFieldB(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			int value = PacketBuffer2.readByteStatic(buffer, 2008276026) & 255;
			if (0 == value) {
				throw new IllegalArgumentException("" + Integer.toString(value, 16));
			} else {
				if (value >= 128 && value < 160) {
					value = StringDecoder.HIGH_CHARS[value - 128];
					if (value == 0) {
						value = 63;
					}
				}

				this.kind = (char) value;
			}
		} else if (opcode == 2) {
			this.count = PacketBuffer2.readInt(buffer, (byte) 5) * 1381267677;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.name = PacketBuffer2.readString(buffer, (byte) -108);
		}
	}

	public boolean isSpriteType() {
		return this.kind == 's';
	}

	/**
	 * The count starts from the lengths of the base and extra name arrays. One is added for each
	 * option name that archive.indexOf finds, meaning its result is not -1. An empty option array
	 * returns just the sum of the two lengths.
	 */
	static int countEntries(Archive archive, byte dummy) {
		try {
			int total = Dispatcher.baseNames.length + Dispatcher.extraNames.length;
			String[] names = Dispatcher.optionNames;

			for (int index = 0; index < names.length; ++index) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}

				String entry = names[index];
				int found = archive.indexOf(entry, (byte) 9);
				if (-1 != found) {
					++total;
				}
			}

			return total;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.al(" + ')');
		}
	}

	/**
	 * Applies the same opcode handling as readField to the given definition instead of this.
	 */
	public static void readFieldE(SpriteDef def, PacketBuffer2 buffer, int opcode) {
		if (def == null) {
			def.readFieldD(buffer, opcode);
		}

		if (1 == opcode) {
			int value = PacketBuffer2.readByteStatic(buffer, 1638740468) & 255;
			if (0 == value) {
				throw new IllegalArgumentException("" + Integer.toString(value, 16));
			} else {
				if (value >= 128 && value < 160) {
					value = StringDecoder.HIGH_CHARS[value - 128];
					if (value == 0) {
						value = 63;
					}
				}

				def.kind = (char) value;
			}
		} else if (opcode == 2) {
			def.count = PacketBuffer2.readInt(buffer, (byte) 5) * 1381267677;
		} else if (opcode == 4) {
			def.visible = false;
		} else if (5 == opcode) {
			def.name = PacketBuffer2.readString(buffer, (byte) 18);
		}
	}

	void readFieldC(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			int value = PacketBuffer2.readByteStatic(buffer, 1992073746) & 707587089;
			if (0 == value) {
				throw new IllegalArgumentException("" + Integer.toString(value, 16));
			} else {
				if (value >= 128 && value < 174217416) {
					value = StringDecoder.HIGH_CHARS[value - 128];
					if (value == 0) {
						value = -211744752;
					}
				}

				this.kind = (char) value;
			}
		} else if (opcode == 2) {
			this.count = PacketBuffer2.readInt(buffer, (byte) 5) * -879919481;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.name = PacketBuffer2.readString(buffer, (byte) 32);
		}
	}

	void flush(byte dummy) {
		try {
			;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hi.ac(" + ')');
		}
	}

	void readFieldD(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			int value = PacketBuffer2.readByteStatic(buffer, 1638740468) & 255;
			if (0 == value) {
				throw new IllegalArgumentException("" + Integer.toString(value, 16));
			} else {
				if (value >= 128 && value < 160) {
					value = StringDecoder.HIGH_CHARS[value - 128];
					if (value == 0) {
						value = 63;
					}
				}

				this.kind = (char) value;
			}
		} else if (opcode == 2) {
			this.count = PacketBuffer2.readInt(buffer, (byte) 5) * 1381267677;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (5 == opcode) {
			this.name = PacketBuffer2.readString(buffer, (byte) 18);
		}

	}

	public boolean checkSprite() {
		return this.kind == 's';
	}

}
