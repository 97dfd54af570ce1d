/**
 * The lowest focus height the camera has been reset to; stored * 1162022995, read * -49433637.
 */
public class CameraHeight {
   static int focusHeight;

   CameraHeight() {
   }
}
