/**
 * Sound entries cached by id; AccessGuard.release frees them.
 */
public class SoundIds {
	static Object[] entries;
}
