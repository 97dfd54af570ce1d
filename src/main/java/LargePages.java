/**
 * Fills LargePage holders.
 */
public final class LargePages {

   /** Copies data into a new direct buffer of the page. */
   public static void fill(LargePage page, byte[] data) {
      page.buffer = java.nio.ByteBuffer.allocateDirect(data.length);
      page.buffer.position(0);
      page.buffer.put(data);
   }
}
