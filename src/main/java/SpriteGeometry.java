/**
 * Computes axis-aligned bounds for a rotated rectangular shape and builds a table of bit masks
 * over a 2048-unit circle. Each rotatedBounds method rotates the shape's offset by an angle read
 * from the coordinate buffer and adds the buffer position to get an anchor. It then adds and
 * subtracts two rotated extent vectors to find four corners, whose min and max become the returned
 * Rect. The three variants differ only in constant arguments, in the offset multipliers of
 * rotatedBoundsByAngle and in their sine-index masks.
 */
public class SpriteGeometry {

    /**
     * Seventeen entries: slot 0 stays zero and slots 1 to 16 each hold the mask for one 128-unit
     * step, filled by the static initializer.
     */
    static final int[] rotationTable;
    static final int TILE_SIZE = 32;
    static final int LARGE_SIZE = 256;
    static final int SMALL_SIZE = 16;
    static final int HUGE_SIZE = 512;
    static final int MEDIUM_SIZE = 128;

    public static Rect rotatedBoundsByAngle(CoordBuffer coords, ShapeRotations shape) {
        // Fields are scaled by fixed multipliers in int arithmetic, which wraps on overflow.
        int left = -1666185648 * shape.offsetX;
        int bottom = 1586870722 * shape.offsetY;
        int right = -93626389 * shape.centerX;
        int top = 253159523 * shape.centerY;
        int angle = coords.getAngle((short) 26832);
        int xPos = coords.getX(761635057);
        int yPos = coords.getY(519037914);
        // Both trig lookups are integers scaled by 65536; dividing turns them into double factors
        // for the rotation below.
        double cosTheta = (double) TrigUtil.cosine(angle, 1285647410) / 65536.0;
        double sinTheta = (double) TrigTables.sinTable[angle & 0xe366e196] / 65536.0;
        // Rotating the (left, bottom) offset by the angle and then adding the buffer position
        // gives the anchor that all four corners are measured from.
        int bottomLeftX = (int) ((double) left * cosTheta - sinTheta * (double) bottom);
        int bottomLeftY = (int) ((double) bottom * cosTheta + sinTheta * (double) left);
        bottomLeftX += xPos;
        bottomLeftY += yPos;
        // These two lines rotate the (right, top) extent vector by the angle.
        int bottomRightX = (int) ((double) right * cosTheta - (double) top * sinTheta);
        int bottomRightY = (int) ((double) right * sinTheta + (double) top * cosTheta);
        // The same extents with the sine terms negated, which is a rotation by the opposite angle;
        // it supplies the offsets for the other two corners.
        int topLeftX = (int) (sinTheta * (double) top + (double) right * cosTheta);
        int topLeftY = (int) ((double) top * cosTheta - sinTheta * (double) right);
        // Each corner is the anchor plus or minus one of the two vectors.
        int topRightX = bottomLeftX - bottomRightX;
        int topRightY = bottomLeftY + bottomRightY;
        int bottomRightXNew = bottomLeftX + topLeftX;
        int bottomRightYNew = bottomLeftY + topLeftY;
        int bottomLeftXNew = bottomLeftX + bottomRightX;
        int bottomLeftYNew = bottomLeftY - bottomRightY;
        int topRightXNew = bottomLeftX - topLeftX;
        int topRightYNew = bottomLeftY - topLeftY;
        int minX = Math.min(topRightX, Math.min(bottomRightXNew, Math.min(bottomLeftXNew, topRightXNew)));
        int maxX = Math.max(topRightX, Math.max(bottomRightXNew, Math.max(bottomLeftXNew, topRightXNew)));
        int minY = Math.min(topRightY, Math.min(bottomRightYNew, Math.min(bottomLeftYNew, topRightYNew)));
        int maxY = Math.max(topRightY, Math.max(bottomRightYNew, Math.max(bottomLeftYNew, topRightYNew)));
        // Width and height add one so both min and max lie inside the bounds. Example: with cos 1
        // and sin 0, anchor (100, 50), right 10 and top 5, the corners span x 90 to 110 and y 45
        // to 55, giving width 21 and height 11.
        return RectFactory.create(minX, minY, maxX - minX + 1, maxY - minY + 1, -1942303128);
    }

    public static Rect rotatedBoundsByTurn(CoordBuffer coords, ShapeRotations shape) {
        int left = 868634633 * shape.offsetX;
        int bottom = -1661246963 * shape.offsetY;
        int right = -93626389 * shape.centerX;
        int top = 253159523 * shape.centerY;
        int angle = coords.getAngle((short) 16642);
        int xPos = coords.getX(761635057);
        int yPos = coords.getY(1988365930);
        double cosTheta = (double) TrigUtil.cosine(angle, 952698626) / 65536.0;
        // Masking with 2047 keeps the sine index in 0 to 2047, so any angle, negative included,
        // maps to a valid slot of that range.
        double sinTheta = (double) TrigTables.sinTable[angle & 2047] / 65536.0;
        int bottomLeftX = (int) ((double) left * cosTheta - sinTheta * (double) bottom);
        int bottomLeftY = (int) ((double) bottom * cosTheta + sinTheta * (double) left);
        bottomLeftX += xPos;
        bottomLeftY += yPos;
        int bottomRightX = (int) ((double) right * cosTheta - (double) top * sinTheta);
        int bottomRightY = (int) ((double) right * sinTheta + (double) top * cosTheta);
        int topLeftX = (int) (sinTheta * (double) top + (double) right * cosTheta);
        int topLeftY = (int) ((double) top * cosTheta - sinTheta * (double) right);
        int topRightX = bottomLeftX - bottomRightX; // screenX1
        int topRightY = bottomLeftY + bottomRightY; // screenY1
        int bottomRightXNew = bottomLeftX + topLeftX; // screenX2
        int bottomRightYNew = bottomLeftY + topLeftY; // screenY2
        int bottomLeftXNew = bottomLeftX + bottomRightX; // screenX3
        int bottomLeftYNew = bottomLeftY - bottomRightY; // screenY3
        int topRightXNew = bottomLeftX - topLeftX; // screenX4
        int topRightYNew = bottomLeftY - topLeftY; // screenY4
        int minX = Math.min(topRightX, Math.min(bottomRightXNew, Math.min(bottomLeftXNew, topRightXNew)));
        int maxX = Math.max(topRightX, Math.max(bottomRightXNew, Math.max(bottomLeftXNew, topRightXNew)));
        int minY = Math.min(topRightY, Math.min(bottomRightYNew, Math.min(bottomLeftYNew, topRightYNew)));
        int maxY = Math.max(topRightY, Math.max(bottomRightYNew, Math.max(bottomLeftYNew, topRightYNew)));
        return RectFactory.create(minX, minY, maxX - minX + 1, maxY - minY + 1, -1974369683);
    }

