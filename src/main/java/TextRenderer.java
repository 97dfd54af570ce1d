/**
 * Declares per-tile drawing and offers drawLabel, which skips a null string and otherwise sets
 * bounds and the static color shared by all TextSource before drawing at (x, y).
 */
public interface TextRenderer {
   void drawTile(EventSink scene, int plane, int tileX, int tileY, int screenX, int screenY, int width, int height);

   static void drawLabel(final TextSource text, final String s, final int x, final int y, final int width, final int height, final int color) {
      // throws a NullPointerException when text is null
      if (text == null) {
         text.render(s, x, x);
         return;
      }
      if (s == null) {
         return;
      }

      text.setBounds(width, height);
      TextSource.color = color;
      text.draw(s, x, y);
   }
}
