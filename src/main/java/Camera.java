/**
 * The camera's horizontal y position in local units; stored * 519556601, read * -232168375.
 */
public class Camera {
   static int cameraY;

   Camera() {
   }
}
