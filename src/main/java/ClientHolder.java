/**
 * Holds the running client and a few values shared with it. client is set by client.init(); the
 * host reaches its callbacks through it.
 */
public class ClientHolder {
    static client client;
    /** The top-level window when the client runs in one, else null. */
    static java.awt.Frame frame;
    /** Camera x, stored multiplied; read as cameraX * 1252753073. */
    static int cameraX;
    /** The world list fetch in progress, or null. */
    static FetchRequest worldListRequest;
}
