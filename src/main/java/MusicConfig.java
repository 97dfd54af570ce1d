/**
 * Whether music may play: the setting "client.music" (default true).
 */
public class MusicConfig {
    static boolean enabled = !"false".equals(System.getProperty("client.music"));

    static boolean isEnabled(int unused) {
        return enabled;
    }
}
