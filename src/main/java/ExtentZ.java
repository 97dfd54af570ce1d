/**
 * The non-negative z half span of the shared bounding box; stored * 304617865.
 */
public class ExtentZ {
   static int seedCounter;

   ExtentZ() {
   }
}
