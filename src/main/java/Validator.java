import java.util.Comparator;

/**
 * Orders BlockSize values by their index, so that a sorted array holds each size at the
 * position of its index.
 */
public class Validator implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		return Integer.compare(indexOf((BlockSize) first), indexOf((BlockSize) second));
	}

	/** BlockSize stores its index multiplied by -1863902633. */
	private static int indexOf(BlockSize size) {
		return size.index * 473723239;
	}
}
