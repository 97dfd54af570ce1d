/**
 * Marks the friend and ignore lists as changed so their interface is drawn again, and drops the
 * chat members' cached friend and ignore answers.
 */
public class SocialInterface {
   /** Counts list changes; an interface that saw an older value redraws. */
   static int changeCount;

   SocialInterface() {
   }

   /**
    * guard is not used.
    */
   static void refresh(int guard) {
      ++changeCount;
      if (Pending.instance != null) {
         Pending.instance.resetMembers();
      }
   }
}
