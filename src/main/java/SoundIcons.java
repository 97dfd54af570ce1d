/**
 * The two sound icons of the login screen: 0 muted, 1 sound on.
 */
public class SoundIcons {
    static DecodedImage[] muteIcons;
}
