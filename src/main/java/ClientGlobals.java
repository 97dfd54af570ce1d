/**
 * Client-wide settings that several unrelated parts test.
 */
public final class ClientGlobals {

	/** The FlagType bits that are switched on for this client; null until set. */
	static FlagType activeFlags;

	private ClientGlobals() {
	}
}
