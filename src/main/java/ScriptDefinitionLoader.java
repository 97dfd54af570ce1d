/**
 * Loads the data sets that world map scripts read (CS2 ops 6754, 6764, 6765) from config group 35
 * of the config archive (Globals.gameEngine), and keeps the recent ones.
 *
 * File layout: a 0-terminated name, an int value, a u16 pair count, then per pair an int and a
 * u16.
 */
public class ScriptDefinitionLoader {

    /** Config group holding the data sets. */
    static final int GROUP = 35;

    static LruCache cache = new LruCache(64);

    /** The data set with that id, or null when it has no file. */
    static ClientData getData(int id, byte unused) {
        ClientData data = (ClientData) cache.get(id);
        if (data != null) {
            return data;
        }
        byte[] bytes = Globals.gameEngine.getFile(GROUP, id, 0);
        if (bytes == null) {
            return null;
        }
        PacketBuffer2 buffer = new PacketBuffer2(bytes);
        String name = PacketBuffer2.readString(buffer, (byte) 0);
        int value = PacketBuffer2.readInt(buffer, (byte) 5);
        int count = buffer.readUnsignedShort(0);
        int[] values = new int[count];
        short[] shortValues = new short[count];
        for (int i = 0; i < count; ++i) {
            values[i] = PacketBuffer2.readInt(buffer, (byte) 5);
            shortValues[i] = (short) buffer.readUnsignedShort(0);
        }
        data = new ClientData(name, value, values, shortValues);
        cache.put(data, id);
        return data;
    }
}
