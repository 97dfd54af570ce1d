import java.net.URL;

/**
 * One fetch queued on a FetchSink. It is done once the fetch has ended; the result is then the
 * response body, or null when the fetch failed.
 */
public class FetchRequest {
    final URL url;
    volatile boolean done;
    volatile byte[] result;

    FetchRequest(URL url) {
        this.url = url;
    }

    void complete(byte[] body) {
        this.result = body;
        this.done = true;
    }

    public boolean isDone(byte unused) {
        return this.done;
    }

    public byte[] getResult(int unused) {
        return this.result;
    }
}
