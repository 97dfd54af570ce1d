/*
 * Drives the node hash tables and linked queues the way their users do: keyed put and lookup,
 * moving a node to another key, ordered walks, and unlinking or removing nodes in the middle of a
 * walk. Each walk helper calls a start method once, then a no-argument next method until null.
 * Those containers therefore hold the walk's position between calls, so one walk at a time per
 * container.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Keyed node storage and the ordered node queues, as their users drive them. A broken link turns
 * a walk into an endless loop, hence the time limit.
 */
@Timeout(10)
class NodeContainerTest {

	@Test
	void nodeHashTableFindsByKeyAndIteratesEveryNodeWhileTheyAreRemoved() {
		NodeHashTable table = new NodeHashTable(8);
		CacheNode three = new CacheNode();
		CacheNode eleven = new CacheNode();
		CacheNode minusOne = new CacheNode();
		table.putNode(three, 3);
		// 11 shares bucket 3 with key 3, and -1 masks into the last bucket.
		table.insertNode(eleven, 11);
		table.putNode(minusOne, -1L);
		assertSame(eleven, table.findNode(11));
		assertSame(three, table.get(3));
		assertSame(minusOne, table.findNode(-1L));
		// 19 & 7 is also 3, so this lookup passes through the shared bucket and must compare full
		// keys, not stop at the first node there.
		assertNull(table.findNode(19));

		// Putting a linked node under another key moves it.
		table.putNode(minusOne, 4);
		assertNull(table.findNode(-1L));
		assertSame(minusOne, table.findNode(4));
		// The move left no copy under -1: three nodes, not four.
		assertEquals(3, table.countAll());

		List<CacheNode> walked = new ArrayList<>();
		for (CacheNode node = table.firstNode(); node != null; node = table.nextNode()) {
			walked.add(node);
		}
		// The walk goes bucket by bucket. three and eleven in bucket 3 come before minusOne, now
		// in bucket 4.
		assertEquals(List.of(three, eleven, minusOne), walked);

		List<Object> iterated = new ArrayList<>();
		for (Iterator<?> it = table.iterator(); it.hasNext();) {
			CacheNode node = (CacheNode) it.next();
			iterated.add(node);
			// Unlinking the node just returned must not make the iterator lose its place, or the
			// table would not end empty.
			node.unlinkSelf();
		}
		assertEquals(walked, iterated);
		assertEquals(0, table.countAll());
		assertNull(table.findNode(11));
	}

	@Test
	void nodeHashTable2FindsByKeyAndIteratesWithRemoval() {
		// Four buckets, so keys 1 and 5 share bucket 1, and 9 would land there too.
		NodeHashTable2 table = new NodeHashTable2(4);
		LinkedEntry one = new LinkedEntry();
		LinkedEntry five = new LinkedEntry();
		LinkedEntry two = new LinkedEntry();
		table.putNode(one, 1);
		table.putNode(five, 5);
		table.insertNode(two, 2);
		assertSame(five, table.getNode(5));
		assertSame(one, table.byIndex(1));
		// takeNode returns the node under key 2 but leaves it in the table, since the iteration
		// below still yields two.
		assertSame(two, NodeHashTable2.takeNode(table, 2));
		assertNull(table.findNode(9));

		List<Object> iterated = new ArrayList<>();
		for (Iterator<?> it = table.iterator(); it.hasNext();) {
			iterated.add(it.next());
			it.remove();
		}
		// The order is one and five from bucket 1, then two from bucket 2.
		assertEquals(List.of(one, five, two), iterated);
		assertNull(table.getNode(5));
		assertFalse(table.iterator().hasNext());
	}

	@Test
	void linkedNodeListKeepsOrderAtBothEndsAndAcrossRemovals() {
		LinkedNodeList list = new LinkedNodeList();
		CacheNode a = new CacheNode();
		CacheNode b = new CacheNode();
		CacheNode c = new CacheNode();
		CacheNode front = new CacheNode();
		CacheNode inserted = new CacheNode();
		// add and addLast both append and linkFront prepends, giving front, a, b, c.
		list.addLast(a);
		list.add(b);
		list.addLast(c);
		list.linkFront(front);
		assertEquals(List.of(front, a, b, c), walk(list));

		b.unlinkSelf();
		// Inserting before a node, as the audio mixer does.
		LinkedNodeList.linkAfter(inserted, c.previousNode);
		assertEquals(List.of(front, a, inserted, c), walk(list));
		List<Object> iterated = new ArrayList<>();
		list.iterator().forEachRemaining(iterated::add);
		assertEquals(walk(list), iterated);

		assertSame(c, list.removeLast());
		// The walk reads ahead, so the node just returned may be unlinked.
		for (CacheNode node = list.takeFirst(); node != null; node = list.pollNext()) {
			// Unlinking a here does not cut the walk short: inserted is still reached after it.
			if (node == a) {
				node.unlinkSelf();
			}
		}
		assertEquals(List.of(front, inserted), walk(list));
		assertEquals(2, list.size());
		list.clear();
		assertTrue(list.isEmpty());
		assertNull(list.peekNext());
		// On an empty list both peekNext and removeLast return null rather than throwing.
		assertNull(list.removeLast());
	}

	@Test
	void nodeList2QueuesHoldersThatAlsoSitInAHashTable() {
		NodeList2 queue = new NodeList2();
		NodeHashTable table = new NodeHashTable(4);
		BaseHolder[] holders = {new BaseHolder(), new BaseHolder(), new BaseHolder()};
		for (int i = 0; i < holders.length; i++) {
			table.putNode(holders[i], i);
			// Each holder sits in two containers at once: a bucket of the table and a place in the
			// queue.
			NodeList2.addLastStatic(queue, holders[i]);
		}
		assertEquals(List.of(holders[0], holders[1], holders[2]), walk(queue));

		// Leaving the queue keeps the holder in its bucket.
		holders[1].unlink();
		assertEquals(List.of(holders[0], holders[2]), walk(queue));
		assertSame(holders[1], table.findNode(1));

		assertSame(holders[0], queue.pollFirst());
		List<Object> rest = new ArrayList<>();
		queue.iterator().forEachRemaining(rest::add);
		assertEquals(List.of(holders[2]), rest);
		NodeList2.clearList(queue);
		assertNull(queue.pollFirst());
		// clearList empties only the queue. All three holders stay in the table, including
		// holders[0], which pollFirst took out of the queue.
		assertEquals(3, table.countAll());
	}

	private static List<CacheNode> walk(LinkedNodeList list) {
		List<CacheNode> nodes = new ArrayList<>();
		for (CacheNode node = list.takeFirst(); node != null; node = list.pollNext()) {
			nodes.add(node);
		}
		return nodes;
	}

	private static List<BaseHolder> walk(NodeList2 list) {
		List<BaseHolder> holders = new ArrayList<>();
		// stepFrom(null) gives the first holder and nextNode each following one, then null at the
		// end.
		for (BaseHolder holder = list.stepFrom(null); holder != null; holder = list.nextNode()) {
			holders.add(holder);
		}
		return holders;
	}
}
