/**
 * Unchecked checkbox of the login box.
 */
public class CheckboxOff {
    static DecodedImage uncheckedSprite;
}
