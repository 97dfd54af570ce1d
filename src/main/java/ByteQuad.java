/**
 * Holds three byte values and a flags byte; the values default to -1 and flags to 0. The copy, set
 * and clear methods come in interchangeable variants that each write all four fields the same way.
 */
public class ByteQuad {
	byte flags;
	byte valueA = -1;
	byte valueB = -1;
	byte valueC = -1;

	/**
	 * True only for flags 1 to 127; byte is signed, so flags -128 to -1 count as inactive, exactly
	 * as in isEnabled.
	 */
	public boolean isActive() {
		return this.flags > 0;
	}

	void copyFrom(ByteQuad other) {
		this.valueA = other.valueA;
		this.valueB = other.valueB;
		this.valueC = other.valueC;
		this.flags = other.flags;
	}

	/**
	 * Restores the constructor state; clear and clearAll do the same.
	 */
	public void reset() {
		this.valueA = -1;
		this.valueB = -1;
		this.valueC = -1;
		this.flags = 0;
	}

	/**
	 * Delegates to copyFrom, whose effect copyFromB and copyFromC repeat.
	 */
	public void assign(ByteQuad other) {
		this.copyFrom(other);
	}

	void copyFromB(ByteQuad other) {
		this.valueA = other.valueA;
		this.valueB = other.valueB;
		this.valueC = other.valueC;
		this.flags = other.flags;
	}

	void copyFromC(ByteQuad other) {
		this.valueA = other.valueA;
		this.valueB = other.valueB;
		this.valueC = other.valueC;
		this.flags = other.flags;
	}

	public void setFour(byte valueA, byte valueB, byte valueC, byte flags) {
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.flags = flags;
	}

	public void setFourAlt(byte valueA, byte valueB, byte valueC, byte flags) {
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.flags = flags;
	}

	public void setFourB(byte valueA, byte valueB, byte valueC, byte flags) {
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.flags = flags;
	}

	public void clear() {
		this.valueA = -1;
		this.valueB = -1;
		this.valueC = -1;
		this.flags = 0;
	}

	public void clearAll() {
		this.valueA = -1;
		this.valueB = -1;
		this.valueC = -1;
		this.flags = 0;
	}

	public void setFourC(byte valueA, byte valueB, byte valueC, byte flags) {
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.flags = flags;
	}

	public ByteQuad() {
		this.flags = 0;
	}

	public boolean isEnabled() {
		return this.flags > 0;
	}
}
