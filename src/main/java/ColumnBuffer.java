/**
 * The script object stack pointer (stored multiplied, read as objectStackPointer * -1950216001)
 * and a map-loading table cleared with the other static map data.
 */
public class ColumnBuffer {
    static int objectStackPointer;
    static int[] columnData;
}
