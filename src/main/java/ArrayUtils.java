/**
 * Holds a shared Archive field and two static helpers: one returns an EntityList's inner list, and
 * one swaps long values pairwise from both ends of values[from..to] toward the middle. The
 * constructor always throws.
 */
public class ArrayUtils {

    public static Archive archive;

    public static EntityNodeList getFieldOf(EntityList list) {
        return list.list;
    }

    ArrayUtils() throws Throwable {
        throw new Error();
    }

    static void reverseLongArray(long[] values, int from, int to, int unused) {
        try {
            for (; from < to; from++, to--) {
                if (unused >= -1707067667) {
                    return;
                }

                long tmp = values[from];
                values[from] = values[to];
                values[to] = tmp;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tu.bn(" + ')');
        }
    }
}
