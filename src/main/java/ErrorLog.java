/**
 * Reports errors that a background loop catches and survives.
 */
public class ErrorLog {
    static void report(String message, Throwable error, int unused) {
        System.err.println("error" + (message != null ? ": " + message : ""));
        if (error != null) {
            error.printStackTrace();
        }
    }
}
