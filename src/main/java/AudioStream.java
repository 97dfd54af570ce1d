/**
 * Forwards sample blocks and byte-count writes to a list of child nodes, and runs a queue of
 * TimedEvents at given points in that stream. pending holds events in ascending delay order,
 * nextDelay copies the head's delay (-1 when the queue is empty), and consumed counts units passed
 * since the delays were last rebased. Each write method splits its length at the next event
 * boundary and forwards the part before it. It then rebases every delay with flushConsumed and
 * calls the head event's step: a negative result drops the event, and any other result reinserts
 * it by its new delay. Writes and child-list changes lock the stream, and each event is also
 * locked while it steps.
 */
public class AudioStream extends AudioNode {
	/**
	 * Delay of the earliest pending event, measured from the same origin as consumed; -1 makes
	 * every write go straight to the children.
	 */
	int nextDelay;

	/**
	 * Units written since the delays were last rebased; flushConsumed subtracts it from each delay
	 * and sets it back to 0.
	 */
	int consumed;

	LinkedNodeList children = new LinkedNodeList();

	public final synchronized void addChild(AudioNode node) {
		children.addLast(node);
	}

	public LinkedNodeList getChildren() {
		return children;
	}

	/**
	 * Unlinks and releases a finished event, then reads nextDelay from the new head, or -1 if only
	 * the sentinel is left; resetNextDelay and updateNextDelay take the same steps.
	 */
	void resetNext(TimedEvent event) {
		event.unlinkSelf();
		event.release();
		CacheNode head = pending.sentinel.nextNode;
		if (head == pending.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((TimedEvent) head).delay;
		}
	}

	void resetNextDelay(TimedEvent event) {
		event.unlinkSelf();
		event.release();
		CacheNode head = pending.sentinel.nextNode;
		if (head == pending.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((TimedEvent) head).delay;
		}
	}

	void sendBlockToChildren(int[] samples, int offset, int length) {
		// Each child mixes the same sample range, in list order.
		for (AudioNode child = (AudioNode) children.takeFirst(); null != child; child = (AudioNode) children.pollNext()) {
			child.mix(samples, offset, length);
		}
	}

	void broadcastByte(int length) {
		for (AudioNode child = (AudioNode) children.takeFirst(); child != null; child = (AudioNode) children.pollNext()) {
			child.writeByte(length);
		}
	}

	@Override
	protected AudioNode firstChild() {
		return (AudioNode) children.takeFirst();
	}

	@Override
	protected AudioNode nextSibling() {
		return (AudioNode) children.pollNext();
	}

	@Override
	protected AudioNode nextChild() {
		return (AudioNode) children.pollNext();
	}

	public void attachChild(AudioNode node) {
		addChild(node);
	}

	public final synchronized void registerChild(AudioNode node) {
		children.addLast(node);
	}

	@Override
	protected int getCapacity() {
		return 0;
	}

	@Override
	public final synchronized void writeSamplesAt(int[] samples, int offset, int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendBlockToChildren(samples, offset, length);
				return;
			}
			// The strict less-than means a block that ends exactly on the event boundary falls
			// through, so the event fires within this call.
			if (consumed + length < nextDelay) {
				consumed += length;
				sendBlockToChildren(samples, offset, length);
				return;
			}
			// step is 0 when the head's delay equals consumed, for example an event reinserted
			// with delay 0; a zero-length block goes out and the event steps again at once.
			step = nextDelay - consumed;
			sendBlockToChildren(samples, offset, step);
			offset += step;
			length -= step;
			consumed += step;
			// Rebasing first puts the stepping event at delay 0, so the delay it returns counts
			// from the current position.
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				// Example: consumed 0, nextDelay 100, length 250. The first 100 units go out,
				// consumed becomes 100, and the rebase moves it back to 0. If step returns 60, the
				// event is reinserted with delay 60. The next pass sends 60 units and the event
				// steps again, leaving 90 units.
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					// The search starts after the event, which is still linked at the head; it
					// passes every delay that is not larger, so an event tied with others goes
					// after them.
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	/**
	 * Finds the first event with a larger delay and links before it, but stores the new head's
	 * delay in consumed rather than in nextDelay.
	 */
	void insertEventHead(CacheNode node, TimedEvent event) {
		for (; node != pending.sentinel && ((TimedEvent) node).delay <= event.delay; node = node.nextNode) {
		}
		LinkedNodeList.linkAfter(event, node.previousNode);
		consumed = ((TimedEvent) pending.sentinel.nextNode).delay;
	}

