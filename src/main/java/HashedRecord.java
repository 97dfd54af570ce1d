/**
 * A record that carries a precomputed hash.
 */
public class HashedRecord {

	/** Stored multiplied; read as hashValue * -343732379. */
	int hashValue;

	public HashedRecord(int hash) {
		this.hashValue = hash * 133073517;
	}
}
