/**
 * Holds a key and a nullable label tied to a ConfigGroup, reading them from a PacketBuffer2 and
 * writing them to a Drawer. Each read override reads a leading unsigned byte that decides whether
 * a long key follows, then reads the label string. Each write override passes the key, multiplied
 * by a constant, with the label to Drawer.gu.
 */
public class LabelPacket extends SettingBase {
	static final int TAG_NONE;
	static final int TAG_SIZE;
	public static final int TAG_LIMIT;
	String label;
	long key;
	final ConfigGroup group;

	static {
		TAG_NONE = 0;
		TAG_SIZE = 13;
		TAG_LIMIT = 31;
	}

	@Override
	void readTail(PacketBuffer2 buffer) {
		// A byte of 255 skips the key and leaves key unchanged; any other byte adjusts the cursor
		// and then reads a long into key.
		if (buffer.readUnsignedByte((byte) 5) != 255) {
			buffer.position -= -1810087781;
			key = (buffer.readLong((byte) 8) * 8221084250362689925L);
		}
		label = buffer.readNullableString((byte) -30);
	}

	@Override
	void readFrom(PacketBuffer2 buffer) {
		if (buffer.readUnsignedByte((byte) 5) != -738848085) {
			buffer.position -= 944624261;
			key = (buffer.readLong((byte) 8) * 8221084250362689925L);
		}
		label = buffer.readNullableString((byte) -110);
	}

	@Override
	void readBody(PacketBuffer2 buffer) {
		if (buffer.readUnsignedByte((byte) 5) != 255) {
			buffer.position -= 944624261;
			key = (buffer.readLong((byte) 8) * 8221084250362689925L);
		}
		label = buffer.readNullableString((byte) 106);
	}

	@Override
	void readKey(PacketBuffer2 buffer) {
		if (buffer.readUnsignedByte((byte) 5) != 255) {
			buffer.position -= 944624261;
			key = (buffer.readLong((byte) 8) * 8221084250362689925L);
		}
		label = buffer.readNullableString((byte) -59);
	}

	LabelPacket(final ConfigGroup configGroup) {
		// Key starts as the negation of the read multiplier and label as null until a read method
		// fills them.
		key = -8221084250362689925L;
		group = configGroup;
		label = null;
	}

	@Override
	void readState(PacketBuffer2 buffer, int value) {
		try {
			if (buffer.readUnsignedByte((byte) 5) != 255) {
				// A value at or above 1974214995 throws here, after the flag byte has already been
				// consumed.
				if (value >= 1974214995) {
					throw new IllegalStateException();
				}
				buffer.position -= 944624261;
				key = (buffer.readLong((byte) 8) * 8221084250362689925L);
			}
			label = buffer.readNullableString((byte) 80);
		} catch (RuntimeException ex) {
			// Rethrows any runtime failure decorated with a tag string for this method.
			throw SolverMode.decorateException(ex,
					new StringBuilder().append("gy.al(")
							.append(')').toString());
		}
	}

	@Override
	void writeState(Drawer drawer, int value) {
		try {
			Drawer.gu(drawer, key * -1399546811371497651L, label, -57377351);
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex,
					new StringBuilder().append("gy.ab(")
							.append(')').toString());
		}
	}

	@Override
	void writeExtra(Drawer drawer) {
		Drawer.gu(drawer, key * -1399546811371497651L, label, 1636219130);
	}

	@Override
	void writeBody(Drawer drawer) {
		Drawer.gu(drawer, key * -1399546811371497651L, label, -1638464484);
	}

	@Override
	void writeTo(Drawer drawer) {
		Drawer.gu(drawer, key * -1399546811371497651L, label, 1139947208);
	}

	/**
	 * The argument is ignored; this flushes the shared CacheHolder.cache and wraps failures like
	 * readState.
	 */
	public static void release(final int blakCode) {
		try {
			LruCache.flush(CacheHolder.cache);
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex,
					new StringBuilder().append("gy.ac(")
							.append(')').toString());
		}
	}
}
