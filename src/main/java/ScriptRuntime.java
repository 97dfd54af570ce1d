/**
 * The client script interpreter's operand stacks. Each stack is indexed by a stack pointer kept
 * elsewhere (WorldMapIconBase.stackPointer or ScriptState.stackPointer for ints,
 * ColumnBuffer.objectStackPointer for objects); pushing stores at the pointer and moves it up,
 * popping moves it down and reads.
 */
public final class ScriptRuntime {

	/** Capacity of each stack. */
	static final int STACK_SIZE = 1000;

	/** Integer operands. */
	public static int[] intStack = new int[STACK_SIZE];

	/** String and other object operands. */
	public static Object[] objectStack = new Object[STACK_SIZE];

	private ScriptRuntime() {
	}
}
