/**
 * The world button drawn at the bottom left of the login screen; loaded on first use.
 */
public class WorldButton {
    static DecodedImage worldButtonSprite;
}
