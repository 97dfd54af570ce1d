/**
 * Base of the int-keyed data stores: the loader and client they read through, their id and the
 * number of entries they hold. Its static accepts is the character filter of the digits-only
 * input mode, which the amount mode adds its magnitude suffixes to.
 */
public class SpaceChars {
	final ClientLoader loader;
	final ClientHolder holder;
	final int id;
	/** Number of entries held. */
	int count;

	SpaceChars(ClientLoader loader, ClientHolder holder, int id) {
		this.loader = loader;
		this.holder = holder;
		this.id = id;
	}

	static boolean accepts(char c, byte guard) {
		return c >= '0' && c <= '9';
	}
}
