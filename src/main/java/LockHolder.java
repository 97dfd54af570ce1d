/**
 * Shared queues and locks of the disk worker.
 */
public final class LockHolder {

   /** Disk reads and writes waiting for the Worker (ModelEntity entries). */
   static final Queues requests = new Queues();
   /** Waited on by Hitmark.waitOnLock until the worker has drained requests. */
   static final Object lock = new Object();
   /** Nonzero while someone waits on lock; read as waiters * 399792067. */
   static int waiters;
   static final Queues queue = new Queues();
   static final Queues secondaryQueue = new Queues();
}
