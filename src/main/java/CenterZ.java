/**
 * The z centre of the shared bounding box; stored * 1947017449.
 */
public class CenterZ {
   static int sequence;

   CenterZ() {
   }
}
