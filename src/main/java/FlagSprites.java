/**
 * Region flags of the world selector, indexed by location, members flags 8 entries after the free
 * ones.
 */
public class FlagSprites {
    static CacheSlot[] worldFlags;
}
