/**
 * Holds one mutable static seed; its constructor always throws an Error.
 */
public class Constants4 {
	public static int hashSeed = -1058433655;

	Constants4() throws Throwable {
		throw new Error();
	}
}
