import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Requester of cache groups from the cache server, on a thread of its own.
 *
 * Protocol, over one TCP connection:
 * - request, 6 bytes: priority (1 urgent, 0 normal), archive (1 byte), group (4-byte int,
 *   big-endian). Archive 255 holds the archives' indexes (group = archive id); group 255 of
 *   archive 255 is the master table, a crc int and a version int per archive.
 * - response: archive (1 byte), group (4-byte int), then the group container as stored: type
 *   (1 byte: 0 none, 1 bzip2, 2 gzip), packed length (4-byte int), for types 1 and 2 the unpacked
 *   length (4-byte int), then the packed bytes. A container of type 0 and length 0 means the
 *   server has no such group. Responses may come in any order.
 *
 * A group whose CRC (of the whole container) differs from the expected one is refused and asked
 * for again, up to three times. Good groups go to the attached PageLoader through storePage,
 * with two spare bytes for the version trailer.
 */
public class Physics implements Runnable {

   static final int MAX_TRIES = 4;
   final String host;
   final int port;
   final PageLoader[] loaders = new PageLoader[256];
   final ArrayDeque<Request> urgent = new ArrayDeque<>();
   final ArrayDeque<Request> normal = new ArrayDeque<>();
   final Map<Long, Request> pending = new HashMap<>();
   /** The master table once fetched by requestMaster (unpacked). */
   public volatile byte[] master;
   Thread thread;
   Socket socket;

   /** One group asked for. */
   static final class Request {
      PageLoader loader;
      int archive;
      int group;
      int crc;
      boolean store;
      boolean sent;
      int tries;
      int expected;
      int received;
   }

   public Physics(String host, int port) {
      this.host = host;
      this.port = port;
   }

   /** Polynomial coefficients[0] + coefficients[1]*x + ... up to degree, at x. */
   public static float evaluate(float[] coefficients, int degree, float x, byte guard) {
      float value = 0.0F;
      for(int i = degree; i >= 0; --i) {
         value = value * x + coefficients[i];
      }

      return value;
   }

   /** Enters loader as the receiver of archive index's groups. */
   public void attach(PageLoader loader, int index, int guard) {
      synchronized(this) {
         this.loaders[index] = loader;
      }
   }

   public void request(PageLoader loader, int archive, int group, int crc, byte priority, boolean store, byte guard) {
      this.queueRequest(loader, archive, group, crc, priority, store);
   }

   /**
    * Asks for a group once: a request already waiting only takes on store (and urgency for
    * priority 0).
    */
   public void queueRequest(PageLoader loader, int archive, int group, int crc, byte priority, boolean store) {
      synchronized(this) {
         long key = key(archive, group);
         Request request = this.pending.get(key);
         if(request == null) {
            request = new Request();
            request.loader = loader;
            request.archive = archive;
            request.group = group;
            this.pending.put(key, request);
            (priority == 0 ? this.urgent : this.normal).add(request);
         } else if(priority == 0 && !request.sent && this.normal.remove(request)) {
            this.urgent.add(request);
         }

         request.crc = crc;
         request.store |= store;
         this.start();
         this.notifyAll();
      }
   }

   /** Asks for the master table; it lands in master. */
   public void requestMaster() {
      this.master = null;
      this.queueRequest(null, 255, 255, 0, (byte)0, true);
   }

   /** Moves a waiting request to the urgent queue. */
   public void prioritize(int archive, int group, byte guard) {
      synchronized(this) {
         Request request = this.pending.get(key(archive, group));
         if(request != null && !request.sent && this.normal.remove(request)) {
            this.urgent.addFirst(request);
            this.notifyAll();
         }
      }
   }

   /** 0 while waiting, then the share of bytes received; 0 when nothing is asked for. */
   public int getProgress(int archive, int group, byte guard) {
      synchronized(this) {
         Request request = this.pending.get(key(archive, group));
         if(request == null || request.expected <= 0) {
            return 0;
         }

         return Math.min(99, request.received * 100 / request.expected);
      }
   }

   static long key(int archive, int group) {
      return ((long)archive << 32) | (group & 0xffffffffL);
   }

