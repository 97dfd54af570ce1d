/*
 * Iterates every node of a NodeHashTable bucket by bucket, where each bucket entry is a sentinel
 * whose circular chain returns to itself. bucketIndex sits one past the bucket being walked, and
 * nextNode is the next node in it; hasNext repeats next's checks without moving either.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

class BucketIterator implements Iterator
{
	public CacheNode nextNode;
	public int bucketIndex;

	public final NodeHashTable table;

	@Override
	public CacheNode next() {
		// Still inside a bucket: nextNode equal to that bucket's sentinel means the bucket is used
		// up.
		if (this.bucketIndex > 0 && this.table.buckets[this.bucketIndex - 1] != this.nextNode) {
			final CacheNode cacheNode3 = this.nextNode;
			this.nextNode = cacheNode3.getNextLink();
			return cacheNode3;
		}
		while (this.bucketIndex < this.table.bucketCount) {
			final CacheNode next;
			// An empty bucket's sentinel links to itself and is skipped; otherwise its first node
			// is returned.
			if ((next = this.table.buckets[this.bucketIndex++].getNextLink()) != this.table.buckets[this.bucketIndex - 1]) {
				this.nextNode = next.getNextLink();
				return next;
			}
		}
		throw new NoSuchElementException();
	}

	@Override
	public boolean hasNext() {
		if (this.bucketIndex > 0 && this.table.buckets[this.bucketIndex - 1] != this.nextNode) {
			return true;
		}
		int n = this.bucketIndex;
		while (n < this.table.bucketCount) {
			if (this.table.buckets[n].getNextLink() != this.table.buckets[n]) {
				return true;
			}
			++n;
		}
		return false;
	}

	public BucketIterator(final NodeHashTable table) {
		this.table = table;
	}
}
