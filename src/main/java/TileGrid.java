/**
 * A 64 x 64 grid of tile values, row by row.
 */
public class TileGrid {

	int[] tiles = new int[64 * 64];
}
