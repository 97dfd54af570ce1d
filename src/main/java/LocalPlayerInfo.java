/**
 * Tells the friends chat the local player's name, so it can find the player's own rank.
 */
public class LocalPlayerInfo {
   LocalPlayerInfo() {
   }

   /**
    * The local player's name key, or null before a player exists; guard is not used.
    */
   MemberKey lookupName(int guard) {
      return GlobalState.localPlayer == null ? null : GlobalState.localPlayer.nameKey;
   }
}
