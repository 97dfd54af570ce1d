/**
 * The client's config slots: one record per slot index, created on first use.
 */
public class SlotTable {
	/** Records by slot index; a slot that was never set is null. */
	SlotRecord[] entries = new SlotRecord[100];

	/**
	 * Empties the slot that the encoder is bound to.
	 */
	void reset(ByteEncoder encoder) {
		entries[encoder.slotIndex * -890084545] = null;
	}
}
