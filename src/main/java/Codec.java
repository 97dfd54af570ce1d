/**
 * Decoders for small packed values: base-37 names, and the position of a world entity.
 */
public class Codec {
   /** The value one past the largest 12-character base-37 name. */
   static final long NAME_LIMIT = 6582952005840035281L;

   Codec() {
   }

   /**
    * Unpacks a base-37 name: each digit is a character of CharTable2, last digit last, and each
    * '_' becomes a space. 0, negatives, values at or past the limit and values with a zero last
    * digit give null.
    */
   public static String decodeName(long packed) {
      if (packed <= 0L || packed >= NAME_LIMIT || packed % 37L == 0L) {
         return null;
      }
      StringBuilder builder = new StringBuilder(12);
      while (packed != 0L) {
         char c = CharTable2.chars[(int) (packed % 37L)];
         packed /= 37L;
         builder.append(c == '_' ? ' ' : c);
      }
      return builder.reverse().toString();
   }

   /**
    * Reads a world entity's position into coords: x and y in local units as unsigned shorts, the
    * angle as an unsigned short (0..2047 used) and the level as a byte. guard is not used.
    */
   public static void decode(PacketBuffer2 buffer, CoordBuffer coords, int guard) {
      int x = buffer.readUnsignedShort(0);
      int y = buffer.readUnsignedShort(0);
      int angle = buffer.readUnsignedShort(0) & 2047;
      int level = buffer.readUnsignedByte((byte) 5);
      coords.setCoordinates(x, y, 0);
      CoordBuffer.setOrientation(coords, angle, (byte) 0);
      coords.setHeight(level, 0);
   }
}
