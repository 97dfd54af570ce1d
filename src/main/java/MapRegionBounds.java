/**
 * Pairs a min and max Coordinate with an int flag, stored as the constructor argument times
 * 272083423.
 */
public class MapRegionBounds {
    public Coordinate min;
    static CacheStore sharedCache;
    public Coordinate max;
    public static final int FIXED_POINT_ONE = 65536;
    static final int DEFAULT_LAYER = 19;
    public int flags;

    public MapRegionBounds(int i, Coordinate min, Coordinate max) {
        this.flags = i * 272083423;
        this.min = min;
        this.max = max;
    }
}
