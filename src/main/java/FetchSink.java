import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayDeque;

/**
 * Fetches URLs on its own daemon thread, one at a time in request order. request queues a fetch
 * and returns its FetchRequest at once; callers poll that request until it is done.
 */
public class FetchSink implements Runnable {
    final ArrayDeque<FetchRequest> queue = new ArrayDeque<>();
    Thread thread;
    boolean closed;

    /**
     * Starts the fetching thread.
     */
    public FetchSink() {
        this.thread = new Thread(this, "URL Requester");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /**
     * Queues a fetch of url.
     */
    public FetchRequest request(URL url, int unused) {
        FetchRequest request = new FetchRequest(url);
        synchronized (this) {
            this.queue.addLast(request);
            this.notifyAll();
        }
        return request;
    }

    /**
     * Stops the thread once the fetch in progress, if any, ends.
     */
    public void close() {
        synchronized (this) {
            this.closed = true;
            this.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            FetchRequest request;
            synchronized (this) {
                while (this.queue.isEmpty() && !this.closed) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (this.closed) {
                    return;
                }
                request = this.queue.removeFirst();
            }
            byte[] result = null;
            try (InputStream in = request.url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                result = out.toByteArray();
            } catch (IOException e) {
                // A failed fetch completes with a null result.
            }
            request.complete(result);
        }
    }
}
