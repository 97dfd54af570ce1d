/**
 * Packed group data above 136 bytes, held outside the Java heap in a direct buffer.
 */
public class LargePage {

   java.nio.ByteBuffer buffer;

   /** A copy of the held bytes. */
   public byte[] get() {
      byte[] data = new byte[this.buffer.capacity()];
      this.buffer.position(0);
      this.buffer.get(data);
      return data;
   }
}
