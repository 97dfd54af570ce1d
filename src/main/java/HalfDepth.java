/**
 * Half the z span of the shared bounding box; stored * -416183125, read * -366080509.
 */
public class HalfDepth {
   static int instanceCount;

   HalfDepth() {
   }
}
