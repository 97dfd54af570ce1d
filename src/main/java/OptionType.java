/**
 * The rule that turns a name into the form that name keys compare: surrounding blanks dropped,
 * underscores and no-break spaces read as spaces, runs of spaces made one, and letters lowered.
 */
public class OptionType {
   public static final OptionType DEFAULT = new OptionType();

   /**
    * Returns null when nothing is left, which makes the key invalid.
    */
   String normalize(String name) {
      if (name == null) {
         return null;
      }
      StringBuilder builder = new StringBuilder(name.length());
      boolean space = false;
      for (int i = 0; i < name.length(); i++) {
         char c = name.charAt(i);
         if (c == '_' || c == '\u00a0' || Character.isWhitespace(c)) {
            space = builder.length() > 0;
            continue;
         }
         if (space) {
            builder.append(' ');
            space = false;
         }
         builder.append(Character.toLowerCase(c));
      }
      return builder.length() == 0 ? null : builder.toString();
   }
}
