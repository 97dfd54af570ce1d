/**
 * Holds an owner object and a hash stored multiplied by a fixed constant.
 */
public final class CacheKey {

	final Object owner;

	int hash;

	public static int computeOffset(BitBuffer buffer, int offset) {
		return 8 * offset - buffer.bitPosition * 1169773809;
	}

	CacheKey(Object owner, int hash) {
		this.owner = owner;
		this.hash = -292385309 * hash;
	}
}
