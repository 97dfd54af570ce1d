/**
 * Reads an array of Node2 entries from a PacketBuffer2, links each node to its parent by a stored
 * index, and writes all or selected nodes into a FrameSet. The constructor reads one shared count
 * byte, then builds the nodes one after another from the same buffer, and resolves parent links
 * only once the whole array exists. The write methods hand each chosen node to FrameSet.writeNode
 * with its array index and the frame set's size, picking nodes whose flag in an optional boolean
 * array equals a given value. Static helpers submit decoded images, convert text to ASCII bytes,
 * manage child actor slots and queue text packets.
 */
public class NodeList
{
	// count and parentIndex values are stored multiplied by fixed constants and decoded on use
	int count;
	/**
	 * Array order is both the order nodes were read from the buffer and the index space that each
	 * node's parentIndex refers into.
	 */
	Node2[] nodes;
	
	static final boolean debugEnabled = false;
	static final int hashMultiplier = 31;
	static final float scale = 30.0F;
	
	void writeAll(final FrameSet frameSet, final int n) {
		// The guard value passed is below the threshold writeFiltered tests, so no
		// IllegalStateException is raised and every node is written.
		writeFiltered(frameSet, n, null, false, -2046051184);
	}
	
	static void sendArray(final DecodedImage image, final int n, final int n2, final int n3, final byte b) {
		try {
			// Packs three values into one key, for example n3=1, n=2, n2=3 gives 0x010203; n and
			// n2 above 255 spill into the neighbouring field. The size argument is four times the
			// pixel count.
			CacheUtil.imageSink.submit(image, n3 << 16 | n << 8 | n2, 4 * image.pixels.length);
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.al(").append(')').toString());
		}
	}
	
	Node2[] getNodes() {
		return this.nodes;
	}
	
	Node2[] getNodesChecked(final int n) {
		try {
			return this.nodes;
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.av(").append(')').toString());
		}
	}
	
	NodeList(final PacketBuffer2 buffer, final int n) {
		this.nodes = new Node2[n];
		// The count byte comes first in the stream, before any node data, so it must be read
		// before the loop.
		this.count = buffer.readUnsignedByte((byte)5) * -2077763765;
		for (int i = 0; i < this.nodes.length; ++i) {
			// Each Node2 reads its own bytes from the shared buffer, so the array is filled in
			// stream order and a reordered loop would misread the data.
			final Node2 node = new Node2(-1019577757 * this.count, buffer, false);
			this.nodes[i] = node;
		}
		// Parents are linked only after every node exists, because a node may point to a parent
		// with a higher index.
		this.linkNodes(-1585187515);
	}
	
	void writeFiltered(final FrameSet frameSet, final int n, final boolean[] array, final boolean b, final int n2) {
		try {
			// The frame set size is read once and passed unchanged with every node.
			final int size = frameSet.getSize((byte)0);
			int n3 = 0;
			final Node2[] nodesChecked = this.getNodesChecked(-785951614);
			for (int i = 0; i < nodesChecked.length; ++i) {
				// Callers in this class pass values below this threshold, so the loop proceeds; a
				// larger value aborts on the first node.
				if (n2 >= -1737214604) {
					throw new IllegalStateException();
				}
				final Node2 node = nodesChecked[i];
				if (array != null) {
					if (n2 >= -1737214604) {
						throw new IllegalStateException();
					}
					// When a flag array is given it must be at least as long as the node array,
					// since it is indexed by node position; only nodes whose flag equals b are
					// written.
					if (b == array[n3]) {
						if (n2 >= -1737214604) {
							throw new IllegalStateException();
						}
						frameSet.writeNode(n, node, n3, size, (byte)32);
					}
				}
				else {
					frameSet.writeNode(n, node, n3, size, (byte)32);
				}
				// The position counter advances for skipped nodes too, so it always equals the
				// node's array index.
				++n3;
			}
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.as(").append(')').toString());
		}
	}
	
	void linkParents() {
		final Node2[] nodes = this.nodes;
		for (int i = 0; i < nodes.length; ++i) {
			final Node2 node = nodes[i];
			// A negative decoded parentIndex means no parent, and the parent field is then left
			// unchanged; an index at or beyond the array length throws.
			if (-286542191 * node.parentIndex >= 0) {
				node.parent = this.nodes[node.parentIndex * -286542191];
			}
		}
	}
	
	void writeAllCopy(final FrameSet frameSet, final int n) {
		this.writeFiltered(frameSet, n, null, false, -1810936748);
	}
	
	Node2 getNode(final int n) {
		// Indexes at or past the end give null rather than an exception; a negative index is not
		// checked here.
		if (n >= this.getLength((byte)34)) {
			return null;
		}
		return this.nodes[n];
	}
	
	Node2[] getNodeArray() {
		return this.nodes;
	}
	
	public int size() {
		return this.getLength((byte)-3);
	}
	
	public static void writeSelected(final NodeList list, final FrameSet frameSet, final int n, final boolean[] array, final boolean b) {
		if (list == null) {
			list.writeFilteredAll(frameSet, n, array, b);
			return;
		}
		final int size = frameSet.getSize((byte)0);
		int n2 = 0;
		final Node2[] nodesChecked = list.getNodesChecked(-962441894);
		for (int i = 0; i < nodesChecked.length; ++i) {
			final Node2 node = nodesChecked[i];
			// A null flag array selects every node.
			if (array == null || b == array[n2]) {
				frameSet.writeNode(n, node, n2, size, (byte)32);
			}
			++n2;
		}
	}
	
	void writeAllChecked(final FrameSet frameSet, final int n, final int n2) {
		try {
			this.writeFiltered(frameSet, n, null, false, -2101074003);
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.au(").append(')').toString());
		}
	}
	
	public static void writeNodes(final NodeList list, final FrameSet frameSet, final int n, final boolean[] array, final boolean b) {
		if (list == null) {
			list.size();
		}
		final int size = frameSet.getSize((byte)0);
		int n2 = 0;
		final Node2[] nodesChecked = list.getNodesChecked(-910787240);
		for (int i = 0; i < nodesChecked.length; ++i) {
			final Node2 node = nodesChecked[i];
			if (array == null || b == array[n2]) {
				frameSet.writeNode(n, node, n2, size, (byte)32);
			}
			++n2;
		}
	}
	
	Node2[] getNodeTable() {
		return this.nodes;
	}
	
	public static void linkNodesOf(final NodeList list) {
		final Node2[] nodes = list.nodes;
		for (int i = 0; i < nodes.length; ++i) {
			final Node2 node = nodes[i];
			if (-286542191 * node.parentIndex >= 0) {
				node.parent = list.nodes[node.parentIndex * -286542191];
			}
		}
	}
	
	void writeAllRaw(final FrameSet frameSet, final int n) {
		this.writeFiltered(frameSet, n, null, false, -2029220709);
	}
	
	public int getLength(final byte b) {
		try {
			return this.nodes.length;
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.ab(").append(')').toString());
		}
	}
	
	public int length() {
		return this.nodes.length;
	}
	
	static void attachChild(final Actor2 actor2, final int n, final boolean b, final LandscapeHeights landscapeHeights, final int n2) {
		try {
			if (null == actor2.children) {
				// With no children array and a guard value at or above this threshold, the method
				// returns without allocating anything.
				if (n2 >= -688384020) {
					return;
				}
				actor2.children = new Actor2[n + 1];
			}
			// Grows the array to exactly n + 1 slots, copying existing children, for example from
			// length 2 to 4 when n is 3.
			if (actor2.children.length <= n) {
				final Actor2[] children = new Actor2[n + 1];
				System.arraycopy(actor2.children, 0, children, 0, actor2.children.length);
				actor2.children = children;
			}
			else {
				final Actor2 child = actor2.children[n];
				if (child != null) {
					if (n2 >= -688384020) {
						throw new IllegalStateException();
					}
					// An occupied slot either ends the call or throws, depending on b and the
					// guard; with b false the current child is detached from this actor.
					if (b) {
						if (n2 >= -688384020) {
							return;
						}
						throw new RuntimeException("");
					}
					else {
						ActorTree.detach(child, actor2, (byte)0);
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.ah(").append(')').toString());
		}
	}
	
	public static byte[] toAsciiBytes(final CharSequence charSequence, final byte b) {
		try {
			final int length = charSequence.length();
			final byte[] array = new byte[length];
			for (int i = 0; i < length; ++i) {
				final char char1 = charSequence.charAt(i);
				// Characters above 0x7F become 63 ('?') only when b is 1, so "aé" gives [97, 63];
				// any other b throws on the first such character.
				if (char1 > '\u007f') {
					if (b != 1) {
						throw new IllegalStateException();
					}
					array[i] = 63;
				}
				else {
					array[i] = (byte)char1;
				}
			}
			return array;
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.al(").append(')').toString());
		}
	}
	
	static final void sendMessage(final String s, final byte b) {
		try {
			// An empty message returns before any packet is created, so nothing is queued.
			if (s.equals("")) {
				return;
			}
			final OutgoingPacket outgoing = ObjectLayer.createPacket(PacketType.textMessage, client.connection.cipher, -51129920);
			// The encoded length byte is written before the string itself, so the length precedes
			// the text in the packet.
			PacketBuffer2.writeByteStatic(outgoing.buffer, TextEncoding.encodedLength(s, 1495440660), -1348521452);
			outgoing.buffer.writeCString(s, (byte)-99);
			client.connection.queuePacket(outgoing, (byte)-90);
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.of(").append(')').toString());
		}
	}
	
	public static Node2 getNodeAt(final NodeList list, final int n, final int n2) {
		if (list == null) {
			return list.getNodeOrNull(n, n);
		}
		try {
			if (n >= list.getLength((byte)30)) {
				if (n2 <= -1053988652) {
					throw new IllegalStateException();
				}
				return null;
			}
			else {
				return list.nodes[n];
			}
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.ac(").append(')').toString());
		}
	}
	
	void linkNodes(final int n) {
		try {
			final Node2[] nodes = this.nodes;
			for (int i = 0; i < nodes.length; ++i) {
				// The constructor passes a value below this threshold; larger values abort the
				// linking on the first node.
				if (n >= -1285607700) {
					throw new IllegalStateException();
				}
				final Node2 node = nodes[i];
				if (-286542191 * node.parentIndex >= 0) {
					if (n >= -1285607700) {
						throw new IllegalStateException();
					}
					node.parent = this.nodes[node.parentIndex * -286542191];
				}
			}
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.al(").append(')').toString());
		}
	}
	
	public static void relinkNodes(final NodeList list) {
		final Node2[] nodes = list.nodes;
		for (int i = 0; i < nodes.length; ++i) {
			final Node2 node = nodes[i];
			if (-286542191 * node.parentIndex >= 0) {
				node.parent = list.nodes[node.parentIndex * -286542191];
			}
		}
	}
	
	Node2 getNodeOrNull(final int n, final int n2) {
		try {
			if (n >= this.getLength((byte)30)) {
				// Out-of-range indexes throw here when the second argument is at or below this
				// threshold, and return null otherwise.
				if (n2 <= -1053988652) {
					throw new IllegalStateException();
				}
				return null;
			}
			else {
				return this.nodes[n];
			}
		}
		catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, new StringBuilder().append("ii.ac(").append(')').toString());
		}
	}
	
	void writeFilteredAll(final FrameSet frameSet, final int n, final boolean[] array, final boolean b) {
		final int size = frameSet.getSize((byte)0);
		int n2 = 0;
		final Node2[] nodesChecked = this.getNodesChecked(-910787240);
		for (int i = 0; i < nodesChecked.length; ++i) {
			final Node2 node = nodesChecked[i];
			// Same selection as writeFiltered, but without the guard checks or exception wrapping.
			if (array == null || b == array[n2]) {
				frameSet.writeNode(n, node, n2, size, (byte)32);
			}
			++n2;
		}
	}
}
