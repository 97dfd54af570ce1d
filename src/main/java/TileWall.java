import net.runelite.api.WallObject;

/**
 * A wall along an edge of a tile (a straight or diagonal wall, or a roof edge): what is drawn,
 * its packed key (read as key * -1360717247176388875L) and the changes queued for it.
 */
public class TileWall implements WallObject {

    SceneModelEntity renderable;
    long key;
    ChangeNode changes;
    ChangeNode extraChanges;
}
