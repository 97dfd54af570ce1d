/**
 * A bare doubly linked node. It has three equivalent unlink methods and plain link getters, plus a
 * static helper that reads a preference flag.
 */
public class ListNode {
    public ListNode prev;
    public ListNode next;

    public void unlinkNode() {
        // previous is the only link checked, so next must be non-null whenever prev is set;
        // clearing both links afterwards makes a repeated call a no-op.
        if (prev == null) {
            return;
        }
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
    }

    public ListNode getPrev() {
        return prev;
    }

    public ListNode getNext() {
        return next;
    }

    public static boolean isFlagged(UserPreferences flag) {
        // Returns the soundEnabled flag of the given preferences; it does not touch any list
        // state.
        return flag.soundEnabled;
    }

    public void removeSelf() {
        unlinkNode();
    }

    public void detachNode() {
        if(prev == null) {
            return;
        }
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
    }

    public void clearNode() {
       if(prev == null) {
           return;
       }
       prev.next = next;
       next.prev = prev;
       next = null;
       prev = null;
    }
}
