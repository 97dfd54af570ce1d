/**
 * A friend's world change waiting to be shown as a chat line: the name, the new world (0 when the
 * friend logged out) and the time it was queued.
 */
public class PendingLogin {
   final MemberKey name;
   final int world;
   /** Seconds since the epoch, stored * -528610113 (read * -2009898177). */
   int timestamp;
   PendingLogin previous;
   PendingLogin next;

   PendingLogin(MemberKey name, int world) {
      this.name = name;
      this.world = world;
      this.timestamp = (int) (Scheduler.currentTimeMillis(0) / 1000L) * -528610113;
   }

   /**
    * Takes this entry out of its queue; an entry in no queue is left as it is.
    */
   void unlink() {
      if (this.previous != null) {
         this.previous.next = this.next;
         this.next.previous = this.previous;
         this.previous = null;
         this.next = null;
      }
   }

   @Override
   public String toString() {
      return this.name + " world " + this.world;
   }
}
