/**
 * Start of play in a freshly loaded region.
 */
public final class GameLoop {

	/** Makes the loaded world the selected view of the client's world views. */
	public static void initWorld(EntityList world, int guard) {
		client.worldView.selected = world;
	}
}
