import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Scene;

/**
 * The scene of one world view: corner heights per level, and per tile its paint or model, its
 * wall, wall decoration, ground object, up to five game objects and its pile of ground items.
 *
 * Tiles are kept in flat arrays indexed by a packed key, plane << planeShift | x << xShift | y,
 * the same key SceneTile holds. heights[plane][x][y] is the height of the south-west corner of
 * tile (x, y), so each level has width + 1 by height + 1 corners.
 */
public class EventSink implements Scene {

    /** Game objects a tile can hold. */
    static final int OBJECTS_PER_TILE = 5;
    /** Changes recorded by LocationState.applyLocChange: level, x, z, loc, source, action, cycle. */
    static final List changeLog = new ArrayList();

    final EntityList owner;
    final int levels;
    final int width;
    final int height;
    final int planeShift;
    final int xShift;
    final int xMask;
    final int yMask;
    /** Tiles of border around the scene; scene coordinates are tile coordinates minus it. */
    int sceneOffset;
    final int[][][] heights;
    final ByteArrayAllocator[] paints;
    final VertexBuffer[] tileModels;
    final TileWall[] walls;
    final TileDecoration[] decorations;
    final FloorDecoration[] groundObjects;
    final GameObjectData[] gameObjects;
    final TileItemLayer[] itemLayers;
    /** Per tile: 0x800 while a ground object is present. */
    final int[] objectFlags;
    /** Per tile: the map flags of the tile (bit 2 marks a bridge). */
    final int[] tileFlags;
    /** The level each tile is drawn on. */
    final byte[] renderLevels;
    final PackedTile[][][] tiles;
    /** The camera the scene was last drawn from. */
    int viewX;
    int viewY;
    int viewZ;
    int viewAngle;
    /** Draw order among the world views; the top-level view draws first. */
    int priority;
    /** 0 while the scene draws every level, otherwise the highest level drawn plus one. */
    int mode;
    /** The scene setting its world view was created with (a volume-like level, 0..127). */
    int setting;
    /** Set when the scene must be rebuilt before the next draw. */
    boolean dirty;

