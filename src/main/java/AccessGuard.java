/**
 * Holds one toggle setting, a sprite id paired with an enabled flag, and moves it through the
 * SettingBase read and write hooks. Every reader takes an unsigned short into spriteId, multiplied
 * by a constant, and then one unsigned byte into enabled. Every writer passes drawer.writeToggle
 * the spriteId times a constant, together with enabled. The group given at construction is kept,
 * but none of the shown methods reads it. The static release and checkState helpers do not touch
 * instance state.
 */
public class AccessGuard extends SettingBase {

	boolean enabled;
	int spriteId = 1947223135;
	final ConfigGroup group;
	static final int DEFAULT_FLAG = 34;
	static final int FLAG_A = 4;
	static final int FLAG_B = 32;
	static final int FLAG_C = 3;
	static final float SCALE_LIMIT = 200.0F;

	/**
	 * Frees the shared SoundIds.entries through MemoryCache.free. The argument is ignored, and any
	 * RuntimeException is rethrown through decorateException with this method's label.
	 */
	public static void release(int unused) {
		try {
			MemoryCache.free(SoundIds.entries);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fq.al(" + ')');
		}
	}
	@Override
	void readState(PacketBuffer2 buffer, int extraArg) {
		try {
			this.spriteId = buffer.readUnsignedShort(-347964968) * -1947223135;
			// The flag byte follows the short in the buffer, so these two reads must stay in this
			// order. Only a byte of exactly 1 enables, so 0, 2 or 255 all read as disabled.
			this.enabled = buffer.readUnsignedByte((byte) 5) == 1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fq.al(" + ')');
		}
	}
	/**
	 * Throws when colData is null, when type is non-null and differs from colData.type, or
	 * when flag is set and the data is not ready. With mode 226 or less, a null colData, a
	 * non-null type or a set flag throws IllegalStateException before the real check. Every
	 * failure is rethrown through decorateException.
	 */
	static void checkState(ColumnData colData, ArrayType type, boolean flag, short mode) {
		try {
			if (colData == null) {
				if (mode <= 226) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			if (null != type) {
				if (mode <= 226) {
					throw new IllegalStateException();
				}
				if (type != colData.type) {
					throw new RuntimeException();
				}
			}
			if (flag) {
				if (mode <= 226) {
					throw new IllegalStateException();
				}
				if (!colData.ready) {
					if (mode <= 226)
						return;
					throw new RuntimeException();
				}
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fq.aw(" + ')');
		}
	}
	AccessGuard(ConfigGroup group) {
		this.group = group;
	}
	@Override
	void writeState(Drawer drawer, int optFlag) {
		try {
			drawer.writeToggle(this.spriteId * -1004476319, this.enabled, (byte) -27);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fq.ab(" + ')');
		}
	}
	@Override
	void readTail(PacketBuffer2 buffer) {
		this.spriteId = buffer.readUnsignedShort(1369504007) * 599292276;
		this.enabled = buffer.readUnsignedByte((byte) 5) == 1;
	}
	@Override
	void readBody(PacketBuffer2 buffer) {
		this.spriteId = buffer.readUnsignedShort(-348097128) * -1947223135;
		this.enabled = buffer.readUnsignedByte((byte) 5) == 1;
	}
	@Override
	void writeExtra(Drawer drawer) {
		drawer.writeToggle(this.spriteId * -1886691948, this.enabled, (byte) -128);
	}
	@Override
	void writeBody(Drawer drawer) {
		drawer.writeToggle(this.spriteId * -1004476319, this.enabled, (byte) -14);
	}
	@Override
	void writeTo(Drawer drawer) {
		drawer.writeToggle(this.spriteId * -1004476319, this.enabled, (byte) -7);
	}
	@Override
	void readFrom(PacketBuffer2 buffer) {
		this.spriteId = buffer.readUnsignedShort(730655939) * -1947223135;
		this.enabled = buffer.readUnsignedByte((byte) 5) == 1;
	}
	@Override
	void readKey(PacketBuffer2 buffer) {
		this.spriteId = buffer.readUnsignedShort(461918002) * -1947223135;
		this.enabled = buffer.readUnsignedByte((byte) 5) == 1;
	}
}