   private void start() {
      if(this.thread == null) {
         this.thread = new Thread(this, "cache-requester");
         this.thread.setDaemon(true);
         this.thread.start();
      }
   }

   @Override
   public void run() {
      while(true) {
         try {
            synchronized(this) {
               while(this.pending.isEmpty()) {
                  this.wait();
               }
            }

            this.serve();
         } catch (InterruptedException e) {
            return;
         } catch (IOException e) {
            System.err.println("cache server: " + e);
            this.close();
            synchronized(this) {
               for(Request request : this.pending.values()) {
                  if(request.sent) {
                     request.sent = false;
                     request.received = 0;
                     this.urgent.add(request);
                  }
               }
            }

            try {
               Thread.sleep(1000L);
            } catch (InterruptedException ie) {
               return;
            }
         }
      }
   }

   /** Sends waiting requests and reads responses while anything is pending. */
   private void serve() throws IOException, InterruptedException {
      if(this.socket == null) {
         this.socket = new Socket(this.host, this.port);
         this.socket.setTcpNoDelay(true);
      }

      OutputStream out = this.socket.getOutputStream();
      DataInputStream in = new DataInputStream(this.socket.getInputStream());
      while(true) {
         synchronized(this) {
            if(this.pending.isEmpty()) {
               return;
            }

            for(Request request; (request = this.urgent.poll()) != null; ) {
               send(out, request, 1);
            }

            for(Request request; (request = this.normal.poll()) != null; ) {
               send(out, request, 0);
            }
         }

         out.flush();
         this.receive(in);
      }
   }

   private static void send(OutputStream out, Request request, int priority) throws IOException {
      request.sent = true;
      out.write(new byte[]{(byte)priority, (byte)request.archive, (byte)(request.group >> 24), (byte)(request.group >> 16),
            (byte)(request.group >> 8), (byte)request.group});
   }

   /** Reads one response and hands it on. */
   private void receive(DataInputStream in) throws IOException {
      int archive = in.readUnsignedByte();
      int group = in.readInt();
      int type = in.readUnsignedByte();
      int length = in.readInt();
      int header = type == 0 ? 5 : 9;
      Request request;
      synchronized(this) {
         request = this.pending.get(key(archive, group));
      }

      if(request != null) {
         request.expected = header + length;
      }

      byte[] data = new byte[header + length + (archive == 255 ? 0 : 2)];
      data[0] = (byte)type;
      data[1] = (byte)(length >> 24);
      data[2] = (byte)(length >> 16);
      data[3] = (byte)(length >> 8);
      data[4] = (byte)length;
      if(type != 0) {
         in.readFully(data, 5, 4);
      }

      for(int read = 0; read < length; ) {
         int n = in.read(data, header + read, Math.min(4096, length - read));
         if(n < 0) {
            throw new IOException("closed");
         }

         read += n;
         if(request != null) {
            request.received = header + read;
         }
      }

      if(request == null) {
         return;
      }

      synchronized(this) {
         this.pending.remove(key(archive, group));
      }

      if(type == 0 && length == 0) {
         System.err.println("cache server has no group " + archive + "/" + group);
         return;
      }

      if(archive == 255 && group == 255) {
         this.master = Compression.decompress(data, 1166054696);
         return;
      }

      CRC32 crc = new CRC32();
      crc.update(data, 0, header + length);
      if((int)crc.getValue() != request.crc) {
         System.err.println("cache group " + archive + "/" + group + " failed its CRC check");
         if(++request.tries < MAX_TRIES) {
            this.queueRequest(request.loader, archive, group, request.crc, (byte)0, request.store);
            synchronized(this) {
               Request again = this.pending.get(key(archive, group));
               if(again != null) {
                  again.tries = request.tries;
               }
            }
         }

         return;
      }

      PageLoader loader;
      synchronized(this) {
         loader = this.loaders[archive == 255 ? group : archive];
      }

      if(loader == null) {
         loader = request.loader;
      }

      if(archive == 255) {
         loader.storePage(group, data, true, true, 0);
      } else {
         loader.storePage(group, data, false, request.store, 0);
      }
   }

   private void close() {
      try {
         if(this.socket != null) {
            this.socket.close();
         }
      } catch (IOException e) {
      }

      this.socket = null;
   }
}
