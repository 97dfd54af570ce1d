/**
 * A named definition that a script can query: a value and a list of (primary, secondary) pairs,
 * the primaries held as ints and the secondaries as shorts.
 */
public class ClientData {

	/** The map region a pending draw refers to, or null (see NodeIterator.releaseHandle). */
	static Region currentEntry;

	String name;

	/** Stored multiplied; read as value * -1623314349. */
	int value;

	/** Primary entry of each pair. */
	int[] values;

	/** Secondary entry of each pair. */
	short[] shortValues;

	public ClientData(String name, int value, int[] values, short[] shortValues) {
		this.name = name;
		this.value = value * 840930267;
		this.values = values;
		this.shortValues = shortValues;
	}

	/**
	 * True when both lists are present.
	 */
	boolean hasArrays(int unused) {
		return values != null && shortValues != null;
	}

	int[] getIntArray(short unused) {
		return values;
	}

	static short[] getShortArray(ClientData data, byte unused) {
		return data.shortValues;
	}

	int getPrimaryValue(int index, byte unused) {
		return values[index];
	}

	int getSecondaryValue(int index, int unused) {
		return shortValues[index];
	}
}
