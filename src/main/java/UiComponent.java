/**
 * A text component: its text and its flag bits.
 */
public class UiComponent {

    String text;
    int flags;
}
