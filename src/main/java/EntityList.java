import net.runelite.api.WorldView;

/**
 * One world view: the top-level scene (id -1) or the scene carried by a world entity. It holds
 * the view's bounds in world tiles, its scene, the world entities, players and NPCs inside it,
 * the ground items per tile and the render state the host reads.
 *
 * Readers decode the ints through fixed multipliers (id 1326880253, x -793021063, y -1567916071,
 * width and viewWidth 1058891635, height and viewHeight 471429473, count -978921491), so they are
 * stored times the inverses. baseOffset and baseOffsetY are read as size * 64 through
 * -950412096 and 106715200, that is through -14850189 and 1667425 followed by * 64.
 */
public class EntityList extends CacheNode implements WorldView {

    /** Levels in every scene. */
    static final int LEVELS = 4;

    int id;
    /** World tile x and y of the view's south-west corner. */
    int x;
    int y;
    /** Size in tiles. */
    int width;
    int height;
    int viewWidth;
    int viewHeight;
    /** The level the view is drawn on. */
    int count;
    /** Size in tiles, read as half the size in local units. */
    int baseOffset;
    int baseOffsetY;
    final ToggleMode mode;
    final EventSink scene;
    final RenderState renderState = new RenderState();
    /** World entities of this view by index, and the indices the last update listed. */
    final NodeHashTable entities = new NodeHashTable(16);
    final IdList activeIds = new IdList();
    final NodeHashTable players = new NodeHashTable(64);
    final NodeHashTable npcs = new NodeHashTable(64);
    final NodeHashTable wallTable = new NodeHashTable(16);
    final NodeHashTable sceneryTable = new NodeHashTable(16);
    /** Per-layer tile data by id. */
    final NodeHashTable tiles = new NodeHashTable(16);
    final LinkedNodeList[][][] groundItems;
    final LinkedNodeList ambientSounds = new LinkedNodeList();
    /** The entity nodes of the view. */
    final EntityNodeList list = new EntityNodeList();
    /** The graphics objects (spot animations) placed in the view, oldest first, until they end. */
    final java.util.List<SpotAnimation> graphicsObjects = new java.util.ArrayList<>();

    EntityList(int id, int width, int height, int sceneSetting, ToggleMode mode) {
        this.id = id * -1842483371;
        this.mode = mode;
        this.setSize(width, height);
        this.scene = new EventSink(this, LEVELS, width, height, sceneSetting);
        this.groundItems = new LinkedNodeList[LEVELS][width][height];
    }

    private void setSize(int width, int height) {
        this.width = width * 1469257147;
        this.height = height * 236122785;
        this.viewWidth = this.width;
        this.viewHeight = this.height;
        this.baseOffset = width * -1751968325;
        this.baseOffsetY = height * 705884833;
    }

    @Override
    public int getId() {
        return this.id * 1326880253;
    }

    /** The level the view is drawn on. */
    int getPlane(int unused) {
        return this.count * -978921491;
    }

    /** The world view with that id among the client's views, or null. */
    public static EntityList byId(int id) {
        return WorldViewStore.getEntryByKey(client.worldView, id, 0);
    }

    /** The ambient sounds registered in the view. */
    public static LinkedNodeList getNodes(EntityList list, int unused) {
        return list.ambientSounds;
    }

    /** The player with that index, or null. */
    ByteEncoder getEncoder(int index, int unused) {
        return (ByteEncoder) this.players.get(index);
    }

    /** The scenery entry with that id, or null. */
    MapLocation getLocation(int id, int unused) {
        return (MapLocation) this.sceneryTable.get(id);
    }

    /** Drops the view from the table that holds it. */
    void detach(int unused) {
        this.removeLinks();
    }

    /** Clears what the view holds: entities, actors, ground items, sounds and the scene. */
    void dispose() {
        this.activeIds.clear(0);
        this.entities.clear();
        this.players.clear();
        this.npcs.clear();
        this.wallTable.clear();
        this.sceneryTable.clear();
        this.tiles.clear();
        for (LinkedNodeList[][] level : this.groundItems) {
            for (LinkedNodeList[] column : level) {
                java.util.Arrays.fill(column, null);
            }
        }
        this.ambientSounds.clear();
        this.list.clear();
        this.graphicsObjects.clear();
        this.scene.clear();
    }

    /** Puts the view back to its empty state, keeping its id and size. */
    void reset(int unused) {
        this.dispose();
        this.count = 0;
        this.x = 0;
        this.y = 0;
        this.renderState.reset();
    }

    /**
     * What the host reads to draw a world entity's view: the entity's settings, whether it is
     * drawn, and the height offset and scale that hide it while the camera is locked to it.
     */
    static final class RenderState {
        int healthValue;
        int scaleValue;
        int countValue;
        boolean visible = true;
        int heightOffset;
        float scaleFactor = 1.0F;
        float secondaryScaleFactor = 1.0F;
        final Fade animator = new Fade();

        void reset() {
            this.visible = true;
            this.heightOffset = 0;
            this.scaleFactor = 1.0F;
            this.secondaryScaleFactor = 1.0F;
            this.animator.reset();
        }
    }

    /**
     * A pitch, priority, step and alpha that a locked view fades with; reset stops it.
     */
    static final class Fade {
        int pitch;
        int priority;
        int step;
        int alpha;
        boolean running;

        void start(byte pitch, byte priority, byte step, byte alpha) {
            this.pitch = pitch;
            this.priority = priority;
            this.step = step;
            this.alpha = alpha;
            this.running = true;
        }

        void reset() {
            this.pitch = 0;
            this.priority = 0;
            this.step = 0;
            this.alpha = 0;
            this.running = false;
        }
    }

    /**
     * A growable list of ids, in the order they were added.
     */
    static final class IdList {
        private int[] ids = new int[16];
        private int size;

        int size(int unused) {
            return this.size;
        }

        /**
         * The id at index. Ids past the size stay readable after clear, so an update can read
         * the previous list while it adds the new one over it.
         */
        int get(int index, short unused) {
            return this.ids[index];
        }

        void add(int id, int unused) {
            if (this.size == this.ids.length) {
                this.ids = java.util.Arrays.copyOf(this.ids, this.size * 2);
            }
            this.ids[this.size++] = id;
        }

        void clear(int unused) {
            this.size = 0;
        }
    }
}
