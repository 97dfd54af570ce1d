/**
 * Sets up the camera of a pick and builds the mouse ray from it.
 */
public class CameraSetup {
	/**
	 * Builds MouseRay.direction through the mouse pointer. pitch and yaw are the camera angles in
	 * 2048ths of a turn, roll and angle are not used by the ray; the pointer is taken relative to
	 * the viewport centre (halfWidth, halfHeight) and divided by the zoom.
	 */
	static void apply(int pitch, int yaw, int roll, int angle, int halfWidth, int halfHeight, int zoom, byte guard) {
		float x = (float) (ClientInput.mouseX * 1356785139 - halfWidth) / zoom;
		float y = (float) (ClientInput.mouseY * -1953188989 - halfHeight) / zoom;
		float z = 1.0F;
		double pitchRadians = pitch * Math.PI * 2.0D / 2048.0D;
		double yawRadians = yaw * Math.PI * 2.0D / 2048.0D;
		// camera space to scene space: pitch about x, then yaw about y
		float pitchedY = (float) (y * Math.cos(pitchRadians) - z * Math.sin(pitchRadians));
		float pitchedZ = (float) (y * Math.sin(pitchRadians) + z * Math.cos(pitchRadians));
		float sceneX = (float) (x * Math.cos(yawRadians) + pitchedZ * Math.sin(yawRadians));
		float sceneZ = (float) (pitchedZ * Math.cos(yawRadians) - x * Math.sin(yawRadians));
		Vec3 direction = new Vec3(sceneX, pitchedY, sceneZ);
		direction.normalize();
		MouseRay.direction = direction;
	}
}
