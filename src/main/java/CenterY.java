/**
 * The y centre of the shared bounding box; stored * 1959451739.
 */
public class CenterY {
   static int value;

   CenterY() {
   }
}
