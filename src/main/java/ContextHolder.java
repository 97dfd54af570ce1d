/**
 * Static holder for a game context and a shared 64-entry cache; its constructor always throws.
 */
public class ContextHolder extends BaseHolder {
    static GameContext context;
    public static LruCache buffer = new LruCache(64);
    static final int VERSION_TWO = 2;
    public static final int PORT = 17;

    ContextHolder() throws Throwable {
        throw new Error();
    }
}
