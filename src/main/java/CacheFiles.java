import java.io.File;

/**
 * The cache file on disk and whether it was found (SpotAnimation2.setCacheFile).
 */
public class CacheFiles {

    static File file;
    static boolean enabled;
}
