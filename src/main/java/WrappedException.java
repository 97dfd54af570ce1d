/**
 * Unchecked wrapper that SolverMode.decorateException puts around a failure. It carries the
 * original throwable as its cause and a context text to which each catch site on the way out
 * appends its label, so one exception records the whole chain of methods it passed through.
 */
public class WrappedException extends RuntimeException {

	/**
	 * Space-separated call-site labels, innermost first.
	 */
	String context;

	public WrappedException(Throwable cause, String context) {
		super(cause);
		this.context = context;
	}

	@Override
	public String getMessage() {
		Throwable cause = getCause();
		String causeText = cause == null ? "" : cause.toString();
		return context.isEmpty() ? causeText : context + " | " + causeText;
	}
}
