/**
 * Width of each sprite of the last decoded group (see SpriteSheetData); heights are in
 * PacketBuffer2.intTable.
 */
public final class ImageData {

	public static int[] widths;
}
