/**
 * Height of the pick ray's origin, read as rayY * -562752735; the renderer sets it.
 */
public class PickingHeights {
	static int rayY;
}
