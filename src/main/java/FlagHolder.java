/**
 * Something that carries a mask of FlagType bits.
 */
public class FlagHolder {

	/** Stored multiplied; read as flagMask * 2056006915. */
	int flagMask;

	/**
	 * Clears the mask.
	 */
	void update() {
		this.flagMask = 0;
	}
}
