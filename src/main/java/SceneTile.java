/*
 * Implements Tile as a thin view on one cell of a scene: packedCoords both indexes the scene's
 * per-cell arrays and, split with the scene's shifts and masks, yields plane, x and y. Getters
 * read those arrays and setters write them, so a change shows through every SceneTile built on the
 * same scene and coordinates. Game objects take five consecutive slots per cell. The bridge link
 * is the only state kept on the tile itself.
 */
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.ItemLayer;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTile implements Tile {
    /**
     * Scene whose arrays and coordinate layout this tile reads; it has to be the scene
     * packedCoords was built for.
     */
    public final EventSink scene;

    /**
     * Packed plane, x and y, also used as the direct index into the scene's per-cell arrays.
     */
    public final int packedCoords;

    /**
     * Removes and returns the first node after the list's sentinel, or null when the sentinel
     * links to itself and the list is empty.
     */
    public static BaseHolder popHead(final NodeList2 list) {
        final BaseHolder head = list.sentinel.next;
        if (head == list.sentinel) {
            return null;
        }
        head.unlink();
        return head;
    }

    public SceneTile(final EventSink scene, final int packedCoords) {
        this.scene = scene;
        this.packedCoords = packedCoords;
    }

    @Override
    public WorldPoint getWorldLocation() {
        // Plane takes two bits above planeShift, so it is 0 to 3; x sits above xShift and y in the
        // low bits. Both have sceneOffset removed, e.g. an unpacked x of 20 with a sceneOffset of
        // 8 gives 12.
        final int plane = this.packedCoords >> this.scene.planeShift & 0x3;
        final int sceneX = this.packedCoords >> this.scene.xShift & this.scene.xMask;
        final int sceneY = this.packedCoords & this.scene.yMask;
        final int worldX = sceneX - this.scene.sceneOffset;
        final int worldY = sceneY - this.scene.sceneOffset;

        return WorldPoint.fromScene(scene, worldX, worldY, plane);
    }

    @Override
    public GameObject[] getGameObjects() {
        return peekGameObjects();
    }

    @Override
    public DecorativeObject getDecorativeObject() {
        return peekDecorative();
    }

    @Override
    public WallObject getWallObject() {
        return peekWall();
    }

    @Override
    public GroundObject getGroundObject() {
        return peekGround();
    }

    @Override
    public int getPlane() {
        return this.packedCoords >> this.scene.planeShift & 0x3;
    }

    @Override
    public int getRenderLevel() {
        return this.scene.renderLevelOf(this.packedCoords);
    }

    /**
     * Same offset as getWorldLocation, so these match the x and y it passes on.
     */
    public int getSceneX() {
        final int sceneX = this.packedCoords >> this.scene.xShift & this.scene.xMask;
        return sceneX - this.scene.sceneOffset;
    }

    public int getSceneY() {
        final int sceneY = this.packedCoords & this.scene.yMask;
        return sceneY - this.scene.sceneOffset;
    }

    @Override
    public Point getSceneLocation() {
        final int sceneX = this.packedCoords >> this.scene.xShift & this.scene.xMask;
        final int sceneY = this.packedCoords & this.scene.yMask;
        final int worldX = sceneX - this.scene.sceneOffset;
        final int worldY = sceneY - this.scene.sceneOffset;

        return new Point(worldX, worldY);
    }

    @Override
    public LocalPoint getLocalLocation() {
        final int sceneX = this.packedCoords >> this.scene.xShift & this.scene.xMask;
        final int sceneY = this.packedCoords & this.scene.yMask;
        return LocalPoint.fromScene(sceneX - this.scene.sceneOffset, sceneY - this.scene.sceneOffset, scene);
    }

    @Override
    public List getGroundItems() {
        final TileItemLayer centrePile = getItemPile();
        // A cell with no pile gives null, not an empty list.
        if (centrePile == null) {
            return null;
        } else {
            final List list = new ArrayList();

            // Walks the pile from its top layer and stops at the first node that is not a
            // Decoration, so a pile whose top is not one yields an empty list.
            for (CacheNode cacheNode = centrePile.getTopLayer(); cacheNode instanceof Decoration; cacheNode = cacheNode.getNextLink()) {
                final Decoration groundItemComposition = (Decoration) cacheNode;
                list.add(groundItemComposition);
            }

            return list;
        }
    }

    public ByteArrayAllocator peekPaint() {
        return this.scene.paints[this.packedCoords];
    }

    public TileDecoration peekDecorative() {
        return this.scene.decorations[this.packedCoords];
    }

    public TileWall peekWall() {
        return this.scene.walls[this.packedCoords];
    }

    public FloorDecoration peekGround() {
        return this.scene.groundObjects[this.packedCoords];
    }

    public VertexBuffer peekTileModel() {
        return this.scene.tileModels[this.packedCoords];
    }

    public SceneTile peekBridge() {
        return this.bridge;
    }

    /**
     * The only state held on the tile itself; getBridge and peekBridge return it unchanged.
     */
    public SceneTile bridge;

    /**
     * Builds a new array on each call from the cell's five slots, any of which may be null;
     * writing into it does not change the scene.
     */
    public GameObjectData[] peekGameObjects() {
        return new GameObjectData[]{this.scene.gameObjects[this.packedCoords * 5 + 0], this.scene.gameObjects[this.packedCoords * 5 + 1], this.scene.gameObjects[this.packedCoords * 5 + 2], this.scene.gameObjects[this.packedCoords * 5 + 3], this.scene.gameObjects[this.packedCoords * 5 + 4]};
    }

    public TileItemLayer getItemPile() {
        return this.scene.itemLayers[this.packedCoords];
    }

    @Override
    public void setSceneTilePaint(final SceneTilePaint sceneTilePaint) {
        // The cast throws ClassCastException for any SceneTilePaint that is not a
        // ByteArrayAllocator.
        this.scene.paints[this.packedCoords] = (ByteArrayAllocator) sceneTilePaint;
    }

    @Override
    public SceneTilePaint getSceneTilePaint() {
        return peekPaint();
    }

    @Override
    public void setSceneTileModel(final SceneTileModel sceneTileModel) {
        this.scene.tileModels[this.packedCoords] = (VertexBuffer) sceneTileModel;
    }

    @Override
    public SceneTileModel getSceneTileModel() {
        return peekTileModel();
    }

    @Override
    public Tile getBridge() {
        return peekBridge();
    }

    @Override
    public ItemLayer getItemLayer() {
        return getItemPile();
    }

    @Override
    public void setGroundObject(final GroundObject groundObject) {
        // Keeps flag bit 0x800 in objectFlags in step with the slot: it is cleared with its
        // complement mask 0xFFFFF7FF when the object is null and set otherwise.
        this.scene.groundObjects[this.packedCoords] = (FloorDecoration) groundObject;
        if (groundObject == null) {
            this.scene.objectFlags[this.packedCoords] &= 0xFFFFF7FF;
        } else {
            this.scene.objectFlags[this.packedCoords] |= 0x800;
        }
    }

    public int getSceneHeight() {
        return this.scene.heightOf(this.packedCoords);
    }

    public int getTileFlags() {
        return this.scene.tileFlags[this.packedCoords];
    }
}
