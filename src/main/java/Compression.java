import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks a group container: a type byte (0 none, 1 bzip2, 2 gzip), the packed length as an int,
 * for types 1 and 2 the unpacked length as an int, then the packed bytes. Anything after them
 * (the two-byte version trailer of a stored group) is ignored.
 */
public final class Compression {

   public static byte[] decompress(byte[] data, int guard) {
      int type = data[0] & 0xff;
      int length = readInt(data, 1);
      if(length < 0) {
         throw new RuntimeException("bad group length " + length);
      }

      if(type == 0) {
         byte[] out = new byte[length];
         System.arraycopy(data, 5, out, 0, length);
         return out;
      }

      int unpacked = readInt(data, 5);
      if(unpacked < 0) {
         throw new RuntimeException("bad unpacked length " + unpacked);
      }

      byte[] out = new byte[unpacked];
      if(type != 1 && type != 2) {
         throw new RuntimeException("unknown compression " + type);
      }

      // bzip2 (a whole stream, with its header) or gzip
      try(InputStream in = type == 1 ? new BZip2CompressorInputStream(new ByteArrayInputStream(data, 9, length))
            : new GZIPInputStream(new ByteArrayInputStream(data, 9, length))) {
         int read = 0;
         while(read < unpacked) {
            int n = in.read(out, read, unpacked - read);
            if(n < 0) {
               throw new RuntimeException("short packed group");
            }

            read += n;
         }
      } catch (IOException e) {
         throw new RuntimeException(e);
      }

      return out;
   }

   static int readInt(byte[] data, int offset) {
      return ((data[offset] & 0xff) << 24) + ((data[offset + 1] & 0xff) << 16) + ((data[offset + 2] & 0xff) << 8) + (data[offset + 3] & 0xff);
   }
}
