/**
 * Array copy helper.
 */
public final class ByteCopy {

   /** Copies count bytes from first[firstOffset] to second[secondOffset]; returns count. */
   public static int copy(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
      System.arraycopy(first, firstOffset, second, secondOffset, count);
      return count;
   }
}
