/**
 * Loads a single sprite by group and file name.
 */
public class SpriteLoader {
    /**
     * Returns the first frame of the named sprite group, or null when the archive lacks it or it
     * cannot be decoded yet.
     */
    static DecodedImage loadSprite(Archive archive, String group, String file, int unused) {
        DecodedImage[] frames = ServerLink.findEntries(archive, group, file, -1632808231);
        if (frames == null || frames.length == 0) {
            return null;
        }
        return frames[0];
    }
}
