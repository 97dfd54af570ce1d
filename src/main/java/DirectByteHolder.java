import java.nio.ByteBuffer;

/**
 * Keeps the bytes in a direct buffer, off the Java heap; used for arrays too large to copy
 * cheaply.
 */
public class DirectByteHolder extends ByteHolder {
   ByteBuffer buffer;

   DirectByteHolder() {
   }

   @Override
   void set(byte[] data, int guard) {
      this.buffer = ByteBuffer.allocateDirect(data.length);
      this.buffer.put(data);
      this.buffer.position(0);
   }
}
