/**
 * The 37 characters of a base-37 packed name: digit 0 is '_', 1..26 are 'a'..'z' and 27..36 are
 * '0'..'9'.
 */
public class CharTable2 {
   public static final char[] chars = "_abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

   CharTable2() {
   }
}
