/**
 * The state of the modifier key that widens what a click may target. The key listener sets it.
 */
public class Controls {

    static boolean modifierHeld;

    static boolean isPressed(int unused) {
        return modifierHeld;
    }
}
