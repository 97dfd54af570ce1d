/**
 * Returns true when name equals the local player's name key or the manager's friend list accepts
 * it with the given exactness; a null name gives false.
 */
class MenuActions {
   public static boolean matchesLocalName(SocialManager manager, MemberKey name, boolean exact) {
      // throws a NullPointerException when manager is null
      if(manager == null) {
         manager.expireOldEntries();
      }

      if(name == null) {
         return false;
      } else if(name.equals(GlobalState.localPlayer.nameKey)) {
         return true;
      } else if(manager.friendList.checkFriend(name, exact, (byte)70)) {
         return true;
      } else {
         return false;
      }
   }
}
