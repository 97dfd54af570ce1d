/**
 * The bit reader state of an entity update: the last index read.
 */
public class EntityState {

	int index = -1;

	/** Forgets the last index. */
	public void refresh() {
		this.index = -1;
	}
}
