/**
 * The camera pitch in 2048 units per turn; stored * -680578115, read * -406904939.
 */
public class ActorUtils {
   static int cameraPitch;

   ActorUtils() {
   }
}
