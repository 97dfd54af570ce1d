/*
 * A cache node holding a widget's id, modal mode and closed flag, with id and mode read through
 * scaled getters.
 */
import net.runelite.api.WidgetNode;

public class WidgetNodeImpl extends CacheNode implements WidgetNode {
	static KeyHolder widgetCache;
	static ThreadHolder widgetLoader;
	int widgetId;
	int modalMode;
	boolean modalClosed = false;
	public static final int MODAL_FLAG = 0x8000;

	public int getId() {
		return this.widgetId * -993511513;
	}

	public int getModalMode() {
		return this.modalMode * -1973101899;
	}

	WidgetNodeImpl() {}
}
