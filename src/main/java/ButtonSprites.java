/**
 * The 144 by 40 button drawn under every login panel's labels.
 */
public class ButtonSprites {
    static DecodedImage buttonSprite;
}
