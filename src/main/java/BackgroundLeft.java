/**
 * Left half of the login screen background.
 */
public class BackgroundLeft {
    static DecodedImage leftBackground;
}
