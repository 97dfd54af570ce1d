import net.runelite.api.GroundObject;

/**
 * A ground object lying on a tile: what is drawn, its packed key (read as
 * key * 782806108569820031L) and the changes queued for it.
 */
public class FloorDecoration implements GroundObject {

    SceneModelEntity renderable;
    long key;
    ChangeNode changes;
}
