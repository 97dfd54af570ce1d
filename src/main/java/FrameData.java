/**
 * Y offset of each sprite of the last decoded group (see SpriteSheetData).
 */
public final class FrameData {

	public static int[] yOffsets;
}
