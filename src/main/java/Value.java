/**
 * One typed entry of an AbstractDataStore: the kind of value it holds and, when set, the value.
 */
public class Value {

	/**
	 * Describes the Java class that values of an entry have, which decides how AbstractDataStore
	 * reads them from a buffer.
	 */
	public static final class Descriptor {

		public final Class valueClass;

		public Descriptor(Class valueClass) {
			this.valueClass = valueClass;
		}
	}

	public final ArrayType type;

	public final Descriptor descriptor;

	/** The value, or null when the entry has none. */
	final Object value;

	public Value(ArrayType type, Class valueClass, Object value) {
		this.type = type;
		this.descriptor = new Descriptor(valueClass);
		this.value = value;
	}

	public boolean isPresent(int unused) {
		return value != null;
	}

	public Object get(int unused) {
		return value;
	}

	/**
	 * Throws IllegalStateException when the entry has no type.
	 */
	public void validate() {
		if (type == null) {
			throw new IllegalStateException();
		}
	}
}
