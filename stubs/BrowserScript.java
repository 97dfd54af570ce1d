// Stand-in for the browser: the page scripts the client calls through the applet (openUrl modes 1 and 3). It prints each call and its arguments instead of running page script.
import java.applet.Applet;
import java.util.Arrays;

/**
 * Calls into the hosting page's script.
 */
public class BrowserScript {
	/**
	 * Calls a page function with arguments; returns a non-null result when the call was made.
	 */
	static Object call(Applet applet, String function, Object[] args, int guard) {
		System.out.println("browser: " + function + Arrays.toString(args));
		return Boolean.TRUE;
	}

	/**
	 * Calls a page function without arguments.
	 */
	static void invoke(Applet applet, String function, int guard) {
		System.out.println("browser: " + function + "()");
	}
}
