/**
 * Script events held back under a key until something asks for them to run.
 */
public class EventRegistry {
	final NodeHashTable entries = new NodeHashTable(16);

	/**
	 * Takes a held event out of the registry and queues it to run; null does nothing.
	 */
	static void handleEntry(EventRegistry registry, ScriptEventImpl event) {
		if (event != null) {
			event.unlinkSelf();
			Network.getInstance((byte) 0).addLast(event);
		}
	}
}
