/**
 * Sizes of text as the packet buffers write it: one byte per character, then a zero terminator.
 */
public class TextEncoding {
   TextEncoding() {
   }

   /**
    * The bytes writeCString takes for the text, terminator included; guard is not used.
    */
   public static int encodedLength(String text, int guard) {
      return text.length() + 1;
   }
}
