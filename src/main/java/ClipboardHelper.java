import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/**
 * The clipboard that input fields copy to and paste from: the system clipboard, or a private one
 * where the system has none (a headless run).
 */
public class ClipboardHelper {
	static Clipboard local;

	static Clipboard getClipboard(byte guard) {
		if (!GraphicsEnvironment.isHeadless()) {
			try {
				return Toolkit.getDefaultToolkit().getSystemClipboard();
			} catch (RuntimeException e) {
				// no system clipboard: fall back to the private one
			}
		}
		if (local == null) {
			local = new Clipboard("client");
		}
		return local;
	}
}
