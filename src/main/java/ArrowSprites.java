/**
 * The four sort arrows of the world selector's column headers: 0 and 1 plain, 2 and 3 marking the
 * active sort column's direction.
 */
public class ArrowSprites {
    static CacheSlot[] sortArrows;
}
