/**
 * The mouse button held down now (1 left, 2 right, 4 middle, 0 none), set by ClientInput and read
 * as buttonState * -1911959133.
 */
public final class MouseInput {

	static int buttonState;
}
