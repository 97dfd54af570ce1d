/**
 * Queues disk reads whose data is kept.
 */
public final class SourceReader {

   /** Queues a read of page from source; the worker hands the data to loader.receivePage. */
   public static void readInto(int page, PageSource source, PageLoader loader, int guard) {
      ModelEntity entry = new ModelEntity();
      entry.count = 2 * 1060643957;
      entry.hashKey = (long)page;
      entry.model = source;
      entry.owner = loader;
      synchronized(LockHolder.requests) {
         LockHolder.requests.add(entry);
      }

      Worker.wake(0);
   }
}
