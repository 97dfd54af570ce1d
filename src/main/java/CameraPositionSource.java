/**
 * A camera position given by a camera script, in local coordinates; y is the ground axis, z the
 * height. While the camera position is scripted, the client reads it once a cycle and then
 * releases it.
 */
public class CameraPositionSource {
	int x;
	int y;
	int z;

	int getX(byte unused) {
		return x;
	}

	int getY(byte unused) {
		return y;
	}

	int getZ(int unused) {
		return z;
	}

	/**
	 * Drops this source from the client once it has been read, so it is applied once.
	 */
	void release(int unused) {
		if (client.cameraPositionSource == this) {
			client.cameraPositionSource = null;
		}
	}
}
