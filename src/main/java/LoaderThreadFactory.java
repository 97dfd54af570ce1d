import java.util.concurrent.ThreadFactory;

/**
 * Every creation method returns a new, unstarted thread with the same fixed name.
 */
class LoaderThreadFactory implements ThreadFactory {

    public static final int threadPriority = 14;
    static final String PATH = "m=accountappeal/login.ws";
    final ItemRefresher refresher;

    LoaderThreadFactory(ItemRefresher var1) {
        this.refresher = var1;
    }

    public Thread createLoaderThread(Runnable var1) {
        return new Thread(var1, "OSRS WAV Load");
    }

    /**
     * Priority and daemon status are inherited from the thread that calls this.
     */
    @Override
    public Thread newThread(Runnable var1) {
        try {
            return new Thread(var1, "OSRS WAV Load");
        } catch (RuntimeException var4) {
            throw SolverMode.decorateException(var4, "ne.newThread(" + ')');
        }
    }

    public static int getIdentity(WorldMapArea llr) {
        return 1891528233 * llr.bounds.plane;
    }

    public static boolean isLoggedIn(client var0) {
        // True only when loginState reads back as exactly 1.
        return var0.loginState * -1197662661 == 1;
    }

    public Thread createThread(Runnable var1) {
        return new Thread(var1, "OSRS WAV Load");
    }

    /**
     * var0 is ignored; this only releases the NPC definition cache.
     */
    public static void preloadSound(int var0) {
        try {
            LruCache.release(NpcDefinitionLoader.cache);
        } catch (RuntimeException var2) {
            throw SolverMode.decorateException(var2, "ne.al(" + ')');
        }
    }
}
