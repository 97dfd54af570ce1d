/**
 * The components that script opcodes act on, and an indexed list of value entries walked by
 * NodeIterator. size and modCount are stored multiplied: read as size * 747075391 and
 * modCount * -1829720249.
 */
public class ScriptState {
    /** The component selected for the primary component opcodes. */
    static Actor2 activeComponent;
    /** The component selected for the secondary component opcodes. */
    static Actor2 secondaryComponent;

    ValueNode[] entries = new ValueNode[0];
    int size;
    int modCount;
}
