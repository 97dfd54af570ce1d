/**
 * A world map area layer of type 0: a block of whole 64-tile regions of the game world, shown at
 * another block of regions on the map. It is also the base of the other layer kinds
 * (ObjectLayer, LabelLayer, IconLayer), which cover one region, one chunk or a block of chunks
 * and differ only in how readFrom reads their bounds.
 *
 * A layer covers the game tiles [sourceX, sourceX + width) x [sourceY, sourceY + height) on the
 * levels plane .. plane + levels - 1; on the map the same tiles start at (mapX, mapY).
 * Payload of type 0: u8 level, u8 level count, then u16 source region x and y of the first region,
 * u16 source region x and y of the last region, and u16 map region x and y of the first region.
 */
public class Owner2 implements WorldMapElement {

    static final int REGION = 64;
    static final int CHUNK = 8;

    int plane;
    int levels;
    int sourceX;
    int sourceY;
    int width;
    int height;
    int mapX;
    int mapY;

    /** Sets the covered rectangle, in tiles. */
    void set(int plane, int levels, int sourceX, int sourceY, int width, int height, int mapX, int mapY) {
        this.plane = plane;
        this.levels = levels;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.width = width;
        this.height = height;
        this.mapX = mapX;
        this.mapY = mapY;
    }

    @Override
    public void readFrom(PacketBuffer2 buffer, int check) {
        int plane = buffer.readUnsignedByte((byte) 5);
        int levels = buffer.readUnsignedByte((byte) 5);
        int firstX = buffer.readUnsignedShort(0);
        int firstY = buffer.readUnsignedShort(0);
        int lastX = buffer.readUnsignedShort(0);
        int lastY = buffer.readUnsignedShort(0);
        int mapX = buffer.readUnsignedShort(0);
        int mapY = buffer.readUnsignedShort(0);
        this.set(plane, levels, firstX * REGION, firstY * REGION, (lastX - firstX + 1) * REGION, (lastY - firstY + 1) * REGION,
                mapX * REGION, mapY * REGION);
    }

    @Override
    public void readData(PacketBuffer2 buffer) {
        this.readFrom(buffer, 0);
    }

    /** Widens the area's map bounds, in 64-tile regions, to take in this layer. */
    @Override
    public void onAttach(WorldMapArea area, byte check) {
        int minX = this.mapX / REGION;
        int minY = this.mapY / REGION;
        int maxX = (this.mapX + this.width - 1) / REGION;
        int maxY = (this.mapY + this.height - 1) / REGION;
        if (minX < area.minChunkX * -1931833693) {
            area.minChunkX = minX * 142447883;
        }
        if (maxX > area.maxChunkX * 1229593925) {
            area.maxChunkX = maxX * 1032973709;
        }
        if (minY < area.minChunkYBound * 1873617373) {
            area.minChunkYBound = minY * 698105461;
        }
        if (maxY > area.maxChunkY * 1679252963) {
            area.maxChunkY = maxY * 1452986315;
        }
    }

    @Override
    public void onUpdate(WorldMapArea area) {
        this.onAttach(area, (byte) 0);
    }

    @Override
    public void onDetach(WorldMapArea area) {
        this.onAttach(area, (byte) 0);
    }

    /** True when game tile (x, y) on plane lies in the layer. */
    @Override
    public boolean hasDataAt(int plane, int x, int y, int check) {
        return plane >= this.plane && plane < this.plane + this.levels && x >= this.sourceX && x < this.sourceX + this.width
                && y >= this.sourceY && y < this.sourceY + this.height;
    }

    @Override
    public boolean isInside(int plane, int x, int y) {
        return this.hasDataAt(plane, x, y, 0);
    }

    @Override
    public boolean containsPoint(int plane, int x, int y) {
        return this.hasDataAt(plane, x, y, 0);
    }

    @Override
    public boolean hasTile(int plane, int x, int y) {
        return this.hasDataAt(plane, x, y, 0);
    }

    @Override
    public boolean isBlocked(int plane, int x, int y) {
        return !this.hasDataAt(plane, x, y, 0);
    }

    @Override
    public boolean isVisibleAt(int plane, int x, int y) {
        return this.hasDataAt(plane, x, y, 0);
    }

    /** The map tile {x, y} showing game tile (x, y), or null outside the layer. */
    @Override
    public int[] getTileData(int plane, int x, int y, int check) {
        if (!this.hasDataAt(plane, x, y, 0)) {
            return null;
        }
        return new int[] { x - this.sourceX + this.mapX, y - this.sourceY + this.mapY };
    }

    @Override
    public int[] getTileDataAlt(int plane, int x, int y) {
        return this.getTileData(plane, x, y, 0);
    }

    @Override
    public int[] getTiles(int plane, int x, int y) {
        return this.getTileData(plane, x, y, 0);
    }

    /** True when map tile (x, y) shows part of the layer. */
    @Override
    public boolean containsTile(int x, int y, byte check) {
        return x >= this.mapX && x < this.mapX + this.width && y >= this.mapY && y < this.mapY + this.height;
    }

    @Override
    public boolean isWalkable(int x, int y) {
        return this.containsTile(x, y, (byte) 0);
    }

    /** The game tile, on the layer's first level, that map tile (x, y) shows; null outside. */
    @Override
    public Coordinate getBoundsAt3(int x, int y, int check) {
        if (!this.containsTile(x, y, (byte) 0)) {
            return null;
        }
        return new Coordinate(this.plane, x - this.mapX + this.sourceX, y - this.mapY + this.sourceY);
    }

    @Override
    public Coordinate getBoundsAt(int x, int y) {
        return this.getBoundsAt3(x, y, 0);
    }

    @Override
    public Coordinate getBoundsAtAlt(int x, int y) {
        return this.getBoundsAt3(x, y, 0);
    }

    /** Drops the layer's bounds. */
    void release() {
        this.set(0, 0, 0, 0, 0, 0, 0, 0);
    }
}
