/**
 * The world-switch request in progress, or null. The login screen shows the active status text
 * while it is set.
 */
public class RequestHolder {
    static FetchRequest activeRequest;
}
