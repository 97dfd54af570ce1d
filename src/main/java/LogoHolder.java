/**
 * The logo drawn centred above the login box.
 */
public class LogoHolder {
    static DecodedImage context;
}
