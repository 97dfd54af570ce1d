/**
 * Places the camera when no script does.
 */
public class CameraControl {
   CameraControl() {
   }

   /**
    * Sets the camera to local x and y at the given height; guard is not used.
    */
   static void setPosition(int x, int height, int y, int guard) {
      ClientHolder.cameraX = x * -1880487343;
      Timing.cameraZ = height * -620482335;
      Camera.cameraY = y * 519556601;
   }
}
