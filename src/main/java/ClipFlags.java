/**
 * One flag for each of 112 clip positions.
 */
public class ClipFlags {

	static final int SIZE = 112;

	final boolean[] flags = new boolean[SIZE];

	/**
	 * The flag at index; false outside 0..111.
	 */
	boolean check(int index) {
		return index >= 0 && index < SIZE && flags[index];
	}
}
