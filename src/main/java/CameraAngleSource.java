/**
 * A camera pitch or yaw given by a camera script, in 2048 units per turn. While the camera angle
 * is scripted, the client reads it once a cycle and then releases it.
 */
public class CameraAngleSource {
	int value;

	int getValue(int unused) {
		return value;
	}

	/**
	 * Drops this source from the client once it has been read, so it is applied once.
	 */
	void release(int unused) {
		if (client.pitchSource == this) {
			client.pitchSource = null;
		}
		if (client.yawSource == this) {
			client.yawSource = null;
		}
	}
}
