/**
 * Checked checkbox of the login box.
 */
public class CheckboxOn {
    static DecodedImage checkedSprite;
}
