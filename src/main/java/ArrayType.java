/**
 * The value type of a database column or lookup key: int, long or string, by id. Each type
 * decodes its values through its codec.
 */
public class ArrayType implements Component2 {
	/**
	 * Reads one value of a type from a buffer.
	 */
	interface Codec {
		Object decode(PacketBuffer2 buffer, short guard);
	}

	static final ArrayType INT = new ArrayType(0, (buffer, guard) -> PacketBuffer2.readInt(buffer, (byte) 5));
	static final ArrayType LONG = new ArrayType(1, (buffer, guard) -> buffer.readLong((byte) 8));
	static final ArrayType STRING = new ArrayType(2, (buffer, guard) -> PacketBuffer2.readString(buffer, (byte) 0));
	/** Other names the files use for the int and long types. */
	static final ArrayType INTEGER = INT;
	static final ArrayType FIRST = INT;
	static final ArrayType SECOND = LONG;

	final int id;
	final Codec codec;

	ArrayType(int id, Codec codec) {
		this.id = id;
		this.codec = codec;
	}

	/**
	 * Every type; a new array on each call.
	 */
	static ArrayType[] getAll(int guard) {
		return new ArrayType[] {INT, LONG, STRING};
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int lookupIndex(int key) {
		return id;
	}

	@Override
	public int getWidth() {
		return id;
	}

	@Override
	public int getHeight() {
		return id;
	}

	@Override
	public int getDepth() {
		return id;
	}

	/**
	 * Hands an update of a world view's entries to the client: the view's entry count and the
	 * two values of the update.
	 */
	static void applyUpdate(EntityList list, int count, int first, int second, byte guard) {
		client.handleList(list, count, first, second, 0, 0, 0, 0, 0, 0, false, 1825385275);
	}
}
