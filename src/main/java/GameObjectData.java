import net.runelite.api.GameObject;

/**
 * A loc standing on one or more scene tiles: what is drawn, the tiles it covers, its packed tag
 * and the changes queued for it.
 *
 * tag is read as tag * 782806108569820031L and key as key * -9114907871266542199L; x and y (its
 * south-west tile) as x * -1816823841 and y * 1969643291.
 */
public class GameObjectData implements GameObject {

    SceneModelEntity renderable;
    int plane;
    int x;
    int y;
    int minSceneX;
    int minSceneY;
    int maxSceneX;
    int maxSceneY;
    long tag;
    long key;
    ChangeNode changes;
    ChangeNode extraChanges;

    public int getMinSceneX() {
        return this.minSceneX;
    }

    public int getMinSceneY() {
        return this.minSceneY;
    }

    public int getMaxSceneX() {
        return this.maxSceneX;
    }

    public int getMaxSceneY() {
        return this.maxSceneY;
    }
}
