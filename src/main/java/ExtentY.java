/**
 * The non-negative y half span of the shared bounding box; stored * 242035727.
 */
public class ExtentY {
   static int value;

   ExtentY() {
   }
}
