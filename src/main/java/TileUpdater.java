/**
 * Keeps a scene tile's ground-item pile in step with the view's item list after a change.
 */
public class TileUpdater {
	/**
	 * Rebuilds the pile shown on a tile from the items now on it; no items clears the pile.
	 */
	static void refresh(EntityList view, int plane, int x, int y, byte guard) {
		view.scene.setItemPile(plane, x, y, view.groundItems[plane][x][y]);
	}
}
