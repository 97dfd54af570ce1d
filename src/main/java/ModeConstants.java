/**
 * Holds four distinct shared instances compared by identity, a level constant, and static helpers
 * that store a scaled value into settings and fetch an entry list from a view store.
 */
public class ModeConstants {

	static final ModeConstants DEFAULT = new ModeConstants();

	static final ModeConstants FIRST = new ModeConstants();

	static final ModeConstants SECOND = new ModeConstants();

	static final ModeConstants THIRD = new ModeConstants();

	public static final int DEFAULT_LEVEL = 14;

	public static void setField(Settings settings, int value) {
		settings.entry.value = -1300689383 * value;
	}

	public static EntityList resolve(WorldViewStore store) {
		if (store == null) {
			return store.getRootEntry();
		} else {
			return WorldViewStore.getEntryByKey(store, client.activeViewId * 1276664445, -462669993);
		}
	}

	ModeConstants() {
	}

}
