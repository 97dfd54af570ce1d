import net.runelite.api.Friend;

/**
 * One friend-list entry: name, previous name, world, rank and two status flags from the server.
 */
public class FriendRecord extends FriendsChatMemberEx implements Friend {
   boolean flagOne;
   boolean flagTwo;

   FriendRecord() {
   }

   /**
    * True while the friend is on a world; guard is not used.
    */
   boolean isActive(int guard) {
      return this.getWorld() != 0;
   }
}
