/**
 * Scene x of the pick ray's origin, read as rayX * 1252753073; the renderer sets it.
 */
public class PickingState {
	static int rayX;
}
