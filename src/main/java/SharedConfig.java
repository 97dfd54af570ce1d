/**
 * Shared drawing assets: graphics is the map image that minimap icons are cut from.
 */
public final class SharedConfig {

	static DecodedImage graphics;
}
