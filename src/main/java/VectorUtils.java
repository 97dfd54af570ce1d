/**
 * Target of FriendManager.notifyWorld. Nothing in the program calls notifyWorld, and what its
 * five values mean on the world view can't be told from the code, so the update changes nothing.
 */
public class VectorUtils {
   VectorUtils() {
   }

   static void update(EntityList view, int first, int second, int third, int fourth, int fifth, int guard) {
   }
}
