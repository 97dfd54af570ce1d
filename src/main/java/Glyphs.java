/**
 * The text cursor drawn after the edited field's text.
 */
public class Glyphs {
    static String cursor = "|";
}
