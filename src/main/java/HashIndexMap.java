import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map from long keys to values, sized for a given number of entries. Under an evicting policy
 * the least recently used entry goes once that size is passed; under CachePolicy.DEFAULT the map
 * keeps growing.
 */
public class HashIndexMap {

    final LinkedHashMap map;

    HashIndexMap(final int size, final CachePolicy policy) {
        this.map = new LinkedHashMap(size, 0.75F, policy.evicting) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return policy.evicting && this.size() > size;
            }
        };
    }

    Object get(long key, int unused) {
        return this.map.get(key);
    }

    void put(Long key, Integer value, int unused) {
        this.map.put(key, value);
    }

    void clear(int unused) {
        this.map.clear();
    }
}
