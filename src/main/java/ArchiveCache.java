/**
 * The RGB palette of the last decoded sprite group (see SpriteSheetData); entry 0 is transparent.
 */
public final class ArchiveCache {

	public static int[] palette;
}
