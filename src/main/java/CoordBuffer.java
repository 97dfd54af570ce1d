/**
 * A mutable scene position: x and y in local units (128 per tile), a facing angle on the
 * 2048-unit circle and a level. World entities keep their drawn position and every queued
 * target in one of these, and movement legs interpolate between two of them.
 *
 * x, y and angle are read by LerpTween through the multipliers 885615569, 1886997969 and
 * 1294571729, so they are stored times the inverses -346239695, 1289104177 and 1558036529.
 */
public class CoordBuffer {

    /** Local units per tile. */
    static final int TILE_SIZE = 128;

    int x;
    int y;
    int angle;
    int level;

    public CoordBuffer() {
    }

    /** Copies every component of src into dst. */
    public static void copyInto(CoordBuffer dst, CoordBuffer src, short unused) {
        dst.copyFrom(src);
    }

    public void copyFrom(CoordBuffer src) {
        this.x = src.x;
        this.y = src.y;
        this.angle = src.angle;
        this.level = src.level;
    }

    public int getX(int unused) {
        return this.x * 885615569;
    }

    public int getY(int unused) {
        return this.y * 1886997969;
    }

    public int getWorldX(int unused) {
        return this.x * 885615569;
    }

    public int getWorldY(int unused) {
        return this.y * 1886997969;
    }

    public int getAngle(short unused) {
        return this.angle * 1294571729;
    }

    /** The tile column, 0..103 inside the scene. */
    public int getTileX(int unused) {
        return this.getWorldX(761635057) >> 7;
    }

    /** The tile row, 0..103 inside the scene. */
    public int getTileY(int unused) {
        return this.getWorldY(761635057) >> 7;
    }

    public int getLevelValue(short unused) {
        return this.level;
    }

    /** The tile column of the position (x in local units divided by 128). */
    public static int packedValue(CoordBuffer coords, byte unused) {
        return coords.getTileX(1445057426);
    }

    /** Level, tile x and tile y packed as level << 28 | x << 14 | y, as Coordinate packs them. */
    public static int getPositionCode(CoordBuffer coords, byte unused) {
        return coords.level << 28 | (coords.getTileX(1445057426) & 0x3fff) << 14 | coords.getTileY(-1972050185) & 0x3fff;
    }

    public void setXY(int x, int y, int unused) {
        this.x = x * -346239695;
        this.y = y * 1289104177;
    }

    public void setCoordinates(int x, int y, int unused) {
        this.setXY(x, y, unused);
    }

    /** Sets the level (plane) of the position. */
    public void setHeight(int level, int unused) {
        this.level = level;
    }

    /** Sets the angle, wrapped into 0..2047. */
    public static void setAngle(CoordBuffer coords, int angle, byte unused) {
        coords.angle = (angle & 0x7ff) * 1558036529;
    }

    public static void setOrientation(CoordBuffer coords, int angle, byte unused) {
        setAngle(coords, angle, unused);
    }

    /** Moves the position by whole tiles, as when the scene origin moves. */
    public void offset(int tilesX, int tilesY, byte unused) {
        this.setXY(this.getWorldX(761635057) + tilesX * TILE_SIZE, this.getWorldY(761635057) + tilesY * TILE_SIZE, 0);
    }

    public void shift(int tilesX, int tilesY, byte unused) {
        this.offset(tilesX, tilesY, unused);
    }

    public boolean matches(CoordBuffer other, int unused) {
        return other != null && this.x == other.x && this.y == other.y && this.angle == other.angle && this.level == other.level;
    }

    /** Puts the position back at the origin, facing angle 0 on level 0. */
    public void release() {
        this.x = 0;
        this.y = 0;
        this.angle = 0;
        this.level = 0;
    }
}
