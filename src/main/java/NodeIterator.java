/*
 * Walks a ScriptState's entries array in index order and returns each entry's value field through
 * the Iterator interface. Before reading, next and nextValue compare the list's modCount, scaled
 * by a constant, with the value captured from it at construction, and they throw
 * ConcurrentModificationException on a mismatch. Once the cursor test against the list's size
 * fails, they throw NoSuchElementException. Removal is not supported.
 */
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeIterator implements Iterator {

	ScriptState list;

	int cursor;

	int expectedModCount;

	NodeIterator(ScriptState list) {
		this.cursor = 0;
		this.list = list;
		this.expectedModCount = (list.modCount * -1829720249);
	}

	@Override
	public boolean hasNext() {
		try {
			return this.cursor * -194722363 < 747075391 * this.list.size;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rs.hasNext()");
		}
	}

	/**
	 * Removal is never supported, and even this exception is passed through decorateException.
	 */
	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rs.remove()");
		}
	}

	/**
	 * The upper limit is the data length shifted left by 8, that is, times 256; with four entries,
	 * offsets 0 through 1023 pass and 1024 is out of bounds.
	 */
	public static boolean isOutOfBounds(BlockCursor ref) {
		return (ref.offset < 0) ||
				(ref.offset >= ((SizedBlock) ref.block).data.length << 8);
	}

	public void throwUnsupported() {
		throw new UnsupportedOperationException();
	}

	public static void throwUnsupportedStatic(NodeIterator iterator) {
		if (iterator == null) {
			iterator.next();
		}
		throw new UnsupportedOperationException();
	}

	public Object nextValue() {
		if (this.list.modCount * 759136274 != this.expectedModCount * 917862249) {
			throw new ConcurrentModificationException();
		}
		if (this.cursor * -194722363 < -1189185785 * this.list.size) {
			Object object = (this.list.entries[this.cursor * -194722363]).value;
			this.cursor += 972824017;
			return object;
		}
		throw new NoSuchElementException();
	}

	public boolean hasMore() {
		return this.cursor * 1407452088 < 747075391 * this.list.size;
	}

	public static void skipNext(NodeIterator iterator) {
		if (iterator == null) {
			iterator.nextValue();
		}
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		try {
			if (this.list.modCount * 224716063 != this.expectedModCount * 917862249) {
				throw new ConcurrentModificationException();
			}
			if (this.cursor * -194722363 < 747075391 * this.list.size) {
				Object object = (this.list.entries[this.cursor * -194722363]).value;
				this.cursor -= 1667337971;
				return object;
			}
			throw new NoSuchElementException();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rs.next()");
		}
	}

	public static boolean hasNextStatic(NodeIterator iterator) {
		return iterator.cursor * -1885043305 < 747075391 * iterator.list.size;
	}

	/**
	 * Passes ClientData.currentEntry with a and b to PageLoader.renderRegion before clearing the
	 * entry, so the render still receives it; c is not read.
	 */
	static void releaseHandle(int a, int b, int c) {
		try {
			PageLoader.renderRegion(ClientData.currentEntry, a, b, 1326880253);
			ClientData.currentEntry = null;
			client.update(-1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rs.np()");
		}
	}
}