    EventSink(EntityList owner, int levels, int width, int height, int setting) {
        this.owner = owner;
        this.levels = levels;
        this.width = width;
        this.height = height;
        this.setting = setting;
        int yBits = bitsFor(height);
        int xBits = bitsFor(width);
        this.xShift = yBits;
        this.yMask = (1 << yBits) - 1;
        this.xMask = (1 << xBits) - 1;
        this.planeShift = xBits + yBits;
        int size = levels << this.planeShift;
        this.heights = new int[levels][width + 1][height + 1];
        this.paints = new ByteArrayAllocator[size];
        this.tileModels = new VertexBuffer[size];
        this.walls = new TileWall[size];
        this.decorations = new TileDecoration[size];
        this.groundObjects = new FloorDecoration[size];
        this.gameObjects = new GameObjectData[size * OBJECTS_PER_TILE];
        this.itemLayers = new TileItemLayer[size];
        this.objectFlags = new int[size];
        this.tileFlags = new int[size];
        this.renderLevels = new byte[size];
        this.tiles = new PackedTile[levels][width][height];
        for (int plane = 0; plane < levels; ++plane) {
            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    this.renderLevels[this.pack(plane, x, y)] = (byte) plane;
                }
            }
        }
    }

    private static int bitsFor(int size) {
        int bits = 1;
        while (1 << bits < size) {
            ++bits;
        }
        return bits;
    }

    /** The packed key of tile (x, y) on plane. */
    int pack(int plane, int x, int y) {
        return plane << this.planeShift | x << this.xShift | y;
    }

    int renderLevelOf(int packed) {
        return this.renderLevels[packed];
    }

    /** The height of the south-west corner of the packed tile. */
    int heightOf(int packed) {
        int plane = packed >> this.planeShift & 3;
        int x = packed >> this.xShift & this.xMask;
        int y = packed & this.yMask;
        return this.heights[plane][x][y];
    }

    @Override
    public int getBaseX() {
        return this.owner.x * -793021063;
    }

    @Override
    public int getBaseY() {
        return this.owner.y * -1567916071;
    }

    @Override
    public int getWorldViewId() {
        return this.owner.id * 1326880253;
    }

    /**
     * The corner height at scene tile (x, y) of plane, in SceneTile's scene coordinates (array
     * index minus sceneOffset); 0 outside the arrays.
     */
    @Override
    public int getTileHeight(int plane, int x, int y) {
        int column = x + this.sceneOffset;
        int row = y + this.sceneOffset;
        if (plane < 0 || plane >= this.levels || column < 0 || column > this.width || row < 0 || row > this.height) {
            return 0;
        }
        return this.heights[plane][column][row];
    }

    /** The corner height at (x, y) of plane. */
    int getValue(int plane, int x, int y) {
        return this.heights[plane][x][y];
    }

    /** Empties tile (x, y) of plane: its objects, paint, model, flags and pile go. */
    void initTile(int plane, int x, int y) {
        int packed = this.pack(plane, x, y);
        this.paints[packed] = null;
        this.tileModels[packed] = null;
        this.walls[packed] = null;
        this.decorations[packed] = null;
        this.groundObjects[packed] = null;
        for (int i = 0; i < OBJECTS_PER_TILE; ++i) {
            this.gameObjects[packed * OBJECTS_PER_TILE + i] = null;
        }
        this.itemLayers[packed] = null;
        this.objectFlags[packed] = 0;
        this.tileFlags[packed] = 0;
        this.renderLevels[packed] = (byte) plane;
        this.tiles[plane][x][y] = null;
    }

    /** Makes tile (x, y) of plane empty before it is filled again. */
    void prepare(int plane, int x, int y) {
        this.initTile(plane, x, y);
    }

    /** Empties every tile from (x0, y0) to (x1, y1) on every level. */
    void reset(int x0, int y0, int x1, int y1) {
        for (int plane = 0; plane < this.levels; ++plane) {
            for (int x = Math.max(0, x0); x <= x1 && x < this.width; ++x) {
                for (int y = Math.max(0, y0); y <= y1 && y < this.height; ++y) {
                    this.initTile(plane, x, y);
                }
            }
        }
    }

    /**
     * True when the tiles from (x0, y0) to (x1, y1) lie inside the scene and, with mode set,
     * when the scene draws any level.
     */
    static boolean matches(EventSink sink, int mode, int x0, int y0, int x1, int y1) {
        return x0 >= 0 && y0 >= 0 && x0 <= x1 && y0 <= y1 && x1 < sink.width && y1 < sink.height && (mode == 0 || mode <= sink.levels);
    }

    /** Empties every tile of every level. */
    void clear() {
        this.reset(0, 0, this.width - 1, this.height - 1);
        this.dirty = true;
    }

    void refresh() {
        this.dirty = true;
    }

    void updateVolume(int setting) {
        this.setting = setting;
        this.dirty = true;
    }

    void updateVolumeAlt(int setting) {
        this.updateVolume(setting);
    }

    /**
     * Puts the ground items of tile (x, y) on plane into the tile's pile: the first item on top,
     * the next two below it. An empty or null list clears the pile.
     */
    void setItemPile(int plane, int x, int y, LinkedNodeList items) {
        int packed = this.pack(plane, x, y);
        CacheNode first = items == null ? null : items.takeFirst();
        if (!(first instanceof Decoration)) {
            this.itemLayers[packed] = null;
            return;
        }
        Decoration top = (Decoration) first;
        TileItemLayer pile = new TileItemLayer();
        pile.sceneX = (x * 128 + 64) * 1000032699;
        pile.sceneY = (y * 128 + 64) * 1733724941;
        pile.plane = plane;
        pile.zLevel = this.heights[plane][x][y] * 1593667681;
        // Bits 52..63 hold the world view id, bits 20..51 the top item's id.
        long hash = ((long) this.getWorldViewId() & 0xfffL) << 52 | ((long) top.itemId * -672817003 & 0xffffffffL) << 20;
        pile.hash = hash * -3543223564397733353L;
        pile.top = top;
        CacheNode next = first.getNextLink();
        if (next instanceof Decoration) {
            pile.middle = (Decoration) next;
            CacheNode last = next.getNextLink();
            if (last instanceof Decoration) {
                pile.bottom = (Decoration) last;
            }
        }
        this.itemLayers[packed] = pile;
    }

    /** Takes obj out of the game-object slots and of its PackedTile. */
    void removeObject(GameObjectData obj) {
        for (int i = 0; i < this.gameObjects.length; ++i) {
            if (this.gameObjects[i] == obj) {
                this.gameObjects[i] = null;
            }
        }
        for (PackedTile[][] level : this.tiles) {
            for (PackedTile[] column : level) {
                for (PackedTile tile : column) {
                    if (tile == null) {
                        continue;
                    }
                    int count = tile.objectCount * -1362712777;
                    for (int i = 0; i < count; ++i) {
                        if (tile.objects[i] == obj) {
                            System.arraycopy(tile.objects, i + 1, tile.objects, i, count - i - 1);
                            tile.objects[count - 1] = null;
                            tile.objectCount = (count - 1) * 1333116551;
                            return;
                        }
                    }
                }
            }
        }
    }

    /** The first game object of tile (x, z) on level, or null. */
    GameObjectData getSquareMap(int level, int x, int z) {
        return this.gameObjects[this.pack(level, x, z) * OBJECTS_PER_TILE];
    }

    FloorDecoration getMapFloor(int level, int x, int z) {
        return this.groundObjects[this.pack(level, x, z)];
    }

    TileDecoration getMapItems(int level, int x, int z) {
        return this.decorations[this.pack(level, x, z)];
    }

    /** Records a loc change so it can be replayed when the scene is rebuilt. */
    static void recordChange(int level, int x, int z, int loc, int source, int action, int cycle) {
        changeLog.add(new int[] { level, x, z, loc, source, action, cycle });
    }
}
