import net.runelite.api.DecorativeObject;

/**
 * A decoration hung on a wall of a tile: what is drawn, its packed key (read as
 * key * 5282745047579754191L) and the changes queued for it.
 */
public class TileDecoration implements DecorativeObject {

    SceneModelEntity renderable;
    long key;
    ChangeNode changes;
}
