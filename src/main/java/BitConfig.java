/**
 * A var-bit: bits lowBit..highBit of one var (Tables.values[varIndex]). Read from config group 14:
 * opcode 1 carries the var index (unsigned short), the low bit and the high bit (bytes); 0 ends.
 */
public class BitConfig {

	static final LruCache cache = new LruCache(64);
	/** Read as varIndex * 1142076203. */
	int varIndex;
	/** Read as lowBit * -1838225857. */
	int lowBit;
	/** Read as highBit * -1324654765. */
	int highBit;

	/** The var-bit with this id (all zero when the cache has none). */
	public static BitConfig get(int id) {
		BitConfig config = (BitConfig) cache.get(id);
		if (config != null) {
			return config;
		}

		config = new BitConfig();
		byte[] data = Globals.gameEngine.getFile(14, id, 0);
		if (data != null) {
			PacketBuffer2 buffer = new PacketBuffer2(data);
			for (int opcode = buffer.readUnsignedByte((byte) 5); opcode != 0; opcode = buffer.readUnsignedByte((byte) 5)) {
				if (opcode == 1) {
					config.varIndex = buffer.readUnsignedShort(208159408) * -86609021;
					config.lowBit = buffer.readUnsignedByte((byte) 5) * -2141845057;
					config.highBit = buffer.readUnsignedByte((byte) 5) * 865746139;
				}
			}
		}

		cache.put(config, id);
		return config;
	}
}
