/**
 * Tells whether a packed scene tag names a placed object: a positive tag is a wall (id tag - 1)
 * and a negative one a scenery object (see GlobalState.resolveId); 0 names none.
 */
public final class Holidays {

	private Holidays() {
	}

	public static boolean isActive(int tag, int unused) {
		return tag != 0;
	}
}
