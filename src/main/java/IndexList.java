/**
 * Indexes of the players that are present, in the order the player update listed them. Only the
 * first count entries of keys are in use.
 */
public class IndexList {
	/** Number of indexes in use; read as count * 79798673. */
	int count;
	int[] keys = new int[2048];
}
