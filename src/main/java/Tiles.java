/**
 * A grid of tile values with the scale its coordinates use and the number of tiles set.
 */
public class Tiles {

	int[][] grid;

	/** Stored multiplied; read as scale * -1171991643. */
	int scale;

	/** Stored multiplied; read as count * 144250009. */
	int count;

	public Tiles(int width, int height, int scale) {
		this.grid = new int[width][height];
		this.scale = scale * 906091565;
	}

	/**
	 * Throws IllegalStateException when the grid is missing.
	 */
	void validate() {
		if (grid == null) {
			throw new IllegalStateException();
		}
	}
}
