/**
 * Whether the eight-box code form of login panel 7 is shown instead of the restriction notice.
 */
public class FormState {
    static boolean inputFormEnabled;
}
