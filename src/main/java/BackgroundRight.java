/**
 * Right half of the login screen background.
 */
public class BackgroundRight {
    static DecodedImage rightBackground;
}
