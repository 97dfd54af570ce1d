/**
 * The ray from the camera through the mouse pointer, as CameraSetup last built it.
 */
public class MouseRay {
	/** Unit direction of the ray in scene space; null after Projection.reset until built. */
	static Vec3 direction;
}
