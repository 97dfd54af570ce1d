/**
 * The shared bounding box that SocialManager.setBounds places: its size and its eight corners,
 * recomputed from the centre and half-span holders. dirty tells the drawer to take them again.
 */
public class BoundsRenderer {
   static final BoundsRenderer box = new BoundsRenderer();
   static boolean dirty;

   int width;
   int height;
   int depth;
   /** Corners as x, y, z triples: every combination of centre minus and plus the half spans. */
   final int[] corners = new int[24];

   BoundsRenderer() {
   }

   /**
    * Sets the full spans; guard is not used.
    */
   void resize(int width, int height, int depth, int guard) {
      this.width = width;
      this.height = height;
      this.depth = depth;
   }

   /**
    * Recomputes the corners from CenterX/Y/Z and ExtentX/Y/Z; guard is not used.
    */
   void update(int guard) {
      int x = CenterX.counter * -1530249351;
      int y = CenterY.value * 1653011411;
      int z = CenterZ.sequence * -2080262311;
      int dx = ExtentX.loadCounter * -1376314429;
      int dy = ExtentY.value * -1714928913;
      int dz = ExtentZ.seedCounter * 1762798777;
      for (int i = 0; i < 8; i++) {
         this.corners[i * 3] = (i & 1) == 0 ? x - dx : x + dx;
         this.corners[i * 3 + 1] = (i & 2) == 0 ? y - dy : y + dy;
         this.corners[i * 3 + 2] = (i & 4) == 0 ? z - dz : z + dz;
      }
   }
}
