/**
 * Reads a region chunk as the region packet packs it in 26 bits: plane in bits 24-25, chunk x
 * (tile x / 8) in bits 14-23, chunk y in bits 3-13 and rotation in bits 1-2.
 */
public class TileIndex {
   TileIndex() {
   }

   /**
    * The chunk x (tile x / 8); guard is not used.
    */
   static int unpackX(int packed, int guard) {
      return packed >> 14 & 0x3ff;
   }
}
