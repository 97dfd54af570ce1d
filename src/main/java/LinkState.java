/**
 * Text of the link under the login form, chosen on each frame by LoginScreen.linkMode.
 */
public class LinkState {
    static String tag;
}
