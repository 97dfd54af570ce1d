/**
 * Shared state: the primary archive, the camera height offset, and the entry point that posts a
 * message to the message log.
 */
public class GlobalState2 {
	static Archive primaryArchive;
	/** Read as heightOffset * -1075704077. */
	static int heightOffset;

	/**
	 * Adds a message to the log; notices, warnings and errors all come here.
	 */
	static void post(int type, String name, String text, String extra, byte guard) {
		ObjectRegistry.addEntry(type, name, text, extra);
	}
}
