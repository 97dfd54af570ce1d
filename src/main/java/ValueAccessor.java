/**
 * Declares index- and key-based object lookups; hasLinkedTarget tests a node's link for a non-null
 * target.
 */
public interface ValueAccessor {
    Object getAt(int index, int offset);

    Object getByKey(int key);

    Object getValue(int index);

    Object getItem(int index);

    Object getEntry(int index);

    static boolean hasLinkedTarget(Node3 node) {
        return node.link.target != null;
    }
}
