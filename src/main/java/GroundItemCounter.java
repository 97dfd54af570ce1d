/**
 * Counts the ground items of a world view.
 */
public class GroundItemCounter {
	/**
	 * The number of item piles on a tile, 0 outside the view.
	 */
	static int count(EntityList view, int x, int y, int plane, byte guard) {
		if (plane < 0 || plane >= view.groundItems.length || x < 0 || x >= view.groundItems[plane].length
				|| y < 0 || y >= view.groundItems[plane][x].length) {
			return 0;
		}
		LinkedNodeList items = view.groundItems[plane][x][y];
		return items == null ? 0 : items.size();
	}
}
