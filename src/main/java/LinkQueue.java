/*
 * Holds PendingLogin entries in a circular doubly linked ring closed by a data-less sentinel, so
 * an empty queue is the sentinel linked to itself. addLast splices an entry in just before the
 * sentinel; first and next step a cursor that already points at the successor when an entry is
 * returned; size and the iterator walk from sentinel.next until they reach the sentinel again.
 */
import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.api.Deque;

/**
 * Queue of pending world changes, oldest first. first() and next() walk it with one shared cursor,
 * and the entry under the cursor may unlink itself during the walk.
 */
public class LinkQueue implements Deque<PendingLogin> {
   final PendingLogin sentinel = new PendingLogin(null, 0);
   PendingLogin cursor;

   public LinkQueue() {
      this.sentinel.previous = this.sentinel;
      this.sentinel.next = this.sentinel;
   }

   public static void addLast(LinkQueue queue, PendingLogin entry) {
      entry.unlink();
      entry.previous = queue.sentinel.previous;
      entry.next = queue.sentinel;
      // Order matters: entry.previous is read from sentinel.previous before that link is replaced;
      // with one entry A, entry.previous becomes A, then A.next and sentinel.previous become
      // entry.
      entry.previous.next = entry;
      queue.sentinel.previous = entry;
   }

   public PendingLogin first() {
      return this.step(this.sentinel.next);
   }

   public PendingLogin next() {
      return this.step(this.cursor);
   }

   private PendingLogin step(PendingLogin entry) {
      // Null ends the walk and also covers next() called before first().
      if (entry == this.sentinel || entry == null) {
         this.cursor = null;
         return null;
      }
      this.cursor = entry.next;
      return entry;
   }

   @Override
   public int size() {
      int count = 0;
      // Counts by walking the whole ring, so each call costs one step per entry.
      for (PendingLogin entry = this.sentinel.next; entry != this.sentinel; entry = entry.next) {
         count++;
      }
      return count;
   }

   @Override
   public Iterator<PendingLogin> iterator() {
      return new Iterator<PendingLogin>() {
         // This iterator keeps its own position and never touches the shared cursor.
         PendingLogin entry = LinkQueue.this.sentinel.next;

         public boolean hasNext() {
            return this.entry != LinkQueue.this.sentinel;
         }

         public PendingLogin next() {
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }
            PendingLogin current = this.entry;
            this.entry = current.next;
            return current;
         }
      };
   }
}
