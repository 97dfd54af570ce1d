/**
 * Holds one string value for each scheme, with shared instances for Basic and Bearer. The
 * accessors return that stored value, and the static and raw forms rethrow runtime errors through
 * SolverMode.decorateException with a short tag.
 */
public class AuthScheme {

	static final AuthScheme BASIC = new AuthScheme("Basic");

	static final AuthScheme BEARER = new AuthScheme("Bearer");

	final String value;

	public static String getTokenValue(AuthScheme scheme, byte check) {
		if (scheme == null)
			return scheme.getRawValue(check);

		try {
			return scheme.value;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "si.al(" + ')');
		}
	}

	String getName() {
		return this.value;
	}

	AuthScheme(String value) {
		this.value = value;
	}

	String getRawValue(byte check) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "si.al(" + ')');
		}
	}

	String getValue() {
		return this.value;
	}
}
