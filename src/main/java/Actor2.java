import net.runelite.api.widgets.Widget;

/**
 * An interface component (widget). Int fields are stored multiplied, as the files read them:
 * a field read as `field * K` holds `value * K'` with K' the inverse of K. The *_KEY constants
 * below are those K' for the fields this class and InterfaceLoader write.
 */
public class Actor2 implements Widget {
	static final int ID_KEY = 789758275;
	static final int PARENT_KEY = 1607919633;
	static final int CHILD_INDEX_KEY = 814750319;
	static final int TYPE_KEY = 1317867819;
	static final int X_KEY = 780375915;
	static final int Y_KEY = -290976571;
	static final int WIDTH_KEY = -1230677725;
	static final int HEIGHT_KEY = 1782851971;
	static final int RAW_X_KEY = 1528391393;
	static final int RAW_Y_KEY = 1574704315;
	static final int RAW_WIDTH_KEY = -868215913;
	static final int RAW_HEIGHT_KEY = 212523821;
	static final int X_MODE_KEY = 464048693;
	static final int Y_MODE_KEY = 962992983;
	static final int WIDTH_MODE_KEY = 1107828673;
	static final int HEIGHT_MODE_KEY = -1791132437;
	static final int SCROLL_Y_KEY = 1054945561;

	/** Packed id: interface group << 16 | component index; read as id * -1992961173. */
	int id;
	/** Packed id of the parent, -1 for a root; read as parentId * -8451855. */
	int parentId;
	/** Index among generated children, -1 otherwise; read as childIndex * -64977777. */
	int childIndex;
	/** Component type (0 layer, 4 text, 12 view layer, ...); read as type * -1300290173. */
	int type;
	/** Content type; 1337 marks the game view. Read as componentId * -690426589. */
	int componentId;
	/** Position relative to the parent, read as x * -1685529277 and y * 1382257165. */
	int x;
	int y;
	/** Laid-out size, read as width * -540565877 and height * -1326764757. */
	int width;
	int height;
	/** Size as defined, read as rawWidth * -1849975769 and rawHeight * -1775686491. */
	int rawWidth;
	int rawHeight;
	int rawX;
	int rawY;
	/** How the position and size follow the parent; see DateUtils.layoutComponent. */
	int xMode;
	int yMode;
	int widthMode;
	int heightMode;
	/** Aspect ratio used by size mode 4, read as refWidth * 315259953 and refHeight * -1947934921. */
	int refWidth;
	int refHeight;
	/** Vertical scroll of a layer, read as scrollY * -58877143. */
	int scrollY;
	/** Model orientation, read as orientation * 596869997. */
	int orientation;
	/** Range of a slider-like component. */
	int minValue;
	int maxValue;
	/** Cycle the component was last drawn in, and its redraw slot. */
	int lastCycle;
	int slot;
	int itemId = -1;
	boolean hidden;
	boolean enabled = true;
	/** True for children created at run time rather than loaded. */
	boolean generated;
	/** Script arguments run when the laid-out size changes. */
	Object[] scriptArgs;
	String[] actions;
	Object actionHandler;
	Actor2[] children;
	SpriteMask spriteMask;
	WidgetLayer targetLayer;
	WidgetHooks hooks;
	/** Text-input part: the record with the editor, and the keys and characters it takes. */
	InputRecord record;
	TileAttributes attributes;

	public Actor2() {
		this.id = -1 * ID_KEY;
		this.parentId = -1 * PARENT_KEY;
		this.childIndex = -1 * CHILD_INDEX_KEY;
	}

	/**
	 * Makes this component a text-input field with a fresh editor.
	 */
	TextEditor makeInput() {
		TextEditor editor = new TextEditor();
		record = new InputRecord(editor);
		attributes = new TileAttributes();
		return editor;
	}

	TextEditor getEditor(int guard) {
		return record == null ? null : record.editor;
	}

	static InputRecord getRecord(Actor2 component, byte guard) {
		return component.record;
	}

	static TileAttributes getAttributes(Actor2 component, byte guard) {
		return component.attributes;
	}

	/**
	 * The component's event hooks, created empty on first use.
	 */
	static WidgetHooks getHooks(Actor2 component, byte guard) {
		if (component.hooks == null) {
			component.hooks = new WidgetHooks();
		}
		return component.hooks;
	}

	/**
	 * The shape mask of the component's sprite, used to clip and hit-test round components such
	 * as the minimap; null when it has none.
	 */
	static SpriteMask getSpriteMask(Actor2 component, InterfaceLoader loader, boolean refresh, int guard) {
		return component.spriteMask;
	}

	WidgetLayer getTargetLayer(int guard) {
		if (targetLayer == null) {
			targetLayer = new WidgetLayer();
		}
		return targetLayer;
	}

	public int getWidth() {
		return width * -540565877;
	}

	public int getHeight() {
		return height * -1326764757;
	}

	public Actor2 getChild(int index) {
		return children != null && index >= 0 && index < children.length ? children[index] : null;
	}

	public int getItemId() {
		return itemId;
	}

	/**
	 * The component as "widget GROUP:INDEX".
	 */
	@Override
	public String toString() {
		int packedId = id * -1992961173;
		return "widget " + (packedId >>> 16) + ":" + (packedId & 0xffff);
	}
}
