/**
 * The disk worker thread. It takes ModelEntity entries from LockHolder.requests: count 0 writes
 * the entry's data to its PageSource, count 1 reads it back for a check and count 2 reads it to
 * be kept; reads are handed to the owning PageLoader through receivePage.
 */
public final class Worker implements Runnable {

   static Thread thread;
   /**
    * Time of the last wake and of the first wake since the worker was idle. Work starts once no
    * wake has come for SETTLE_NANOS, or MAX_SETTLE_NANOS after the first.
    */
   static long lastWake;
   static long firstWake = -1L;
   static final long SETTLE_NANOS = 20000000L;
   static final long MAX_SETTLE_NANOS = 100000000L;

   /** Starts the worker if it is not running and wakes it. */
   public static void wake(int guard) {
      synchronized(LockHolder.requests) {
         if(thread == null) {
            thread = new Thread(new Worker(), "cache-worker");
            thread.setDaemon(true);
            thread.start();
         }

         lastWake = System.nanoTime();
         if(firstWake == -1L) {
            firstWake = lastWake;
         }

         LockHolder.requests.notifyAll();
      }
   }

   @Override
   public void run() {
      while(true) {
         ModelEntity entry;
         synchronized(LockHolder.requests) {
            // A loader queues a whole batch of reads and marks the last one; taking entries only
            // once the batch is complete keeps that mark in place before its read returns.
            long now = System.nanoTime();
            long wait = Math.min(SETTLE_NANOS - (now - lastWake), MAX_SETTLE_NANOS - (now - firstWake));
            if(firstWake != -1L && wait > 0L) {
               try {
                  LockHolder.requests.wait(wait / 1000000L + 1L);
               } catch (InterruptedException e) {
                  return;
               }

               continue;
            }

            entry = (ModelEntity)LockHolder.requests.poll();
            if(entry == null) {
               firstWake = -1L;
               synchronized(LockHolder.lock) {
                  if(399792067 * LockHolder.waiters != 0) {
                     LockHolder.waiters = 0;
                     LockHolder.lock.notifyAll();
                  }
               }

               try {
                  LockHolder.requests.wait(1000L);
               } catch (InterruptedException e) {
                  return;
               }

               continue;
            }
         }

         try {
            int mode = entry.count * 1915325405;
            int key = (int)entry.hashKey;
            if(mode == 0) {
               entry.model.write(key, entry.data, entry.data.length);
            } else {
               byte[] data = PageSource.read(entry.model, key, 0);
               entry.owner.receivePage(entry.model, key, data, mode == 2);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
