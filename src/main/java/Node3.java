/**
 * A linked state node: it sits in a doubly linked chain (next, previous), belongs to a parent,
 * may point at a target node through a link node, and carries a payload, a reference and a row
 * of int values.
 */
public class Node3 {

	Node3 next;
	Node3 previous;
	Node3 parent;

	/** A node whose target this node follows; see ValueAccessor.hasLinkedTarget. */
	Node3 link;
	Node3 target;

	/** A value copied in from values, stored multiplied by 944624261. */
	int value;
	int[] values;

	Object payload;
	Object reference;
}
