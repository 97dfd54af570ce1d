/**
 * The XTEA keys of the region's map groups, four ints per region in the order the region packet
 * lists them.
 */
public class ZoneData {
   static int[][] regionKeys;

   ZoneData() {
   }
}
