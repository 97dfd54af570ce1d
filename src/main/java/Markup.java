/**
 * Text markup helpers.
 */
public class Markup {
    /**
     * Makes typed text show literally: each '<' and '>' becomes the escape tag "<lt>" or "<gt>",
     * which the font draws as the plain character.
     */
    static String escapeTags(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                builder.append("<lt>");
            } else if (c == '>') {
                builder.append("<gt>");
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
