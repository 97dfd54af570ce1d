/**
 * Finds scene objects by tile.
 */
public class SceneLookup {

    /** The wall of tile (x, z) on level, or null. */
    static TileWall findBasedAsset(EventSink scene, int level, int x, int z) {
        return scene.walls[scene.pack(level, x, z)];
    }
}
