/**
 * Sine of an angle in 16384 units per turn, in 16.16 fixed point: table[4096] is 65536.
 */
public class LookupTable {
   static final int[] table = new int[16384];

   static {
      for (int i = 0; i < table.length; i++) {
         table[i] = (int) (65536.0D * Math.sin(i * Math.PI * 2.0D / 16384.0D));
      }
   }

   LookupTable() {
   }
}
