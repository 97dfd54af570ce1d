/**
 * A web session of ConfigLoader: the key, connection id and cookie it was begun with.
 */
public class Interpolation {

    String key;
    String connectionId;
    String cookie;
    boolean started;

    /** Starts the session with the key, connection id and cookie the requests will carry. */
    void begin(String key, String connectionId, String cookie, int unused) {
        this.key = key;
        this.connectionId = connectionId;
        this.cookie = cookie;
        this.started = true;
    }
}
