/**
 * The non-negative x half span of the shared bounding box; stored * 315370731.
 */
public class ExtentX {
   static int loadCounter;

   ExtentX() {
   }
}
