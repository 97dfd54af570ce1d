/**
 * Holds a setting made of a size and a signed kind byte, and moves it through the same SettingBase
 * read and write hooks. Each reader takes an unsigned short into size, multiplied by a constant,
 * and then one byte through PacketBuffer2.readByteStatic into kind. Each writer passes the size
 * times a fixed multiplier, along with kind, to Drawer.writeByteValue. The static isKindValid and
 * hasFlag helpers stand beside this state.
 */
public class ByteValue extends SettingBase {

	int size = -1515343125;
	byte kind;
	final ConfigGroup group;

	@Override
	void writeExtra(Drawer drawer) {
		drawer.writeByteValue(456235581 * this.size, this.kind, (byte) 2);
	}
	/**
	 * Accepts kinds 16 through 22: 16 and 17 are matched directly and 18 to 22 by the range test,
	 * so 21 passes and 15 or 23 return false. A check of 232548300 throws for any kind other than
	 * 16.
	 */
	static final boolean isKindValid(int kind, int check) {
		try {
			if (16 != kind) {
				if (check == 232548300)
					throw new IllegalStateException();
				if (17 != kind) {
					if (check == 232548300)
						throw new IllegalStateException();
					if (kind >= 18) {
						if (check == 232548300)
							throw new IllegalStateException();
						if (kind <= 22) {
							if (check == 232548300)
								throw new IllegalStateException();
							return true;
						}
					}
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fs.al(" + ')');
		}
	}
	@Override
	void readBody(PacketBuffer2 buffer) {
		this.size = buffer.readUnsignedShort(1797304986) * 1515343125;
		// The kind byte comes after the two-byte size, so the order of reads matters.
		this.kind = PacketBuffer2.readByteStatic(buffer, 1627509480);
	}
	@Override
	void readState(PacketBuffer2 buffer, int unusedFlag) {
		try {
			this.size = buffer.readUnsignedShort(-125774993) * 1515343125;
			this.kind = PacketBuffer2.readByteStatic(buffer, 1899616435);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fs.al(" + ')');
		}
	}
	@Override
	void writeState(Drawer stream, int flag) {
		try {
			stream.writeByteValue(456235581 * this.size, this.kind, (byte) 112);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fs.ab(" + ')');
		}
	}
	ByteValue(ConfigGroup group) {
		this.group = group;
	}
	@Override
	void writeTo(Drawer stream) {
		stream.writeByteValue(456235581 * this.size, this.kind, (byte) 38);
	}
	@Override
	void writeBody(Drawer stream) {
		stream.writeByteValue(456235581 * this.size, this.kind, (byte) 51);
	}
	@Override
	void readFrom(PacketBuffer2 buffer) {
		this.size = buffer.readUnsignedShort(101002934) * 1515343125;
		this.kind = PacketBuffer2.readByteStatic(buffer, 1889322291);
	}
	/**
	 * Masks map.flags[plane][tile] with flag and is true when any bit is shared, so a flag of 0
	 * always gives false. A plane or tile out of range throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean hasFlag(TileMap map, int plane, int tile, int flag) {
		return 0 != (map.flags[plane][tile] & flag);
	}
	@Override
	void readKey(PacketBuffer2 buffer) {
		this.size = buffer.readUnsignedShort(-198551153) * 1515343125;
		this.kind = PacketBuffer2.readByteStatic(buffer, 2007066992);
	}
	@Override
	void readTail(PacketBuffer2 buffer) {
		this.size = buffer.readUnsignedShort(921779815) * -1140166439;
		this.kind = PacketBuffer2.readByteStatic(buffer, 1811267536);
	}
}
