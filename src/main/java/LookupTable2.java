/*
 * Loads a table of typed lookups from an archive file. readEntries decodes a count, then for each
 * entry a value type and a map from decoded keys to lists of ints, keeping entries[i] and maps[i]
 * in step. The lookup methods pick one map by index, clamping negatives to 0, and return the list
 * stored for a key. A separate static helper submits the client's pending count together with a
 * world view position, then clears the count.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookupTable2 extends BaseHolder {

    public static final int KEY_ZERO = 0;
    List maps;
    ArrayType[] entries;
    static final int KEY_BASE = 0;
    static final int KEY_HIGH = 56;
    static int[] cache;
    static final int KEY_MID = 36;

    /**
     * Returns null when the key is absent, and throws IndexOutOfBoundsException when index is at
     * or past the number of maps.
     */
    public static List lookupValue(LookupTable2 lookup, Object key, int index) {

        // dereferences null on purpose to raise a NullPointerException
        if (lookup == null) {
            return lookup.getValuesAt(key, index);
        } else {

            if (index < 0) {
                index = 0;
            }

            return (List) ((Map) lookup.maps.get(index)).get(key);
        }
    }

    /**
     * Each entry holds an unsigned byte resolved to an ArrayType and a varint map size. Each key
     * is then a value decoded with that type, followed by a varint list size and that many
     * varints. A mode other than 32 fails at the first loop step, so an empty table never checks
     * it; both constructors pass 32.
     */
    void readEntries(PacketBuffer2 buffer, byte mode) {
        try {
            int entryCount = buffer.readVarInt((byte) -16);
            this.entries = new ArrayType[entryCount];
            maps = new ArrayList(entryCount);

            for (int index = 0; index < entryCount; ++index) {
                if (mode != 32) throw new IllegalStateException();

                entries[index] = (ArrayType) ObjectLookup.findById(ArrayType.getAll(1511929578), buffer.readUnsignedByte((byte) 5));
                int mapSize = buffer.readVarInt((byte) -90);
                Map map = new HashMap(mapSize);

                while (mapSize-- > 0) {
                    if (mode != 32) throw new IllegalStateException();

                    Object key = CacheStore.decodeValue(entries[index], buffer);
                    int listSize = buffer.readVarInt((byte) 73);
                    List list = new ArrayList();

                    while (listSize-- > 0) {
                        if (mode != 32) throw new IllegalStateException();

                        list.add(buffer.readVarInt((byte) 2));
                    }

                    map.put(key, list);
                }

                maps.add(index, map);
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wr.al(" + ')');
        }
    }

    public static void sendPending(client clientInstance) {
        // dereferences null on purpose to raise a NullPointerException
        if (clientInstance == null) clientInstance.tick();

        Vec3 vec = WorldViewStore.createRenderInfoFor(client.worldView, 993896663);
        // Coordinates are passed in the order y, x, z, and pendingCount is read here before it is
        // reset below.
        Cleanup.submit(client.worldView.getId((byte) -103), (int) vec.y, (int) vec.x, (int) vec.z, -1768378009 * client.pendingCount, (byte) 13);
        vec.recycle((byte) 115);
        client.pendingCount = 0;
    }

    public LookupTable2(Archive archive, int id) {
        byte[] data = archive.getFile(id, 0, 1788848587);
        this.readEntries(new PacketBuffer2(data), (byte) 32);
    }

    public static LookupTable2 loadById(int id) {
        return DefinitionLoader.loadLookupTable(id, -841948047);
    }

    public static LookupTable2 loadByKey(int key) {
        return DefinitionLoader.loadLookupTable(key, -841948047);
    }

    /**
     * Like getValuesAt, except that a negative index with flag at or below the threshold throws
     * instead of clamping, and the failure is wrapped by SolverMode.decorateException.
     */
    public List getValues(Object key, int index, int flag) {
        try {
            if (index < 0) {

                if (flag <= -2070459529) {
                    throw new IllegalStateException();
                }

                index = 0;
            }

            return (List) ((Map) this.maps.get(index)).get(key);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wr.ab(" + ')');
        }
    }

    public List getValuesAt(Object key, int index) {
        if (index < 0) {
            index = 0;
        }

        return (List) ((Map) this.maps.get(index)).get(key);
    }

    public LookupTable2(Archive archive, int id, int sub) {
        // Reads file sub + 1, so sub 0 selects file 1, while the two-argument constructor reads
        // file 0.
        byte[] data = archive.getFile(id, sub + 1, 1091711278);
        this.readEntries(new PacketBuffer2(data), (byte) 32);
    }
}
