import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a NodeList2 from the head, stopping when the walk comes back to the sentinel. The
 * successor is read before a holder is returned, so remove() may unlink it.
 */
public class ListCursor implements Iterator {

	final NodeList2 list;

	BaseHolder current;

	BaseHolder lastReturned;

	public ListCursor(NodeList2 list) {
		this.list = list;
		this.current = list.sentinel.next;
	}

	@Override
	public boolean hasNext() {
		return current != list.sentinel;
	}

	@Override
	public Object next() {
		if (current == list.sentinel) {
			throw new NoSuchElementException();
		}
		BaseHolder holder = current;
		current = current.next;
		lastReturned = holder;
		return holder;
	}

	@Override
	public void remove() {
		if (lastReturned == null) {
			throw new IllegalStateException();
		}
		lastReturned.unlink();
		lastReturned = null;
	}
}
