/**
 * The camera focus y, reset to the local player's y; stored * -468695881.
 */
public class CameraTarget {
   static int focusY;

   CameraTarget() {
   }
}
