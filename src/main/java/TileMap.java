/**
 * Flag bits per tile, by plane then packed tile index.
 */
public class TileMap {
	int[][] flags;
}
