/**
 * A read position inside a block of samples (a SizedBlock), in steps of 1/256 of a sample.
 */
public class BlockCursor {

	/** The block being read. */
	CacheNode block;

	/** Position in 1/256 sample steps; valid while below the block's length times 256. */
	int offset;

	public BlockCursor(CacheNode block, int offset) {
		this.block = block;
		this.offset = offset;
	}
}
