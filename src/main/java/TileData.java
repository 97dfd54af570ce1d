/**
 * Per-layer tile data of a world view, kept in the view's tiles table by layer id. underlayIds
 * holds the underlay of each tile of the region being built, by level, x and y.
 */
public class TileData extends CacheNode {

    static byte[][][] underlayIds;
}
