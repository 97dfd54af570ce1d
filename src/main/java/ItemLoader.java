/**
 * Loads item definitions from config group 10 of GlobalState2.primaryArchive and keeps the
 * recent ones.
 */
public class ItemLoader {

    /** Config group holding the items. */
    static final int GROUP = 10;

    static LruCache cache = new LruCache(64);

    /** The item with that id. A missing file gives a definition with every default. */
    static ItemDefinition2 get(int id, int unused) {
        ItemDefinition2 item = (ItemDefinition2) cache.get(id);
        if (item != null) {
            return item;
        }
        item = new ItemDefinition2();
        item.id = id;
        byte[] data = GlobalState2.primaryArchive.getFile(GROUP, id, 0);
        if (data != null) {
            item.decode(new PacketBuffer2(data));
        }
        cache.put(item, id);
        return item;
    }

    static ItemDefinition2 lookup(int id, int unused) {
        return get(id, unused);
    }
}
