/**
 * Hands out the mouse-wheel rotation gathered since the last call.
 */
public interface WheelRotationSource {
   int takeWheelRotation();

   int takeWheelRotationAt(int index);

   int takeWheelRotationAsInt();

   int takeWheelRotationCount();

   int takeWheelRotationDelta();

   int takeScaledWheelRotation();
}
