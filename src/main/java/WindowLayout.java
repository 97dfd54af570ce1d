/**
 * Lays the client window out again after a size change.
 */
public final class WindowLayout {

	public static void revalidate(byte guard) {
		java.awt.Frame frame = ClientHolder.frame;
		if (frame != null) {
			frame.validate();
		}
	}
}
