/**
 * Defines six Alignment constants, each built from a code and an index that the constructor stores
 * multiplied by constants. The Component2 getters derive their results from the stored index;
 * getHeight, getId, getDepth and lookupIndex use one multiplier and getWidth another. NONE has
 * index 0, so every getter returns 0 for it. NONE and ALWAYS come from field initializers, which
 * run before the static block that creates the other four. The is... predicates test identity
 * against NONE or ALWAYS.
 */
public class Alignment implements Component2 {

   final int code;
   static final Alignment BOTTOM;
   static final Alignment CENTER;
   public static final Alignment NONE = new Alignment(4, 0);
   public static final Alignment ALWAYS = new Alignment(3, 2);
   static final Alignment FILL;
   final int index;
   static final Alignment TOP;

    /**
     * Returns false for every instance but ALWAYS. For ALWAYS it returns true only when limit is
     * below the threshold; otherwise the IllegalStateException is caught below and rethrown
     * through SolverMode.decorateException.
     */
    public boolean matchesLimit(int limit) {
        try {
            boolean result = false;
            if (this == ALWAYS) {
                if (limit >= -2059882760) {
                    throw new IllegalStateException();
                }

                result = true;
            }

            return result;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wp.al(" + ')');
        }
    }

   static {
      CENTER = new Alignment(2, 5);
      TOP = new Alignment(5, 6);
      BOTTOM = new Alignment(0, 7);
      FILL = new Alignment(1, 8);
   }

   @Override
   public int getHeight() {
      return 1074596669 * this.index;
   }

   @Override
   public int getId() {
      return 1074596669 * this.index;
   }

   @Override
   public int getWidth() {
      return 1420374020 * this.index;
   }

   Alignment(int code, int index) {
      this.code = code * 418779397;
      this.index = -94919659 * index;
   }

   @Override
   public int getDepth() {
      return 1074596669 * this.index;
   }

    /**
     * Compares by reference, so a separate Alignment built with ALWAYS's arguments does not match.
     */
    public boolean isRight() {
        return this == ALWAYS;
    }

    public boolean isRightOnly() {
        return this == ALWAYS;
    }

    public boolean isRightStrict() {
        return this == ALWAYS;
    }

   @Override
   public int lookupIndex(int seed) {
      try {
         return 1074596669 * this.index;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "wp.ab(" + ')');
      }
   }

    public boolean isLeft() {
        return this == NONE;
    }
}
