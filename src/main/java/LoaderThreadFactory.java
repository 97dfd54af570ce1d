/*
 * Thread factory that gives each thread it creates the task and one fixed name, holding an
 * ItemRefresher passed in at construction. The file also has static helpers for reading a world
 * map area's plane, checking the login state and releasing the NPC definition cache.
 */
import java.util.concurrent.ThreadFactory;

class LoaderThreadFactory implements ThreadFactory {

    public static final int threadPriority = 14;
    static final String PATH = "m=accountappeal/login.ws";
    final ItemRefresher refresher;

    LoaderThreadFactory(ItemRefresher itemRefresher) {
        this.refresher = itemRefresher;
    }

    /**
     * Builds the same thread as newThread, without the exception wrapping.
     */
    public Thread createLoaderThread(Runnable task) {
        return new Thread(task, "OSRS WAV Load");
    }

    @Override
    public Thread newThread(Runnable task) {
        try {
            return new Thread(task, "OSRS WAV Load");
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ne.newThread(" + ')');
        }
    }

    /**
     * Returns the decoded plane of the area's bounds coordinate.
     */
    public static int getIdentity(WorldMapArea llr) {
        return 1891528233 * llr.bounds.plane;
    }

    /**
     * True only when the decoded login state equals 1.
     */
    public static boolean isLoggedIn(client gameClient) {
        return gameClient.loginState * -1197662661 == 1;
    }

    /**
     * Builds the same thread as newThread.
     */
    public Thread createThread(Runnable task) {
        return new Thread(task, "OSRS WAV Load");
    }

    /**
     * unused is ignored; this only releases the NPC definition cache.
     */
    public static void preloadSound(int unused) {
        try {
            LruCache.release(NpcDefinitionLoader.cache);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ne.al(" + ')');
        }
    }
}
