/**
 * A shared cache of recently used entries, flushed by LabelPacket.
 */
public class CacheHolder {

    static LruCache cache = new LruCache(64);
}
