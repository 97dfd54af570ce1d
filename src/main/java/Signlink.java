/**
 * Binds config slot records to the encoders that show them.
 */
public class Signlink {
	/**
	 * Applies a slot's record to its encoder: an empty slot leaves the encoder as it is, a set one
	 * makes the encoder refresh from the slot. The int argument is not read.
	 */
	static void apply(SlotRecord record, ByteEncoder encoder, int unused) {
		if (record != null) {
			encoder.refresh(-33081520);
		}
	}
}
