/**
 * Three fixed instances, EMPTY, ONE and TWO, built from the pairs (0,0), (1,1) and (2,2), which
 * values and values2 both return as a new array in that order. The constructor stores each
 * argument times a constant, and every Component2 getter (getId, getWidth, getHeight, getDepth and
 * lookupIndex, which ignores its argument) returns the stored id times 829133917, so all five
 * report the same number. getRow is a separate static accessor for one row of a Node2.
 */
public class EnumType implements Component2 {

    static final int LIMIT = 6;
    final int index;
    public static final EnumType ONE = new EnumType(1, 1);
    final int id;
    static final EnumType EMPTY = new EnumType(0, 0);
    public static final EnumType TWO = new EnumType(2, 2);

    EnumType(int index, int id) {
        this.index = 1001463535 * index;
        this.id = 1478942709 * id;
    }

    public static EnumType[] values2() {
        return new EnumType[]{EMPTY, ONE, TWO};
    }

    @Override
    public int getId() {
        return 829133917 * id;
    }

    @Override
    public int getWidth() {
        return 829133917 * id;
    }

    public static float[] getRow(Node2 node, int i) {
        return node.rows[i];
    }

    @Override
    public int getHeight() {
        return 829133917 * id;
    }

    @Override
    public int getDepth() {
        return 829133917 * id;
    }

    public static EnumType[] values() {
        return new EnumType[]{EMPTY, ONE, TWO};
    }

    @Override
    public int lookupIndex(int i) {
        try {
            return 829133917 * id;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tx.ab(" + ')');
        }
    }
}
