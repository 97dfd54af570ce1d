/**
 * A fixed set of four instances built in the static block, each storing its index and value
 * multiplied by constants. getDepth, getId, getWidth and lookupIndex all return the same product
 * of value, while getHeight uses a different multiplier.
 */
public class TextureMode implements Component2 {

    static final TextureMode MODE_ONE;

   
    final int value;
    static final TextureMode MODE_THREE;

     static final TextureMode MODE_TEN;

    /**
     * Index of this texture mode
     */
    final int index;
   
   static final TextureMode MODE_ZERO;

    @Override
    public int getDepth() {
        return 1024406637 * this.value;
    }
    /**
     * Translates every MapLocation in the locations list by the same deltas, passing dummy through
     * unchanged.
     */
    public static void applyToChildren(Settings this0, int deltaX, int deltaZ, int dummy, int deltaY) {
        if (this0 == null) {
            this0.refresh();
        } else {
            for(int i = 0; i < this0.locations.size(); ++i) {
                MapLocation.translate((MapLocation)this0.locations.get(i), deltaX, deltaZ, dummy, deltaY, (byte)18);
            }

        }
    }

    @Override
    public int getId() {
        return 1024406637 * this.value;
    }

    @Override
    public int getWidth() {
        return 1024406637 * this.value;
    }

    @Override
    public int getHeight() {
        return -1512493472 * this.value;
    }
    /**
     * Both arguments are stored already multiplied, so every getter applies a constant to read
     * them.
     */
    TextureMode(int xIndex, int xValue) {
        index = xIndex * -2134855021;
        value = xValue * 514127205;
    }

    @Override
    public int lookupIndex(int xix) {
        int yix;
        try {
            yix = 1024406637 * this.value;
            return yix;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ud.ab(" + ')');
        }
    }

    static {
        // Most constants take the number in their name as value. MODE_ZERO instead has index 0 and
        // value 2, and MODE_TEN has index 2.
        MODE_ONE = new TextureMode(1, 1);
        MODE_THREE = new TextureMode(3, 3);
        MODE_TEN = new TextureMode(2, 10);
        MODE_ZERO = new TextureMode(0, 2);
    }

    static TextureMode[] valuesCopy() {
        // Each call builds a new array in the same fixed order, so callers can change it without
        // affecting later calls.
        return new TextureMode[]{MODE_ZERO, MODE_THREE, MODE_TEN, MODE_ONE};
    }

    static TextureMode[] values() {
        return new TextureMode[]{MODE_ZERO, MODE_THREE, MODE_TEN, MODE_ONE};
    }
}
