/**
 * Sprites of the world selector and the login box: the world cell backgrounds (one per
 * WorldBackground type) and the title logo drawn on panel 10.
 */
public class SpriteStore {
    static DecodedImage[] worldBackgrounds;
    static DecodedImage titleLogo;
}
