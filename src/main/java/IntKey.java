/**
 * Cache node holding one int value, such as an int parameter or a switch case's jump offset
 * stored in a NodeHashTable.
 */
public class IntKey extends CacheNode {

	public final int value;

	public IntKey(int value) {
		this.value = value;
	}
}
