/**
 * A read-only view of int values by index.
 */
public interface IndexedView {

	int getSourceValue(int index);
}
