/**
 * Defines fourteen fixed CategoryEnum instances numbered 0 to 13, plus named aliases for some of
 * them. Each stores its number times a constant in ordinal, so ordinal is not the plain number.
 */
public class CategoryEnum {
	public static final CategoryEnum TYPE_11;
	static final CategoryEnum TYPE_1;
	static final CategoryEnum TYPE_2;
	public static final CategoryEnum TYPE_8;
	public final int ordinal;
	static final CategoryEnum TYPE_0 = new CategoryEnum(0);
	public static final CategoryEnum TYPE_4;
	public static final CategoryEnum TYPE_7;
	public static final CategoryEnum TYPE_5;
	public static final CategoryEnum TYPE_9;
	public static final CategoryEnum TYPE_10;
	public static final CategoryEnum TYPE_6;
	static final CategoryEnum TYPE_12;
	static final CategoryEnum TYPE_13;
	public static final CategoryEnum TYPE_3;
	static int instanceCount;

	static {
		// Runs after TYPE_0's initializer and before the alias fields below, because static
		// initializers execute in textual order; the aliases would read null if declared above
		// this block.
		TYPE_1 = new CategoryEnum(1);
		TYPE_2 = new CategoryEnum(2);
		TYPE_3 = new CategoryEnum(3);
		TYPE_4 = new CategoryEnum(4);
		TYPE_5 = new CategoryEnum(5);
		TYPE_6 = new CategoryEnum(6);
		TYPE_7 = new CategoryEnum(7);
		TYPE_8 = new CategoryEnum(8);
		TYPE_9 = new CategoryEnum(9);
		TYPE_10 = new CategoryEnum(10);
		TYPE_11 = new CategoryEnum(11);
		TYPE_12 = new CategoryEnum(12);
		TYPE_13 = new CategoryEnum(13);
	}

	// Equipment slot categories that PlayerAppearance indexes its 12 slots with. Slot 0 is the
	// head item, which may clear the jaw; the others take these fixed slots.
	public static final CategoryEnum WEAPON = TYPE_3;
	public static final CategoryEnum TORSO = TYPE_4;
	public static final CategoryEnum SHIELD = TYPE_5;
	public static final CategoryEnum ARMS = TYPE_6;
	public static final CategoryEnum LEGS = TYPE_7;
	public static final CategoryEnum HAIR = TYPE_8;
	public static final CategoryEnum HANDS = TYPE_9;
	public static final CategoryEnum BOOTS = TYPE_10;
	public static final CategoryEnum JAW = TYPE_11;

	CategoryEnum(int value) {
		this.ordinal = value * -302965485;
	}
}