	@Override
	protected int getPendingCount() {
		return 0;
	}

	@Override
	public final synchronized void writeSamplesBuffered(int[] samples, int offset, int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendBlockToChildren(samples, offset, length);
				return;
			}
			if (consumed + length < nextDelay) {
				consumed += length;
				sendBlockToChildren(samples, offset, length);
				return;
			}
			step = nextDelay - consumed;
			sendBlockToChildren(samples, offset, step);
			offset += step;
			length -= step;
			consumed += step;
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	@Override
	protected int getCount() {
		return 0;
	}

	/**
	 * Same rebase as flushConsumed. Example: consumed 40 with delays 100 and 250 gives delays 60
	 * and 210, and nextDelay goes from 100 to 60.
	 */
	void shiftEventTimes() {
		if (consumed > 0) {
			for (TimedEvent event = (TimedEvent) pending.takeFirst(); event != null; event = (TimedEvent) pending.pollNext()) {
				event.delay -= consumed;
			}

			this.nextDelay -= consumed;
			this.consumed = 0;
		}
	}

	@Override
	public final synchronized void writeByte(int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendByteToChildren(this, length);
				return;
			}
			if (consumed + length < nextDelay) {
				consumed += length;
				sendByteToChildren(this, length);
				return;
			}
			step = nextDelay - consumed;
			sendByteToChildren(this, step);
			length -= step;
			consumed += step;
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	/**
	 * Tied delays keep insertion order, because the walk passes every event whose delay is less
	 * than or equal to the new one; nextDelay is then read back from the head.
	 */
	void insertEventSorted(CacheNode node, TimedEvent event) {
		for (; node != this.pending.sentinel && ((TimedEvent) node).delay <= event.delay; node = node.nextNode) {
		}
		LinkedNodeList.linkBefore(event, node);
		this.nextDelay = ((TimedEvent) this.pending.sentinel.nextNode).delay;
	}

	@Override
	public final synchronized void writeByteAlt(int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendByteToChildren(this, length);
				return;
			}
			if (consumed + length < nextDelay) {
				consumed += length;
				sendByteToChildren(this, length);
				return;
			}
			step = nextDelay - consumed;
			sendByteToChildren(this, step);
			length -= step;
			consumed += step;
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	@Override
	public final synchronized void writeByteAt(int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendByteToChildren(this, length);
				return;
			}
			if (consumed + length < nextDelay) {
				consumed += length;
				sendByteToChildren(this, length);
				return;
			}
			step = nextDelay - consumed;
			sendByteToChildren(this, step);
			length -= step;
			consumed += step;
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	@Override
	protected AudioNode getFirstChild() {
		return (AudioNode) children.takeFirst();
	}

	public static void flushConsumedStatic(AudioStream stream) {
		if (stream.consumed > 0) {
			for (TimedEvent event = (TimedEvent) stream.pending.takeFirst(); event != null; event = (TimedEvent) stream.pending.pollNext()) {
				event.delay -= stream.consumed;
			}

			stream.nextDelay -= stream.consumed;
			stream.consumed = 0;
		}
	}

	/**
	 * Sorted by ascending delay; only the head is stepped, and its delay sets nextDelay.
	 */
	LinkedNodeList pending = new LinkedNodeList();

	public static void sendByteToChildren(AudioStream stream, int length) {
		if (null == stream) {
			stream.broadcastByteToChildren(length);
		}

		// Calls writeByte on each child with the same length.
		for (AudioNode child = (AudioNode) stream.children.takeFirst(); null != child; child = (AudioNode) stream.children.pollNext()) {
			child.writeByte(length);
		}

	}

	public final synchronized void addListener(AudioNode node) {
		children.addLast(node);
	}

