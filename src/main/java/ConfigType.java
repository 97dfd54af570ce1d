/**
 * A config definition from group 5 of the config archive: its value type. Definitions are
 * decoded on first use and kept in the cache.
 *
 * Layout: opcodes until 0; opcode 5 is followed by the type as an unsigned short.
 */
public class ConfigType {
	static final LruCache cache = new LruCache(64);
	static Archive archive;

	int type;

	static void decode(ConfigType config, PacketBuffer2 buffer, short guard) {
		for (int opcode = buffer.readUnsignedByte((byte) 5); opcode != 0; opcode = buffer.readUnsignedByte((byte) 5)) {
			if (opcode != 5) {
				throw new IllegalStateException("config opcode " + opcode);
			}
			config.type = buffer.readUnsignedShort(0);
		}
	}
}
