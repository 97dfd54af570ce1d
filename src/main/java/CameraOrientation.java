/**
 * Turns the camera when no script does.
 */
public class CameraOrientation {
   CameraOrientation() {
   }

   /**
    * Sets pitch and yaw, both in 2048 units per turn; guard is not used.
    */
   static void apply(int pitch, int yaw, int guard) {
      ActorUtils.cameraPitch = pitch * -680578115;
      TileAttributes.cameraYaw = yaw * 1968509423;
   }
}
