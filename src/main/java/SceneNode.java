import net.runelite.api.Ignore;

/**
 * One ignore-list entry: name, previous name and the order it arrived in.
 */
public class SceneNode extends NameRecord implements Ignore {
   int insertionOrder;

   SceneNode() {
   }

   /**
    * True when the text is a whole number in the radix: digits only, with a leading '+' or '-'
    * allowed when signed is set. guard is not used.
    */
   static boolean isNumeric(CharSequence text, int radix, boolean signed, int guard) {
      int length = text.length();
      int start = 0;
      if (signed && length > 0 && (text.charAt(0) == '-' || text.charAt(0) == '+')) {
         start = 1;
      }
      if (start >= length) {
         return false;
      }
      for (int i = start; i < length; i++) {
         if (Character.digit(text.charAt(i), radix) < 0) {
            return false;
         }
      }
      return true;
   }
}