	public static void sendByteToAll(AudioStream stream, int length) {
		for (AudioNode child = (AudioNode) stream.children.takeFirst(); child != null; child = (AudioNode) stream.children.pollNext()) {
			child.writeByte(length);
		}

	}

	public final synchronized void clearChild(AudioNode node) {
		// Unlinks the node from whatever list it is in.
		node.unlinkSelf();
	}

	public final synchronized void appendChild(AudioNode node) {
		children.addLast(node);
	}

	public final synchronized void detachChild(AudioNode node) {
		node.unlinkSelf();
	}

	public final synchronized void releaseChild(AudioNode node) {
		node.unlinkSelf();
	}

	/**
	 * Starts with no pending events, so writes pass through until an event is inserted.
	 */
	public AudioStream() {
		this.consumed = 0;
		this.nextDelay = -1;
	}

	@Override
	public final synchronized void writeSamples(int[] samples, int offset, int length) {
		int step;
		do {
			if (nextDelay < 0) {
				sendBlockToChildren(samples, offset, length);
				return;
			}
			if (consumed + length < nextDelay) {
				consumed += length;
				sendBlockToChildren(samples, offset, length);
				return;
			}
			step = nextDelay - consumed;
			sendBlockToChildren(samples, offset, step);
			offset += step;
			length -= step;
			this.consumed += step;
			flushConsumed();
			TimedEvent event = (TimedEvent) this.pending.takeFirst();
			synchronized (event) {
				int next = event.step(this);
				if (next < 0) {
					event.delay = 0;
					resetNext(event);
				} else {
					event.delay = next;
					insertEventStatic(this, event.nextNode, event);
				}
			}
		} while (length != 0);

	}

	void updateNextDelay(TimedEvent event) {
		event.unlinkSelf();
		event.release();
		CacheNode head = pending.sentinel.nextNode;
		if (head == pending.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((TimedEvent) head).delay;
		}
	}

	void broadcastByteToChildren(int length) {
		for (AudioNode node = (AudioNode) this.pending.takeFirst(); null != node; node = (AudioNode) this.pending.pollNext()) {
			node.writeByteAlt(length);
		}
	}

	/**
	 * Called before each step so that the stepped event, and every event behind it, measures its
	 * delay from the current position.
	 */
	void flushConsumed() {
		if (consumed > 0) {
			for (TimedEvent event = (TimedEvent) pending.takeFirst(); event != null; event = (TimedEvent) pending.pollNext()) {
				event.delay -= consumed;
			}

			this.nextDelay -= consumed;
			this.consumed = 0;
		}
	}

	void insertEventOrdered(CacheNode node, TimedEvent event) {
		for (; node != this.pending.sentinel && ((TimedEvent) node).delay <= event.delay; node = node.nextNode) {
		}
		LinkedNodeList.linkBefore(event, node);
		this.nextDelay = ((TimedEvent) this.pending.sentinel.nextNode).delay;
	}

	void forwardBlock(int[] samples, int offset, int length) {
		for (AudioNode child = (AudioNode) this.children.takeFirst(); null != child; child = (AudioNode) this.children.pollNext()) {
			child.mix(samples, offset, length);
		}
	}

	/**
	 * Same sorted insertion as insertEventOrdered, given the stream explicitly; the write loops
	 * call it with event.nextNode as the start.
	 */
	public static void insertEventStatic(AudioStream stream, CacheNode node, TimedEvent event) {
		if (null == stream) {
			stream.insertEventHead(node, event);
		}

		for (; node != stream.pending.sentinel && ((TimedEvent) node).delay <= event.delay; node = node.nextNode) {
		}

		LinkedNodeList.linkBefore(event, node);
		stream.nextDelay = ((TimedEvent) stream.pending.sentinel.nextNode).delay;
	}

	void linkEventSorted(CacheNode node, TimedEvent event) {
		for (; node != this.pending.sentinel && ((TimedEvent) node).delay <= event.delay; node = node.nextNode) {
		}
		LinkedNodeList.linkBefore(event, node);
		this.nextDelay = ((TimedEvent) this.pending.sentinel.nextNode).delay;
	}
}
