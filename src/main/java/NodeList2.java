/*
 * Maintains a circular doubly linked list of BaseHolder nodes around a sentinel that links to
 * itself when empty. Each insertion first unlinks a node that still has a previous link, then
 * splices it in, so a node sits in at most one place. A single cursor field drives walks: a step
 * call picks the start node and stores its successor, and each next-style call returns the cursor
 * and advances it until reaching the sentinel ends the walk and nulls the cursor. Iteration
 * through the Iterable interface is handed to ListCursor.
 */
import java.util.Iterator;

public class NodeList2 implements Iterable {

		/**
		 * Its next is the first element and its previous the last, so the list is empty exactly
		 * when next points back at the sentinel.
		 */
		public BaseHolder sentinel = new BaseHolder();
		
		/**
		 * Node the next advance call will return; null once a walk has reached the sentinel.
		 */
		BaseHolder cursor;
		
		public static BaseHolder nextFrom(NodeList2 self, BaseHolder current) {
			BaseHolder start;
			if (self == null) {
				self.stepFrom(current);
			}
			
			// A null argument starts the walk at the first element; otherwise the walk starts at
			// the given node.
			if (current == null) {
				start = self.sentinel.next;
			} else {
				start = current;
			}
								
			if (start == self.sentinel) {
				self.cursor = null;
				return null;
			} else {
				self.cursor = start.next;
				return start;
			}
			
		}
		
		BaseHolder stepFromNode (BaseHolder current) {
			BaseHolder start;
			if (current == null) {
				start = sentinel.next;
			} else {
				start = current;
			}
			
			if (start == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = start.next;
				return start;
			}
		}
		
		public static BaseHolder advanceCursor (NodeList2 self) {
			BaseHolder current = self.cursor;
			// Precondition: a step call has already set the cursor; returning the sentinel would
			// mean the walk has ended, so the cursor is nulled instead.
			if (current == self.sentinel) {
				self.cursor = null;
				return null;
			} else {
				self.cursor = current.next;
				return current;
			}			
		}
		
		BaseHolder stepFrom(BaseHolder current) {
			BaseHolder start;
			if (current == null) {
				start = sentinel.next;
			} else {
				start = current;
			}
			
			if (start == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = start.next;
				return start;
			}
		}
		
		/**
		 * Splices node directly after the given node; with the sentinel as after it becomes the
		 * new first element. Both of node's links are set before its neighbours are repointed,
		 * since those neighbours are reached through them.
		 */
		public static void pushAfter(BaseHolder node, BaseHolder after) {
			if (node.previous != null) {
				node.unlink();
			}
			
			node.previous = after;
			node.next = after.next;
			node.previous.next = node;
			node.next.previous = node;
		}
		
		public BaseHolder firstOrNull() {
			return stepNext(null);
		}
		
		public BaseHolder firstElement() {
			return stepFrom(null);
		}
		
		public BaseHolder nextAndAdvance() {
			BaseHolder node = cursor;
			if (node == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = node.next;
				return node;
			}
		}
		
		public BaseHolder peekFirst() {
			return stepFrom(null);
		}
		
		public static void insertAfterNode(BaseHolder holder, BaseHolder node) {
			if (holder.previous != null) {
				holder.unlink();
			}
			
			holder.previous = node;
			holder.next = node.next;
			holder.previous.next = holder;
			(holder.next).previous = holder;
		}
				
		public BaseHolder nextNode() {
			BaseHolder current = cursor;
			if (current == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = current.next;
				return current;
			}
		}
		
		BaseHolder stepNext(BaseHolder current) {
			BaseHolder start;
			if (current == null) {
				start = sentinel.next;
			} else {
				start = current;
			}
			
			if (start == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = start.next;
				return start;
			}			
		}
		
		public static void writeByte(PacketBuffer2 self, int arg) {
			// Advances the buffer's position field and writes the negated argument, truncated to a
			// byte, at the index derived from that new position.
			self.buffer[(self.position += 944624261) * -2116291015 - 1] = (byte)(0 - arg);
		}
		
		/**
		 * Splices node after the given node, exactly as pushAfter does.
		 */
		public static void pushBefore(BaseHolder node, BaseHolder before) {
			if (node.previous != null) {
				node.unlink();
			}

			node.previous = before;
			node.next = before.next;
			node.previous.next = node;
			(node.next).previous = node;
		}
				
		/**
		 * Returns null on an empty list instead of throwing, and the returned node is already
		 * unlinked.
		 */
		public static BaseHolder removeFirst(NodeList2 self) {
			BaseHolder head = self.sentinel.next;
						
			if (head == self.sentinel) {
				return null;
			} else {
				head.unlink();
				return head;
			}
		}
		
		public BaseHolder pollFirst() {
			BaseHolder head = sentinel.next;
			if (head == sentinel) {
				return null;
			} else {
				head.unlink();
				return head;
			}
		}
		
		public void append(BaseHolder holder){
			if (holder.previous != null) {
				holder.unlink();
			}
			
			// The node goes between the old last element, sentinel.previous, and the sentinel; on
			// an empty list that makes it both first and last.
			holder.previous = sentinel.previous;
			holder.next = sentinel;
			holder.previous.next = holder;
			(holder.next).previous = holder;
		}
		
		public void addLast(BaseHolder holder) {
			if (holder.previous != null) {
				holder.unlink();
			}
			
			holder.previous = sentinel.previous;
			holder.next = sentinel;
			holder.previous.next = holder;
			(holder.next).previous = holder;
		}
		
		public void pushBack(BaseHolder holder) {
			if (holder.previous != null) {
				holder.unlink();
			}
			
			holder.previous = sentinel.previous;
			holder.next = sentinel;
			holder.previous.next = holder;
			(holder.next).previous = holder;
		}
		
		public NodeList2() {
			// An empty list is the sentinel linked to itself both ways; every emptiness check
			// compares against it.
			sentinel.next = sentinel;
			(sentinel).previous = sentinel;
		}
		
		public Iterator iterateNodes() {
			return new ListCursor(this);
		}
		
		public static void addLastStatic(NodeList2 self, BaseHolder node) {
			if (self == null) {
				self.addFirst(node);
			}
			
			if (node.previous != null) {
				node.unlink();
			}

			node.previous = self.sentinel.previous;
			node.next = self.sentinel;
			node.previous.next = node;
			(node.next).previous = node;
		}

		public static void clearList(NodeList2 self) {
			if (self == null) {
				self.clearNodes();
				return;
			}
			
			// Repeatedly unlinks the first element; the loop ends only because each unlink
			// repoints sentinel.next at the following node.
			while (self.sentinel.next != self.sentinel) {
				self.sentinel.next.unlink();
			}
		}
		
		public void clear() {
			while (sentinel.next != sentinel) {
				sentinel.next.unlink();
			}
		}
		
		BaseHolder stepBack(BaseHolder prev) {
			BaseHolder start;
			if (prev == null) {
				start = sentinel.next;
			} else {
				start = prev;
			}
			
			if (start == sentinel) {
				cursor = null;
				return null;
			} else {
				cursor = start.next;
				return start;
			}
		}
		
		public Iterator iterator() {
			return new ListCursor(this);
		}
		
		public void clearNodes() {
			while (sentinel.next != sentinel) {
				// Removes from the tail through detach; the loop ends only if detach takes the
				// node out of the chain.
				sentinel.previous.detach();
			}
		}
		
		public void addFirst(BaseHolder node) {
			if (node.previous != null) {
				node.unlink();
			}
			
			node.next = sentinel.next;
			(node).next = sentinel;
			(node.previous).previous = node;
			node.previous.next = node;
		}

}
