/**
 * Precomputes, for 16 rotations of the inherited box, four rotated corner offsets around a pivot,
 * two radius values and three bounding rectangles. Each rotation reads cosTable and sinTable at
 * rotation*128 masked with 2047 and shifts every product right by 16. All arrays are filled once
 * in the constructor and indexed by rotation 0 to 15. isFlagSet is a separate range-checked lookup
 * into a flags array.
 */
public class ShapeRotations extends Bounds2 {
    /**
     * Per rotation, the box around corners 0 and 1 and the pivot.
     */
    final Rect[] cornerBounds;
    /**
     * ysOffsets[rotation][corner] pairs index for index with xOffsets.
     */
    final int[][] ysOffsets;
    /**
     * Per rotation, the box around corners 2 and 3 and the pivot.
     */
    final Rect[] edgeBounds;
    final int[] radiusY;
    /**
     * Per rotation, the box around all four corners.
     */
    final Rect[] fullBounds;
    final int[][] xOffsets = new int[16][4];
    /**
     * Per rotation, the absolute value of centerY times sine; radiusY uses cosine instead.
     */
    final int[] radius;

    public static boolean isFlagSet(ClipFlags flags, int index) {
        // a null argument fails here on purpose
        if (flags == null) {
            flags.check(index);
        }

        // Indexes below 0 or from 112 up return false instead of indexing the array.
        if (index >= 0 && index < 112) {
            return flags.flags[index];
        } else {
            return false;
        }
    }

    public ShapeRotations(int width, int height, int offsetX, int offsetY) {
        // The superclass stores scaled fields; the loop multiplies centerX and centerY by further
        // constants before use, while the pivot uses the raw offset arguments.
        super(width, height, offsetX, offsetY);
        this.ysOffsets = new int[16][4];
        this.radius = new int[16];
        this.radiusY = new int[16];
        this.fullBounds = new Rect[16];
        this.edgeBounds = new Rect[16];
        this.cornerBounds = new Rect[16];

        // 16 rotations, 128 angle units apart
        for (int rotation = 0; rotation < 16; ++rotation) {
            // The largest angle is 15*128 = 1920, so masking with 2047 never changes the index
            // here.
            int angle = rotation * 128;
            int angleValue = TrigTables.cosTable[angle & 2047];
            int tableValue = TrigTables.sinTable[angle & 2047];
            // The offset vector is rotated by the current angle, with its X result negated.
            int pivotX = -(angleValue * offsetX - tableValue * offsetY >> 16);
            int pivotY = angleValue * offsetY + tableValue * offsetX >> 16;
            // dx0,dy0 and dx1,dy1 are the two half-diagonals of the box rotated by the angle.
            // Corners 0 and 2 are mirrored about the pivot, and so are corners 1 and 3.
            int dx0 = angleValue * (-93626389 * this.centerX) - 253159523 * this.centerY * tableValue >> 16;
            int dy0 = this.centerY * 253159523 * angleValue + -93626389 * this.centerX * tableValue >> 16;
            int dx1 = 253159523 * this.centerY * tableValue + this.centerX * -93626389 * angleValue >> 16;
            int dy1 = this.centerY * 253159523 * angleValue - -93626389 * this.centerX * tableValue >> 16;
            this.xOffsets[rotation] = new int[4];
            this.ysOffsets[rotation] = new int[4];
            this.xOffsets[rotation][0] = pivotX - dx0;
            this.ysOffsets[rotation][0] = dy0 + pivotY;
            this.xOffsets[rotation][1] = pivotX + dx1;
            this.ysOffsets[rotation][1] = dy1 + pivotY;
            this.xOffsets[rotation][2] = pivotX + dx0;
            this.ysOffsets[rotation][2] = pivotY - dy0;
            this.xOffsets[rotation][3] = pivotX - dx1;
            this.ysOffsets[rotation][3] = pivotY - dy1;
            // Math.abs is applied before the shift, so the result is not negative for ordinary
            // sizes.
            this.radius[rotation] = Math.abs(253159523 * this.centerY * tableValue) >> 16;
            this.radiusY[rotation] = Math.abs(angleValue * (this.centerY * 253159523)) >> 16;
            // Taking min and max over all four corners keeps the rectangle's width and height at
            // zero or above for every rotation.
            int minX = Math.min(this.xOffsets[rotation][0], Math.min(this.xOffsets[rotation][1], Math.min(this.xOffsets[rotation][2], this.xOffsets[rotation][3])));
            int maxX = Math.max(this.xOffsets[rotation][0], Math.max(this.xOffsets[rotation][1], Math.max(this.xOffsets[rotation][2], this.xOffsets[rotation][3])));
            int minY = Math.min(this.ysOffsets[rotation][0], Math.min(this.ysOffsets[rotation][1], Math.min(this.ysOffsets[rotation][2], this.ysOffsets[rotation][3])));
            int maxY = Math.max(this.ysOffsets[rotation][0], Math.max(this.ysOffsets[rotation][1], Math.max(this.ysOffsets[rotation][2], this.ysOffsets[rotation][3])));
            this.fullBounds[rotation] = new Rect(minX, minY, maxX - minX, maxY - minY);
            // Including the pivot makes this box cover the half of the shape on the side of
            // corners 2 and 3.
            int edgeMinX = Math.min(this.xOffsets[rotation][2], Math.min(this.xOffsets[rotation][3], pivotX));
            int edgeMaxX = Math.max(this.xOffsets[rotation][2], Math.max(this.xOffsets[rotation][3], pivotX));
            int edgeMinY = Math.min(this.ysOffsets[rotation][2], Math.min(this.ysOffsets[rotation][3], pivotY));
            int edgeMaxY = Math.max(this.ysOffsets[rotation][2], Math.max(this.ysOffsets[rotation][3], pivotY));
            this.edgeBounds[rotation] = new Rect(edgeMinX, edgeMinY, edgeMaxX - edgeMinX, edgeMaxY - edgeMinY);
            int cornerMinX = Math.min(this.xOffsets[rotation][0], Math.min(this.xOffsets[rotation][1], pivotX));
            int cornerMaxX = Math.max(this.xOffsets[rotation][0], Math.max(this.xOffsets[rotation][1], pivotX));
            int cornerMinY = Math.min(this.ysOffsets[rotation][0], Math.min(this.ysOffsets[rotation][1], pivotY));
            int cornerMaxY = Math.max(this.ysOffsets[rotation][0], Math.max(this.ysOffsets[rotation][1], pivotY));
            this.cornerBounds[rotation] = new Rect(cornerMinX, cornerMinY, cornerMaxX - cornerMinX, cornerMaxY - cornerMinY);
        }

    }
}
