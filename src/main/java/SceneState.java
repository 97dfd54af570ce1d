/**
 * Progress of the scene being built: counter counts the steps done since the last reset.
 */
public class SceneState {
	int counter;

	/**
	 * Starts the count again. The int argument is not read.
	 */
	void reset(int unused) {
		counter = 0;
	}
}
