/**
 * A doubly linked entry with next/previous links and a timestamp. Its four instance and static
 * unlink methods all do the same splice: an entry with a null previous link counts as detached and
 * is left alone; otherwise its neighbours are joined and its own links are cleared.
 */
public class LinkedEntry extends BaseHolder {

    public LinkedEntry next;

    public LinkedEntry previous;

    public long timestamp;

    public static void unlink(LinkedEntry this0) {
        // previous is the only link checked, so next must be non-null whenever previous is set, or
        // the splice throws NullPointerException.
        if (this0.previous == null) {
            return;
        }
        this0.previous.next = this0.next;
        this0.next.previous = this0.previous;
        // Clearing both links makes a second call a no-op.
        this0.next = null;
        this0.previous = null;
    }

    public void removeFromList() {
        if (this.previous == null) {
            return;
        }
        this.previous.next = this.next;
        this.next.previous = this.previous;
        this.next = null;
        this.previous = null;
    }

    public void detach() {
        if(previous == null) {
            return;
        }
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }

    public void clearLinks() {
        if (this.previous == null) {
            return;
        }
        this.previous.next = this.next;
        this.next.previous = this.previous;
        this.next = null;
        this.previous = null;
    }
}
