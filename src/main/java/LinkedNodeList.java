/*
 * Keeps CacheNode objects in a circular doubly linked list anchored on one sentinel node, which
 * links to itself when the list is empty, so inserts and unlinks need no null checks at either
 * end. Nodes are linked in place by rewriting their previousNode and nextNode fields, and a node
 * already linked elsewhere is first taken out with unlinkSelf. A shared cursor field supports
 * stepping: nextNode, nextAfter and takeAfter return a node and park its successor in cursor, and
 * pollNext walks on from there. Sizes and arrays come from fresh walks, not a stored count.
 * Membership queries and bulk add, remove and retain from Collection throw RuntimeException, and
 * the class also hosts static helpers for config fields, archive files and file reads.
 */
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public class LinkedNodeList
	implements Iterable, Collection {
	
	// Sentinel node; an empty list links it to itself.
	CacheNode sentinel = new CacheNode();
	
	/**
	 * Successor of the node last returned by nextNode, nextAfter or takeAfter, moved on by
	 * pollNext; set to null once a walk reaches the sentinel.
	 */
	CacheNode cursor;

	public void clearAll() {
		unlinkAll();
	}
	
	/**
	 * Links node directly before anchor (the sentinel or a node of this list), taking it out of
	 * its own place first.
	 */
	public static void linkBefore(CacheNode node, CacheNode anchor) {
		// Takes the node out first, so that it can stay where it was (anchor's previous node is
		// then the node itself).
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		linkAfter(node, anchor.previousNode);
	}

	public static void linkAfter(CacheNode node, CacheNode anchor) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = anchor;
		node.nextNode = anchor.nextNode;
		// Neighbours are rewired through the node's own fields, which already hold anchor and
		// anchor's old successor; overwriting anchor.nextNode before copying it into node.nextNode
		// would cut off the rest of the list.
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	public static boolean addAllFrom(LinkedNodeList list, Collection collection) {
		if (list == null)
			list.addAll(collection);
		throw new RuntimeException();
	}

	/**
	 * Each pass unlinks whatever follows the sentinel, and the loop ends only once unlinkSelf has
	 * spliced the sentinel back to itself. On an empty list no pass runs. clearAll, clear,
	 * resetList and clearLinks call this, and clearNodes, removeAllNodes, unlinkEach and dropAll
	 * repeat the same loop.
	 */
	public void unlinkAll() {
		while (sentinel.nextNode != sentinel) {
			sentinel.nextNode.unlinkSelf();
		}
	}

	/**
	 * Links node at the tail, between the old tail (sentinel.previousNode) and the sentinel. On an
	 * empty list the old tail is the sentinel itself, so both of the sentinel's links end up on
	 * node.
	 */
	public void addLast(CacheNode node) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = sentinel.previousNode;
		node.nextNode = sentinel;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	/**
	 * Does not grow out: it needs at least as many slots as there are nodes, and a shorter array
	 * throws ArrayIndexOutOfBoundsException. Slots after the last node keep their old values, and
	 * the same array is returned.
	 */
	public Object[] fillArray(Object[] out) {
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			out[index++] = node;
		}
		return out;
	}

	/**
	 * A null previous starts at the head; otherwise previous itself is returned, not its
	 * successor. Example with list A, B: nextNode(null) returns A and parks B in cursor; pollNext
	 * returns B and parks the sentinel; the next pollNext returns null and clears cursor.
	 */
	CacheNode nextNode(CacheNode previous) {
		CacheNode node = (previous == null) ? sentinel.nextNode : previous;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.nextNode;
		return node;
	}

	public boolean insertAllUnsupported(Collection collection) {
		throw new RuntimeException();
	}

	public static boolean equalsRef(LinkedNodeList list, Object o) {
		if (list == null)
			list.countLoop();
		return list.equalsBase(o);
	}

	public boolean isEmptyList() {
		return sentinel.nextNode == sentinel;
	}

	/**
	 * Sized by one full count walk, then filled by a second walk in head-to-tail order; an empty
	 * list gives a zero-length array. nodesArrayB and nodesArrayC do the same.
	 */
	CacheNode[] nodesArray() {
		CacheNode[] nodes = new CacheNode[countNodes()];
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			nodes[index++] = node;
		}
		return nodes;
	}

	/**
	 * Returns the head without unlinking it and parks its successor in cursor. takeHead, peekNext,
	 * pollHead and takeNext give the same result.
	 */
	public CacheNode takeFirst() {
		return nextNode(null);
	}

	@Override
	public int size() {
		return countNodes();
	}

	@Override
	public boolean isEmpty() {
		return isEmptyList();
	}

	@Override
	public Object[] toArray() {
		return nodesArray();
	}

	/**
	 * Fills out the same way fillArray does, so the caller must size the array to hold every node.
	 */
	@Override
	public Object[] toArray(Object[] out) {
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			out[index++] = node;
		}
		return out;
	}

	public int sizeOf() {
		return countNodes();
	}

	@Override
	public boolean remove(Object o) {
		throw new RuntimeException();
	}

	public CacheNode pollHead() {
		return peekNext();
	}

	public static void addFirstOf(LinkedNodeList list, CacheNode node) {
		if (list == null)
			list.insertBefore(node);
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		// Links the node right after the sentinel, so it becomes the new head.
		node.previousNode = list.sentinel;
		node.nextNode = list.sentinel.nextNode;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	@Override
	public boolean containsAll(Collection collection) {
		throw new RuntimeException();
	}

	@Override
	public boolean addAll(Collection collection) {
		throw new RuntimeException();
	}

	public Object[] copyInto(Object[] out) {
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			out[index++] = node;
		}
		return out;
	}

	@Override
	public boolean retainAll(Collection collection) {
		throw new RuntimeException();
	}

	@Override
	public void clear() {
		unlinkAll();
	}

	/**
	 * Casts to CacheNode, so another element type throws ClassCastException before anything is
	 * linked; the boolean comes from AnimationSet.appendNode.
	 */
	@Override
	public boolean add(Object o) {
		return AnimationSet.appendNode(this, (CacheNode) o);
	}

	/**
	 * Identity comparison from Object; a RuntimeException is passed with a text label to
	 * SolverMode.decorateException, and whatever that returns is thrown. hashCode wraps errors the
	 * same way.
	 */
	@Override
	public boolean equals(Object that) {
		try {
			return super.equals(that);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("qm.equals(").append(')').toString());
		}
	}

	public boolean equalsBase(Object that) {
		return super.equals(that);
	}

	public boolean equalsSuperRef(Object that) {
		return super.equals(that);
	}

	public CacheNode sentinel() {
		return sentinel;
	}

	public static void addLastOf(LinkedNodeList list, CacheNode node) {
		if (list == null)
			list.countLoop();
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		// Links the node right after the sentinel, so it becomes the head, the same splice as
		// linkFront.
		node.previousNode = list.sentinel;
		node.nextNode = list.sentinel.nextNode;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	public boolean equalsObject(Object that) {
		return super.equals(that);
	}

	public static boolean addAllOf(LinkedNodeList list, Collection collection) {
		if (list == null)
			return list.rejectAll(collection);
		throw new RuntimeException();
	}

	public int hashBase() {
		return super.hashCode();
	}

	@Override
	public Iterator iterator() {
		return new NodeListIterator2(this);
	}

	public boolean hasNoNodes() {
		return sentinel.nextNode == sentinel;
	}

	public void clearNodes() {
		while (sentinel.nextNode != sentinel) {
			sentinel.nextNode.unlinkSelf();
		}
	}

	public void removeAllNodes() {
		while (sentinel.nextNode != sentinel) {
			sentinel.nextNode.unlinkSelf();
		}
	}

	public void appendNode(CacheNode node) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = sentinel.previousNode;
		node.nextNode = sentinel;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	/**
	 * Links at the tail, just before the sentinel, exactly as addLast, appendNode and addFirstNode
	 * do.
	 */
	public void prependNode(CacheNode node) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = sentinel.previousNode;
		node.nextNode = sentinel;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	public static Object[] toArrayOf(LinkedNodeList list, Object[] out) {
		if (list == null)
			list.iterator();
		int index = 0;
		for (CacheNode node = list.sentinel.nextNode; node != list.sentinel; node = node.nextNode) {
			out[index++] = node;
		}
		return out;
	}

	/**
	 * Links node as the new head, after the sentinel. On an empty list it also becomes the tail
	 * through the sentinel's previous link.
	 */
	public void linkFront(CacheNode node) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = sentinel;
		node.nextNode = sentinel.nextNode;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	public CacheNode takeHead() {
		return nextNode(null);
	}

	/**
	 * Unlinks and returns the tail, or null when the list is empty.
	 */
	public CacheNode removeLast() {
		// The tail is the sentinel's previous node; when that is the sentinel itself the list is
		// empty, and the sentinel must never be unlinked.
		CacheNode node = sentinel.previousNode;
		if (node == sentinel) {
			return null;
		}
		node.unlinkSelf();
		return node;
	}

	/**
	 * Same stepping as nextNode: returns previous, or the head for null, and parks the successor
	 * in cursor.
	 */
	CacheNode nextAfter(CacheNode previous) {
		CacheNode node = (previous == null) ? sentinel.nextNode : previous;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.nextNode;
		return node;
	}

	public CacheNode peekNext() {
		return nextNode(null);
	}

	public void unlinkEach() {
		while (sentinel.nextNode != sentinel) {
			sentinel.nextNode.unlinkSelf();
		}
	}

	@Override
	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("qm.hashCode(").append(')').toString());
		}
	}

	/**
	 * Continues a walk by returning the node parked in cursor and parking its successor. Cursor
	 * must already be set by nextNode, nextAfter or takeAfter, because a null cursor makes the
	 * nextNode read throw NullPointerException.
	 */
	public CacheNode pollNext() {
		CacheNode node = cursor;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.nextNode;
		return node;
	}

	/**
	 * A full walk costs time in proportion to the list length. countNodes works the same way and
	 * backs size, sizeOf, sizeValue and sizeCount.
	 */
	int countLoop() {
		int count = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			count++;
		}
		return count;
	}

	/**
	 * Field initialisers run before this body, so sentinel already exists here. Self-linking it
	 * gives the empty state that every walk and isEmptyList test against.
	 */
	public LinkedNodeList() {
		sentinel.nextNode = sentinel;
		sentinel.previousNode = sentinel;
	}

	public void dropAll() {
		while (sentinel.nextNode != sentinel) {
			sentinel.nextNode.unlinkSelf();
		}
	}

	public static boolean rejectElement(LinkedNodeList list, Object o) {
		if (list == null)
			list.nodesArray();
		throw new RuntimeException();
	}

	CacheNode[] nodesArrayB() {
		CacheNode[] nodes = new CacheNode[countNodes()];
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			nodes[index++] = node;
		}
		return nodes;
	}

	public int sizeValue() {
		return countNodes();
	}

	public Iterator newIterator() {
		return new NodeListIterator2(this);
	}

	/**
	 * Always returns true after the tail link. offerTail, offerNode and offerItem do the same.
	 */
	boolean offerLast(CacheNode node) {
		addLast(node);
		return true;
	}

	public boolean rejectObject(Object o) {
		throw new RuntimeException();
	}

	public static void readDefinition(ConfigEntry config, PacketBuffer2 buffer, int flags) {

		if (config == null) {
			config.getIndex();
		}

		// The three fields are read only when flags is 1, in this order, and because the buffer is
		// read sequentially that order decides which bytes each field gets. Any other flags value
		// reads nothing. Each value is multiplied by a fixed constant before it is stored.
		if (flags == 1) {
			config.valueA = buffer.readUnsignedShort(1638089868) * -86609021;
		}

		if (flags == 1) {
			config.valueB = buffer.readUnsignedByte(((byte) (5))) * -2141845057;
		}

		if (flags == 1) {
			config.valueC = buffer.readUnsignedByte(((byte) (5))) * 865746139;
		}
	}

	public boolean rejectBoolean(Object o) {
		throw new RuntimeException();
	}

	public Object[] toArrayView() {
		return nodesArray();
	}

	public static byte[] lookupArchive(Archive archive, String directory, String file) {
		if (archive == null) {
			archive.load();
		}

		// Both names are lower-cased before hashing, so lookups ignore case. The directory hash
		// resolves to a group index, and that group's own name table then resolves the file hash.
		directory = directory.toLowerCase();
		file = file.toLowerCase();

		int directoryIndex = archive.groupNameHashes.lookup(StringHashing.hash(directory, (byte) -110), -73722067);
		// fileNameHashes is indexed by group, so the file lookup uses the table of the group just
		// found.
		int file0 = archive.fileNameHashes[directoryIndex].lookup(StringHashing.hash(file, (byte) -26), 1069718453);
		return archive.getFile(directoryIndex, file0, -1386857631);
	}

	public Object[] toArrayCopy() {
		return nodesArray();
	}

	boolean offerTail(CacheNode node) {
		addLast(node);
		return true;
	}

	public static boolean rejectCollection(LinkedNodeList list, Collection collection) {
		if (list == null)
			list.newIterator();
		throw new RuntimeException();
	}

	boolean offerNode(CacheNode node) {
		addLast(node);
		return true;
	}

	boolean offerItem(CacheNode node) {
		addLast(node);
		return true;
	}

	/**
	 * Static form of nextAfter on the given list: a null previous starts at the head, and the node
	 * returned is previous itself.
	 */
	public static CacheNode takeAfter(LinkedNodeList list, CacheNode previous) {
		if (list == null)
			list.sizeValue();
		CacheNode node = (previous == null) ? list.sentinel.nextNode : previous;
		if (node == list.sentinel) {
			list.cursor = null;
			return null;
		}
		list.cursor = node.nextNode;
		return node;
	}

	@Override
	public boolean removeAll(Collection o) {
		throw new RuntimeException();
	}

	int countNodes() {
		int count = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			count++;
		}
		return count;
	}

	public boolean rejectPresence(Object o) {
		throw new RuntimeException();
	}

	public void addFirstNode(CacheNode node) {
		if (node.previousNode != null) {
			node.unlinkSelf();
		}
		node.previousNode = sentinel.previousNode;
		node.nextNode = sentinel;
		node.previousNode.nextNode = node;
		node.nextNode.previousNode = node;
	}

	public boolean rejectRetain(Collection collection) {
		throw new RuntimeException();
	}

	public boolean rejectAllRetain(Collection collection) {
		throw new RuntimeException();
	}

	public boolean rejectAll(Collection o) {
		throw new RuntimeException();
	}

	@Override
	public boolean contains(Object o) {
		throw new RuntimeException();
	}

	public static boolean addIfAbsent(LinkedNodeList list, Object val) {
		if (list == null)
			list.sizeCount();
		return AnimationSet.appendNode(list, (CacheNode) val);
	}

	/**
	 * Static form of pollNext, so list.cursor must already be set by an earlier stepping call.
	 */
	public static CacheNode takeNextOf(LinkedNodeList list) {
		if (list == null)
			list.takeNext();
		CacheNode node = list.cursor;
		if (node == list.sentinel) {
			list.cursor = null;
			return null;
		}
		list.cursor = node.nextNode;
		return node;
	}

	public int sizeCount() {
		return countNodes();
	}

	public static boolean removeAllOf(LinkedNodeList list, Collection collection) {
		if (list == null)
			list.removeAll(collection);
		throw new RuntimeException();
	}

	public boolean rejectRemoveAll(Collection collection) {
		throw new RuntimeException();
	}

	public boolean rejectContainsAll(Collection o) {
		throw new RuntimeException();
	}

	public void resetList() {
		unlinkAll();
	}

	public static int readFrom(CacheFile file, byte[] buf, int off, int len) throws IOException {
		try {
			if (file == null)
				file.releaseHandle();
			// Reads up to len bytes into buf starting at off. position grows only for a positive
			// count, so end of stream (-1) or a zero-byte read leaves it as is, and the count is
			// scaled by a fixed factor before it is added.
			int read = file.file.read(buf, off, len);
			if (read > 0)
				file.position += read * -7889486529973829901L;
			return read;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void clearLinks() {
		unlinkAll();
	}

	CacheNode[] nodesArrayC() {
		CacheNode[] nodes = new CacheNode[countNodes()];
		int index = 0;
		for (CacheNode node = sentinel.nextNode; node != sentinel; node = node.nextNode) {
			nodes[index++] = node;
		}
		return nodes;
	}

	/**
	 * Same cast and AnimationSet.appendNode call as add; addItem repeats it.
	 */
	public boolean addNode(Object o) {
		return AnimationSet.appendNode(this, (CacheNode) o);
	}

	public boolean addItem(Object o) {
		return AnimationSet.appendNode(this, (CacheNode) o);
	}

	public void insertBefore(CacheNode node) {
		if (node.previousNode != null) {
			node.onUnlink();
		}
		node.previousNode = sentinel;
		node.nextNode = cursor.previousNode;
		node.nextNode.previousNode = node;
		node.nextNode.previousNode = node;
	}

	/**
	 * Always returns true after insertBefore.
	 */
	boolean offerFirst(CacheNode node) {
		insertBefore(node);
		return true;
	}

	public CacheNode takeNext() {
		return nextNode(null);
	}

	/**
	 * The cast to T is unchecked and erased, so x itself is thrown unchanged, including checked
	 * IOException, without wrapping. The RuntimeException return type only lets callers write
	 * throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		throw (T) x;
	}
}
