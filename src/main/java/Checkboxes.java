/**
 * Picks the checkbox sprite for a state. Hovered boxes use the hovered sprites when those are
 * loaded, otherwise the plain ones.
 */
public class Checkboxes {
    static DecodedImage hoveredCheckedSprite;
    static DecodedImage hoveredUncheckedSprite;

    static DecodedImage checkboxSprite(boolean checked, boolean hovered, byte unused) {
        if (hovered) {
            DecodedImage sprite = checked ? hoveredCheckedSprite : hoveredUncheckedSprite;
            if (sprite != null) {
                return sprite;
            }
        }
        return checked ? CheckboxOn.checkedSprite : CheckboxOff.uncheckedSprite;
    }
}
