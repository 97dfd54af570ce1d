/**
 * Half the x span of the shared bounding box; stored * -562867031, read * -813133927.
 */
public class HalfWidth {
   static int loadCount;

   HalfWidth() {
   }
}
