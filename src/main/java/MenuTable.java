import net.runelite.api.Menu;
import net.runelite.api.MenuEntry;

/**
 * The rows of a menu, kept as parallel arrays; MenuEntryImpl is a live view of one row.
 */
public class MenuTable implements Menu {
	static final int CAPACITY = 500;

	/** The client's menu. */
	static final MenuTable menu = new MenuTable(true);

	/** True for the client's own menu, false for a submenu. */
	final boolean root;
	/** Number of rows in use. */
	int count;
	final String[] options = new String[CAPACITY];
	final String[] targets = new String[CAPACITY];
	final int[] identifiers = new int[CAPACITY];
	final int[] types = new int[CAPACITY];
	final int[] params0 = new int[CAPACITY];
	final int[] params1 = new int[CAPACITY];
	final int[] itemIds = new int[CAPACITY];
	final int[] worldViewIds = new int[CAPACITY];
	final boolean[] forceLeftClicks = new boolean[CAPACITY];
	final MenuTable[] subMenus = new MenuTable[CAPACITY];

	MenuTable(boolean root) {
		this.root = root;
	}

	/**
	 * Views of the rows in use, in row order.
	 */
	public MenuEntry[] getMenuEntries() {
		MenuEntry[] entries = new MenuEntry[count];
		for (int row = 0; row < count; row++) {
			entries[row] = new MenuEntryImpl(this, row);
		}
		return entries;
	}

	/**
	 * Appends an empty row and returns its view, or null when the table is full.
	 */
	public MenuEntry createMenuEntry() {
		if (count >= CAPACITY) {
			return null;
		}
		int row = count++;
		options[row] = "";
		targets[row] = "";
		identifiers[row] = 0;
		types[row] = 0;
		params0[row] = 0;
		params1[row] = 0;
		itemIds[row] = -1;
		worldViewIds[row] = -1;
		forceLeftClicks[row] = false;
		subMenus[row] = null;
		return new MenuEntryImpl(this, row);
	}

	/**
	 * Adds a row to the client's menu and returns its index, or -1 when the menu is full.
	 */
	static int insert(String option, String target, int type, int identifier, int param0, int param1, int itemId,
			boolean forceLeftClick, int worldViewId, int guard) {
		if (menu.createMenuEntry() == null) {
			return -1;
		}
		int row = menu.count - 1;
		menu.options[row] = option;
		menu.targets[row] = target;
		menu.types[row] = type;
		menu.identifiers[row] = identifier;
		menu.params0[row] = param0;
		menu.params1[row] = param1;
		menu.itemIds[row] = itemId;
		menu.forceLeftClicks[row] = forceLeftClick;
		menu.worldViewIds[row] = worldViewId;
		return row;
	}
}
