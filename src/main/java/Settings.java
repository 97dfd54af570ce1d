import java.util.ArrayList;
import java.util.List;

/**
 * A setting and what depends on it, as four static helpers take it: a value with the encoders
 * that show it (ObjectUpdater.applyUpdate; value is stored multiplied, read as value * -1083755939),
 * the entry that ModeConstants.setField writes, a buffer with its fill offset (read as offset *
 * -1771319689, reset by LandscapeHeights.resetDrawState), and the map locations that move with it
 * (TextureMode.applyToChildren).
 */
public class Settings {
    int value;
    /** The ByteEncoders that show value. */
    List encoders = new ArrayList();
    /** The setting that this one's value is written to. */
    Settings entry;
    int[] buffer;
    int offset;
    /** The MapLocations that move with this setting. */
    List locations = new ArrayList();

    /** Sets the value and passes it to the encoders. */
    void apply(int newValue) {
        ObjectUpdater.applyUpdate(this, newValue);
    }

    /** Passes the current value to the encoders again. */
    void refresh() {
        apply(value * -1083755939);
    }
}
