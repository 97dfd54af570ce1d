/**
 * The flat-triangle side of drawing: the centre that triangle coordinates are measured from, the
 * 16.16 sine and cosine of angles in 2048 units per turn, brightness of colours, and a filled
 * triangle drawn into the Rasterizer target.
 */
public class ColorMath {
   /** The rasterizer's settings; useDepth is turned off while item icons are drawn. */
   static final ColorMath rasterizer = new ColorMath();
   static final int[] sine = new int[2048];
   static final int[] cosine = new int[2048];
   /** The point of the target that triangle coordinate (0, 0) falls on. */
   static int centerX;
   static int centerY;
   /** Set by prepareTriangle when the triangle reaches outside the clip across x. */
   static boolean clipX;

   boolean useDepth = true;

   static {
      for (int i = 0; i < 2048; i++) {
         sine[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
         cosine[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
      }
   }

   ColorMath() {
   }

   static void setCenter(int x, int y) {
      centerX = x;
      centerY = y;
   }

   /**
    * Raises each channel of the RGB colour, as a fraction of 256, to the brightness power: 0.5
    * brightens, 1.0 leaves the colour as it is. Black stays black.
    */
   static int applyBrightness(int rgb, double brightness) {
      double red = (rgb >> 16 & 255) / 256.0D;
      double green = (rgb >> 8 & 255) / 256.0D;
      double blue = (rgb & 255) / 256.0D;
      int r = (int) (Math.pow(red, brightness) * 256.0D);
      int g = (int) (Math.pow(green, brightness) * 256.0D);
      int b = (int) (Math.pow(blue, brightness) * 256.0D);
      return Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
   }

   /**
    * Notes whether the triangle with these x coordinates reaches past the clip's sides.
    */
   static void prepareTriangle(int x1, int x2, int x3) {
      int left = Rasterizer.clipLeft - centerX;
      int right = Rasterizer.clipRight - centerX;
      clipX = x1 < left || x2 < left || x3 < left || x1 >= right || x2 >= right || x3 >= right;
   }

   /**
    * Fills the triangle in one colour, row by row, inside the clip. Coordinates are relative to
    * the centre; the three depths are not used by flat filling.
    */
   static void fillTriangle(int y1, int y2, int y3, int x1, int x2, int x3, float z1, float z2, float z3, int color) {
      int top = Math.max(Math.min(y1, Math.min(y2, y3)) + centerY, Rasterizer.clipTop);
      int bottom = Math.min(Math.max(y1, Math.max(y2, y3)) + centerY, Rasterizer.clipBottom - 1);
      for (int row = top; row <= bottom; row++) {
         int y = row - centerY;
         int from = Integer.MAX_VALUE;
         int to = Integer.MIN_VALUE;
         int[][] edges = {{x1, y1, x2, y2}, {x2, y2, x3, y3}, {x3, y3, x1, y1}};
         for (int[] edge : edges) {
            int ya = edge[1];
            int yb = edge[3];
            if (ya == yb ? y != ya : y < Math.min(ya, yb) || y > Math.max(ya, yb)) {
               continue;
            }
            int xa = edge[0];
            int xb = edge[2];
            int x1At = ya == yb ? Math.min(xa, xb) : xa + (xb - xa) * (y - ya) / (yb - ya);
            int x2At = ya == yb ? Math.max(xa, xb) : x1At;
            from = Math.min(from, x1At);
            to = Math.max(to, x2At);
         }
         if (from > to) {
            continue;
         }
         int start = from + centerX;
         int end = to + centerX;
         if (clipX) {
            start = Math.max(start, Rasterizer.clipLeft);
            end = Math.min(end, Rasterizer.clipRight - 1);
         }
         for (int x = start; x <= end; x++) {
            Rasterizer.pixels[row * Rasterizer.width + x] = color;
         }
      }
   }
}
