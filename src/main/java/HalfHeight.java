/**
 * Half the y span of the shared bounding box; stored * -1825575065, read * -2144682921.
 */
public class HalfHeight {
   static int value;

   HalfHeight() {
   }
}
