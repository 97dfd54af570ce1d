/**
 * The two legend stars of the world selector: 0 free, 1 members.
 */
public class StarSprites {
    static CacheSlot[] starSprites;
}
