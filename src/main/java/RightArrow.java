/**
 * The world selector's right scroll arrow.
 */
public class RightArrow {
    static DecodedImage rightArrowSprite;
}
