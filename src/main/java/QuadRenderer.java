import java.awt.Color;
import java.awt.Graphics;

/**
 * Fills axis-aligned quads on an AWT surface.
 */
public class QuadRenderer {
   QuadRenderer() {
   }

   /**
    * Fills the rectangle between the corners (x1, y1) and (x2, y2) in the RGB colour. Drawing is
    * flat, so the depth z plays no part. Nothing is drawn without a surface. guard is not used.
    */
   static void drawQuad(Graphics graphics, int x1, int y1, int x2, int y2, int z, int color, byte guard) {
      if (graphics == null) {
         return;
      }
      graphics.setColor(new Color(color));
      graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
   }
}
