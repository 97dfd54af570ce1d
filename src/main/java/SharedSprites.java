/**
 * The world selector's left scroll arrow.
 */
public class SharedSprites {
    static DecodedImage sharedLayout;
}
