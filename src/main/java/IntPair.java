/**
 * Two boxed ints, such as a start and end offset or an x and y position.
 */
public class IntPair {
	public final Integer first;
	public final Integer second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
