/**
 * Keeps a count stored multiplied by one constant in the constructor; both getters return it
 * multiplied by another, and lookupEntry casts a store entry to Component2.
 */
public class CachedValue {

	public static final int TYPE_NONE = 0;

	static final int TYPE_DEFAULT = 1;

	int count;

	static final int MAX_SIZE = 338;

	public int getValue(int marker) {
		try {
			return this.count * 1456777497;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rw.al(" + ')');
		}
	}

	public static Component2 lookupEntry(WorldViewStore store, int index) {
		return (Component2) store.entries.get(index);
	}

	CachedValue(int value, boolean flag) {
		this.count = value * -852057303;
	}

	public int getStoredValue() {
		return 1456777497 * this.count;
	}
}
