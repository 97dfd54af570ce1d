/**
 * Connection stage, the last state code set by a reported event, and the path of the preferences
 * file.
 */
public class ClientState {
    /** The current connection stage; the default stage until a connection starts. */
    static ConnectionStage clientRef = ConnectionStage.defaultStage;
    static int state;

    /** Path of the preferences file (see PreferenceStore). */
    static String storeName = PreferenceStore.file().getPath();

    static void setState(int newState, int unused) {
        state = newState;
    }
}
