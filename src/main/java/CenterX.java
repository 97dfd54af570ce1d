/**
 * The x centre of the shared bounding box; stored * 251198153.
 */
public class CenterX {
   static int counter;

   CenterX() {
   }
}
