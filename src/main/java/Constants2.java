/**
 * Holds integer constants only; its constructor always throws, so instantiation never completes.
 */
public class Constants2 {
	public static final int modeNone = 0;
	public static final int maxLevel = 232;
	public static final int levelStep = 6;

	Constants2() throws Throwable {
		throw new Error();
	}
}
