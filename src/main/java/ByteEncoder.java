/**
 * A player in a world view, kept in the view's player table under its index. It carries the
 * player's name, its path and position, the values a config setting drives, and whether the name
 * is on the friend or ignore list.
 */
public class ByteEncoder extends CacheNode {
   static final int PATH_LENGTH = 10;

   MemberKey nameKey;
   /** Tiles of the path being walked, current tile first. */
   int[] pathX = new int[PATH_LENGTH];
   int[] pathY = new int[PATH_LENGTH];
   /** Position in local units; read as localX * -678502515 and localY * 502098815. */
   int localX;
   int localY;
   /** The plane the player is on; read as tileX * -1060680325. */
   int tileX;
   /** Height in local units. */
   int height;
   /** Config-driven values: read as baseValue * -1815505997, state * 606175875, currentValue * 1451234413. */
   int baseValue;
   int state;
   int currentValue;
   /** Slot in the config slot table; read as slotIndex * -890084545. */
   int slotIndex;
   /** Answers from the social lists, taken again on refresh. */
   boolean friend;
   boolean ignored;

   ByteEncoder() {
   }

   /**
    * Takes the friend and ignore answers again, after a list changed; guard is not used.
    */
   void refresh(int guard) {
      SocialManager social = Constants.defaultTable;
      if (social == null || this.nameKey == null) {
         this.friend = false;
         this.ignored = false;
         return;
      }
      this.friend = social.isFriendMatch(this.nameKey, false);
      this.ignored = social.isIgnoredName(this.nameKey);
   }

   int getX(int guard) {
      return this.localX * -678502515;
   }

   int getY(byte guard) {
      return this.localY * 502098815;
   }

   int getZ(int guard) {
      return this.height;
   }
}
