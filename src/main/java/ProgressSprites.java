/**
 * The progress sprite drawn on login panel 10.
 */
public class ProgressSprites {
    static DecodedImage pool;
}
