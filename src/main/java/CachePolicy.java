/**
 * How a HashIndexMap treats its entries once it grows: DEFAULT keeps every entry until the map is
 * cleared.
 */
public class CachePolicy {

    public static final CachePolicy DEFAULT = new CachePolicy(false);

    /** True when the least recently used entry is dropped once the map is full. */
    final boolean evicting;

    CachePolicy(boolean evicting) {
        this.evicting = evicting;
    }
}
