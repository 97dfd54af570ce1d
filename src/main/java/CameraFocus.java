/**
 * The camera's focus point: focusX is reset to the local player's x (stored * -571342819), and
 * targetX is the tile the unscripted camera aims at (read * 253812281).
 */
public class CameraFocus {
   static int focusX;
   static int targetX;

   CameraFocus() {
   }
}