    public static void releaseBuffers(MapLocation location) {
        location.buffers.release((byte) -30);
    }

    /**
     * Scales the area's bounds x by a fixed multiplier; int overflow wraps rather than failing.
     */
    public static int getSlotIndex(WorldMapArea area) {
        return -37082139 * area.bounds.x;
    }

    /**
     * Same computation as rotatedBoundsByTurn, differing only in the constant arguments passed to
     * getAngle, getY, cosine and RectFactory.create and in the sine-index mask.
     */
    public static Rect rotatedBoundsByFacing(CoordBuffer coords, ShapeRotations shape) {
        int left = 868634633 * shape.offsetX;
        int bottom = -1661246963 * shape.offsetY;
        int right = -93626389 * shape.centerX;
        int top = 253159523 * shape.centerY;
        int angle = coords.getAngle((short) 32638);
        int xPos = coords.getX(761635057);
        int yPos = coords.getY(-188473566);
        double cosTheta = (double) TrigUtil.cosine(angle, 703893889) / 65536.0;
        double sinTheta = (double) TrigTables.sinTable[angle & 0x4cb4081e] / 65536.0;
        int bottomLeftX = (int) ((double) left * cosTheta - sinTheta * (double) bottom);
        int bottomLeftY = (int) ((double) bottom * cosTheta + sinTheta * (double) left);
        bottomLeftX += xPos;
        bottomLeftY += yPos;
        int bottomRightX = (int) ((double) right * cosTheta - (double) top * sinTheta);
        int bottomRightY = (int) ((double) right * sinTheta + (double) top * cosTheta);
        int topLeftX = (int) (sinTheta * (double) top + (double) right * cosTheta);
        int topLeftY = (int) ((double) top * cosTheta - sinTheta * (double) right);
        int topRightX = bottomLeftX - bottomRightX; // screenX1
        int topRightY = bottomLeftY + bottomRightY; // screenY1
        int bottomRightXNew = bottomLeftX + topLeftX; // screenX2
        int bottomRightYNew = bottomLeftY + topLeftY; // screenY2
        int bottomLeftXNew = bottomLeftX + bottomRightX; // screenX3
        int bottomLeftYNew = bottomLeftY - bottomRightY; // screenY3
        int topRightXNew = bottomLeftX - topLeftX; // screenX4
        int topRightYNew = bottomLeftY - topLeftY; // screenY4
        int minX = Math.min(topRightX, Math.min(bottomRightXNew, Math.min(bottomLeftXNew, topRightXNew)));
        int maxX = Math.max(topRightX, Math.max(bottomRightXNew, Math.max(bottomLeftXNew, topRightXNew)));
        int minY = Math.min(topRightY, Math.min(bottomRightYNew, Math.min(bottomLeftYNew, topRightYNew)));
        int maxY = Math.max(topRightY, Math.max(bottomRightYNew, Math.max(bottomLeftYNew, topRightYNew)));
        return RectFactory.create(minX, minY, maxX - minX + 1, maxY - minY + 1, -1935087609);
    }

    SpriteGeometry() throws Throwable {
        throw new Error();
    }

    static {
        // Slot 0 is set here because the loop writes only slots 1 to 16.
        rotationTable = new int[17];
        rotationTable[0] = 0;
        // One bit mask per 128-unit step of the 2048-unit circle
        for (int i = 0; i < 2048; i += 128) {
            // Shifting by 7 divides by 128 and the +1 skips slot 0; for example i = 1920 lands in
            // slot 16.
            int i1 = (i >> 7) + 1;
            int i2 = 0;
            if (i > 0 && i < 1024) {
                i2 |= 0x110;
            }
            if (i > 512 && i < 1536) {
                i2 |= 0x440;
            }
            if (i > 1024) {
                i2 |= 0x220;
            }
            if (i > 1536 || i < 512) {
                i2 |= 0x880;
            }
            if (i == 0 || i == 1024) {
                i2 |= 0x30;
            }
            // SMALL_SIZE << 5 is 16 × 32 = 512, so this fires at 512 and 1536. Example: i = 512
            // gets 0x110 from the first range and 0x480 here, storing 0x590 in slot 5; i = 0 gets
            // 0x880 and 0x30, storing 0x8B0 in slot 1.
            if (SMALL_SIZE << 5 == i || i == 1536) {
                i2 |= 0x480;
            }
            rotationTable[i1] = i2;
        }
    }
}
