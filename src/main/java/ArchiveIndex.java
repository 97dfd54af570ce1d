/**
 * Loads a single sprite by group and file id.
 */
public class ArchiveIndex {
    /**
     * The first frame of the sprite in group/file, or null when it is absent or not loaded yet.
     */
    static DecodedImage load(Archive archive, int group, int file, int unused) {
        DecodedImage[] frames = SpriteSheetLoader.loadSpriteSheets(archive, group, file, 0);
        if (frames == null || frames.length == 0) {
            return null;
        }
        return frames[0];
    }
}
