/**
 * Holder of the client's interface state.
 */
public class GameState {
	/** Gives the client its interfaces' widgets, loaded from the interface archive. */
	static InterfaceLoader interfaceLoader;
	/** Set when the interfaces must be drawn again. */
	static boolean redrawPending;
}
