/**
 * A named entry with a world, a rank and an arrival order: the common part of a friend-list record
 * and a friends-chat member.
 */
public class FriendsChatMemberEx extends NameRecord {
   /** World number, stored * -890484021 (read * 372329187); 0 means offline. */
   int world;
   /** Rank, stored * 23224817 (read * 1073770257). */
   int rankValue;
   /** Arrival order, stored * -642570687 (read * -1604326975). */
   int sortOrder;

   FriendsChatMemberEx() {
   }

   /**
    * Sets the world and the arrival order together; guard is not used.
    */
   void assignData(int world, int order, int guard) {
      this.world = world * -890484021;
      this.sortOrder = order * -642570687;
   }

   /**
    * The member's world, as a chat-member packet identifies it; guard is not used.
    */
   public static int getRankValue(FriendsChatMemberEx member, int guard) {
      return member.world * 372329187;
   }

   public int getWorld() {
      return this.world * 372329187;
   }

   public int getRankIndex() {
      return this.rankValue * 1073770257;
   }

   public int getSortOrder() {
      return this.sortOrder * -1604326975;
   }
}
