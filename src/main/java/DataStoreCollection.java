/**
 * Presents the int values of an AbstractDataStore as an IntIndexedCollection.
 */
public class DataStoreCollection implements IntIndexedCollection {

	final AbstractDataStore store;

	public DataStoreCollection(AbstractDataStore store) {
		this.store = store;
	}

	@Override
	public int findIndex(int key, int unused) {
		Object value = store.getValue(key);
		return value instanceof Integer ? (Integer) value : -1;
	}
}
