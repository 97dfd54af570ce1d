/**
 * The fixed texts that the social lists, item icons and definitions show or compare with.
 */
public class MarkerSprites {
   /** A friend's notice: name + onlineSuffix or name + offlineSuffix. */
   static String onlineSuffix = " has logged in.";
   static String offlineSuffix = " has logged out.";
   static String listNotice = "Your friend list is full.";
   static String nameSuffix = " is already on your friend list.";
   static String addSelf = "You can't add yourself to your own friend list.";
   static String friendIgnoredPrefix = "Please remove ";
   static String friendIgnoredSuffix = " from your ignore list first.";
   static String ignoreListFull = "Your ignore list is full.";
   static String ignoreSelf = "You can't add yourself to your own ignore list.";
   static String alreadyIgnoredSuffix = " is already on your ignore list.";
   static String ignoreFriendPrefix = "Please remove ";
   static String ignoreFriendSuffix = " from your friend list first.";
   /** Quantity label suffixes for thousands and millions. */
   static String thousandSuffix = "K";
   static String millionSuffix = "M";
   /** A definition action equal to this, ignoring case, is dropped. */
   static String hiddenAction = "hidden";
   static String defaultName = "null";

   MarkerSprites() {
   }
}
