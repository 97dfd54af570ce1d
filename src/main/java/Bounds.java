/**
 * Holds four int size fields, width, height, depth and scale. Each getter returns its field times
 * a fixed int constant, with normal int wraparound, so callers use the getters and not the raw
 * fields; setTarget only stores the archive in ConfigEntry.archive.
 */
public class Bounds {

   static final int MAX_COUNT = 2000;
   int width;
   int height;
   int depth;
   int scale;
   public static final int DEFAULT_LAYER = 76;

   public int getWidth() {
      return -1101315455 * this.width;
   }

   public int getDepth() {
      return 757047759 * this.depth;
   }

   public int getScale() {
      return 2035190653 * this.scale;
   }

   public static void setTarget(Archive archive, byte dummy) {
      try {
         ConfigEntry.archive = archive;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "jh.al(" + ')');
      }
   }

   /**
    * Copies the stored fields exactly as they are, so each getter on the copy returns what it
    * returns on the source.
    */
   Bounds(Bounds other) {
      this.height = 1 * other.height;
      this.width = 1 * other.width;
      this.scale = 1 * other.scale;
      this.depth = other.depth * 1;
   }

   public int getHeight() {
      return 2021150823 * this.height;
   }

   Bounds() {
   }
}
