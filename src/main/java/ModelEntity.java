/**
 * Cache node subclass holding a data byte array, a count, a model and an owner.
 */
public class ModelEntity extends CacheNode {
	static String label;
	int count;
	public PageSource model;
	public byte[] data;
	public PageLoader owner;
	static final int maxLabelLength = 25;

	public static void check(Owner2 owner) {
		if (owner == null) {
			owner.release();
		}
	}

	ModelEntity() {
	}
}
