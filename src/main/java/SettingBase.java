/**
 * A typed setting field of a ConfigGroup. Each kind reads its value from a buffer in the
 * settings format and writes it to a Drawer, the settings writer. The read and write methods
 * come in several forms; the forms taking an int guard behave as the others.
 */
public abstract class SettingBase {
	/** Frame style of the settings window, handed to its frame sprite. */
	static int frameStyle;

	abstract void readState(PacketBuffer2 buffer, int guard);

	abstract void readTail(PacketBuffer2 buffer);

	abstract void readBody(PacketBuffer2 buffer);

	abstract void readFrom(PacketBuffer2 buffer);

	abstract void readKey(PacketBuffer2 buffer);

	abstract void writeState(Drawer drawer, int guard);

	abstract void writeExtra(Drawer drawer);

	abstract void writeBody(Drawer drawer);

	abstract void writeTo(Drawer drawer);

	/**
	 * The chunk y (tile y / 8) of a packed region chunk (bits 3 to 13).
	 */
	static int unpackY(int packed, byte guard) {
		return packed >> 3 & 0x7ff;
	}
}
