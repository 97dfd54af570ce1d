/*
 * Loads an archive's index and its pages, checking each arrival against expected checksums and
 * versions before marking it usable. Index bytes from secondaryServer are checked with CRC32
 * against expectedCrc, decompressed, and their format byte and optional version are checked
 * against checksumSeed; decodeIndex then runs, and startPageLoads queues one local read per page
 * that has files. Page bytes from other sources are checked by a CRC over all but the last two
 * bytes plus a 16-bit version trailer, which sets pageReady and may store the page; a failed check
 * can re-request through requester. The request queue LockHolder.requests is shared and locked at
 * each add or scan, and the static CRC32 is shared by every loader. Progress methods report 100
 * for a stored or ready page and otherwise ask requester.
 */
import java.util.zip.CRC32;

public class PageLoader extends Archive {

   /**
    * When set, a page that fails its checksum or version check is requested again even if the
    * caller did not ask to store it.
    */
   boolean resendOnFail;
   static final int STATE_IDLE = 0;
   static final int STATE_LOADED = 1;
   static final int STATE_CLEARED = 2;
   /**
    * One CRC32 shared by every loader; each use resets it first, so two threads updating it at
    * once would mix their checksums, which is why several methods lock on it.
    */
   static CRC32 crc = new CRC32();
   static Registry registry;
   /**
    * Read by indexPercent: when set and the scaled state compares equal to 2, the index reports
    * 100 percent.
    */
   boolean complete;
   PageSource primaryServer;
   PageSource secondaryServer;
   static final int REQUEST_LIMIT = 200;
   /**
    * Version the index header must carry; it is stored through one multiplier and read back
    * through another before the comparison.
    */
   int checksumSeed;
   /**
    * One flag per page, sized to pageData by the page-load setup methods; volatile so a flag set
    * by the thread that receives data is seen by threads reading progress.
    */
   volatile boolean[] pageReady;
   /**
    * Kept in scaled form; readers multiply it by a constant and compare with 1 (or 2 in
    * indexPercent) rather than reading it directly.
    */
   volatile int state;
   /**
    * CRC32 the whole compressed index must match; like the other int fields here it is stored
    * scaled and multiplied back before use.
    */
   int expectedCrc;
   boolean overwriteOnLoad = false;
   /**
    * Holds the last page queued for a local read; when a non-stored response for that page
    * arrives, the state is set, so the final queued read ends the initial load.
    */
   int pendingIndex;
   /**
    * Target for network requests, re-requests, prioritization and per-page progress; the
    * constructor attaches this loader to it.
    */
   Physics requester;
   int index;


   /**
    * Resets the ready flags and queues a local read of each page that has files from
    * primaryServer; see the loop below for how the final state is reached.
    */
   void queuePageLoads() {
      // A new boolean array is already all false, so the following loop only restates that.
      this.pageReady = new boolean[super.pageData.length];

      int page;
      for(page = 0; page < this.pageReady.length; ++page) {
         this.pageReady[page] = false;
      }

      // With no local source nothing can be read back, so the state is set at once and no requests
      // are queued.
      if(null == this.primaryServer) {
         this.state = 1707916845;
         return;
      }

      // Seeds pendingIndex before the loop; if no page has files it keeps this value and the check
      // after the loop sets the state.
      this.pendingIndex = -2051042029;

      for(page = 0; page < this.pageReady.length; ++page) {
         // Pages whose file count is zero or less are skipped, so they never receive a local read
         // and never gate the state.
         if(this.pageFileCounts[page] > 0) {
            PageSource source = this.primaryServer;
            PageLoader loader = this;
            // The entry carries the page number as its key, the source to read from and this
            // loader as owner, so the result can come back to this loader.
            ModelEntity entry = new ModelEntity();
            entry.count = 1060643957;
            entry.hashKey = page;
            entry.model = source;
            entry.owner = loader;
            // The queue is shared with every method that adds or scans entries, and each holds
            // this same lock while doing so.
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            // The worker is woken after each add so it does not sit idle while entries wait.
            Worker.wake(1048072173);
            this.pendingIndex = page * 2051042029;
         }
      }

      // When the scaled pendingIndex compares equal to -1 no response is expected to set the
      // state, so it is set here.
      if(-1 == 535069413 * this.pendingIndex) {
         this.state = 1707916845;
      }
   }

   /**
    * Returns true only when the scaled state equals 1; any RuntimeException is passed through
    * SolverMode.decorateException with a short tag before being rethrown, the same wrapping used
    * by the other guarded methods.
    */
   public boolean checkReady(int guard) {
      try {
         boolean ready;
         if(-104840795 * this.state == 1) {
            // This guard value makes the ready case throw instead of returning true.
            if(guard == -667112470) {
               throw new IllegalStateException();
            }

            ready = true;
         } else {
            ready = false;
         }

         return ready;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.al(").append(')').toString());
      }
   }

   /**
    * Data longer than 136 bytes is copied into a LargePage by LargePages.fill; shorter data is
    * returned as the same array, so a 100-byte page comes back unchanged and a 137-byte page comes
    * back as a LargePage.
    */
   public static Object wrapPage(byte[] data, boolean flag) {
      if(data == null) {
         return null;
      }

      // large pages are kept in a separate holder
      if(data.length > 136) {
         LargePage page = new LargePage();
         LargePages.fill(page, data);
         return page;
      }

      return data;
   }

   /**
    * Reports index progress: 100 once the scaled state equals 1, 100 if complete is set and the
    * state equals 2, 99 once pageData exists, and otherwise the requester's figure for the index
    * capped at 99, so 100 is only reported after the state changes.
    */
   public int indexPercent(int guard) {
      try {
         if(1 != this.state * -104840795) {
            // Each guard check throws IllegalStateException when guard is at or below -98719120.
            if(guard <= -98719120) {
               throw new IllegalStateException();
            }

            if(this.complete) {
               if(guard <= -98719120) {
                  throw new IllegalStateException();
               }

               if(2 == this.state * -104840795) {
                  if(guard <= -98719120) {
                     throw new IllegalStateException();
                  }

                  return 100;
               }
            }

            // A non-null pageData means the index has been decoded, but pages are still loading,
            // so 99 is reported rather than 100.
            if(this.pageData != null) {
               if(guard <= -98719120) {
                  throw new IllegalStateException();
               }

               return 99;
            }

            // The index is fetched under Stores.master.id with this archive's index as the item,
            // so progress is asked for with that same pair.
            int percent = this.requester.getProgress(1475862597 * Stores.master.id, this.index * 66952881, (byte)0);
            // A requester figure of 100 or more becomes 99, for example 100 turns into 99, because
            // the index is not finished until it has been checked and decoded.
            if(percent >= 100) {
               if(guard <= -98719120) {
                  throw new IllegalStateException();
               }

               percent = 99;
            }

            return percent;
         }

         return 100;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.ab(").append(')').toString());
      }
   }

   /**
    * Forwards the page to requester.prioritize under this archive's index.
    */
   @Override
   void prioritizePage(int page, int guard) {
      try {
         this.requester.prioritize(this.index * 66952881, page, (byte)2);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.ac(").append(')').toString());
      }
   }

   @Override
   void requestPage(int page, int guard) {
      try {
         if(this.primaryServer != null) {
            // With a local source present, this guard value returns with no read and no request.
            if(guard == -791263699) {
               return;
            }

            // pageReady may still be null before the index has loaded, so it is tested before
            // indexing.
            if(this.pageReady != null && this.pageReady[page]) {
               SourceReader.readInto(page, this.primaryServer, this, -1776342814);
               return;
            }
         }

         this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, true, (byte)97);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.av(").append(')').toString());
      }
   }

   /**
    * Replaces each per-page array with an empty one and sets the state; until decodeIndex runs
    * again, any page number is out of range for these arrays.
    */
   void clearPages(int guard) {
      try {
         this.state = -879133606;
         this.pageIds = new int[0];
         this.pageCrcs = new int[0];
         this.pageVersions = new int[0];
         this.pageFileCounts = new int[0];
         this.pageFileIds = new int[0][];
         this.pageData = new Object[0];
         this.pageFiles = new Object[0][];
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.au(").append(')').toString());
      }
   }

   public static void handleLoadedData(PageLoader loader, PageSource source, int page, byte[] data, boolean storeData, int guard) {
      if(loader == null) {
         loader.handlePage(source, page, data, storeData, page);
         return;
      }

      // Data from secondaryServer is the index itself, not a page, so this branch checks it
      // against expectedCrc and checksumSeed.
      if(source == loader.secondaryServer) {
         // An index arriving after the state is set is rejected with a RuntimeException.
         if(loader.state * -104840795 == 1) {
            throw new RuntimeException();
         }

         // Missing index data leads to a new request for the index with the same expected CRC.
         if(data == null) {
            loader.requester.queueRequest(loader, 255, loader.index * 66952881, loader.expectedCrc * -901939377, (byte)0, true);
         } else {
            int checksum;
            // The shared CRC32 is locked for the reset, update and read so another thread cannot
            // interleave its own bytes.
            synchronized(crc) {
               crc.reset();
               crc.update(data, 0, data.length);
               checksum = (int)crc.getValue();
            }

            if(checksum != loader.expectedCrc * -901939377) {
               loader.requester.queueRequest(loader, 255, loader.index * 66952881, loader.expectedCrc * -901939377, (byte)0, true);
            } else {
               // The checksum covers the compressed bytes, and only after it matches is the data
               // decompressed to read the header.
               PacketBuffer2 buffer = new PacketBuffer2(unpack(data));
               int format = buffer.readUnsignedByte((byte)5);
               // Only formats 5, 6 and 7 are accepted; any other value throws with the format,
               // archive index and page in the message.
               if(format < 5 || format > 7) {
                  throw new RuntimeException(format + "," + loader.index * 66952881 + "," + page);
               }

               int version = 0;
               // Formats 6 and 7 carry a 4-byte version after the format byte; format 5 leaves
               // version 0, so it matches only when checksumSeed reads back as 0.
               if(format >= 6) {
                  version = PacketBuffer2.readInt(buffer, (byte)5);
               }

               if(version != loader.checksumSeed * 266293331) {
                  loader.requester.queueRequest(loader, 255, loader.index * 66952881, loader.expectedCrc * -901939377, (byte)0, true);
               } else {
                  // decodeIndex receives the original compressed bytes rather than the buffer,
                  // then page loading starts from the new index.
                  loader.decodeIndexData(data);
                  loader.beginPageLoads();
               }
            }
         }
      } else {
         // The last queued local read, answered without storing, sets the state whether or not its
         // check passes.
         if(!storeData && page == loader.pendingIndex * 535069413) {
            loader.state = 1 * 1707916845;
         }

         // At least three bytes are needed, because the last two are the version trailer and are
         // not part of the checksum.
         if(data != null && data.length > 2) {
            int checksum;
            synchronized(crc) {
               crc.reset();
               // The CRC excludes the two trailer bytes written by the store methods.
               crc.update(data, 0, data.length - 2);
               checksum = (int)crc.getValue();
            }

            // the last two bytes hold the page version
            int version = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
            if(checksum == loader.pageCrcs[page] && version == (loader.pageVersions[page] & 0xffff)) {
               loader.pageReady[page] = true;
               if(storeData) {
                  // When storing, the slot is expected to be empty; with assertions disabled an
                  // existing entry is overwritten.
                  assert loader.pageData[page] == null;
                  loader.pageData[page] = wrapPage(data, false);
               }
            } else {
               loader.pageReady[page] = false;
               // Without resendOnFail a page that was only being checked stays not ready and is
               // left for a later request.
               if(loader.resendOnFail || storeData) {
                  loader.requester.queueRequest(loader, loader.index * 66952881, page, loader.pageCrcs[page], (byte)2, storeData);
               }
            }
         } else {
            loader.pageReady[page] = false;
            if(loader.resendOnFail || storeData) {
               loader.requester.queueRequest(loader, loader.index * 66952881, page, loader.pageCrcs[page], (byte)2, storeData);
            }
         }
      }
   }

   /**
    * Returns whether findPage finds the page; a found page with guard at or above -203042933
    * throws instead.
    */
   public boolean hasPageChecked(int page, int guard) {
      try {
         boolean found;
         if(this.findPage(page, -1916816864) != null) {
            if(guard >= -203042933) {
               throw new IllegalStateException();
            }

            found = true;
         } else {
            found = false;
         }

         return found;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.ay(").append(')').toString());
      }
   }

   /**
    * Same steps as queuePageLoads, but guarded by a byte that must be 11, which every call in this
    * class passes.
    */
   void startPageLoads(byte guard) {
      try {
         this.pageReady = new boolean[this.pageData.length];

         int page;
         for(page = 0; page < this.pageReady.length; ++page) {
            // A wrong guard throws here on the first page, before any flag is written.
            if(guard != 11) {
               throw new IllegalStateException();
            }

            this.pageReady[page] = false;
         }

         if(null == this.primaryServer) {
            if(guard != 11) {
               throw new IllegalStateException();
            }

            this.state = 1707916845;
            return;
         }

         this.pendingIndex = -2051042029;

         for(page = 0; page < this.pageReady.length; ++page) {
            // A wrong guard in the queueing loop returns quietly, leaving the state unchanged.
            if(guard != 11) {
               return;
            }

            if(this.pageFileCounts[page] > 0) {
               if(guard != 11) {
                  return;
               }

               PageSource source = this.primaryServer;
               PageLoader loader = this;
               ModelEntity entry = new ModelEntity();
               entry.count = 1060643957;
               entry.hashKey = page;
               entry.model = source;
               entry.owner = loader;
               synchronized(LockHolder.requests) {
                  LockHolder.requests.add(entry);
               }

               Worker.wake(1906804617);
               this.pendingIndex = page * 2051042029;
            }
         }

         if(-1 == 535069413 * this.pendingIndex) {
            if(guard != 11) {
               throw new IllegalStateException();
            }

            this.state = 1707916845;
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.am(").append(')').toString());
      }
   }

   /**
    * Reads the page locally when its verified flag is set and a local source exists, otherwise
    * requests it from requester with its expected CRC.
    */
   @Override
   void fetchPage(int page) {
      if(this.primaryServer != null && this.pageReady != null && this.pageReady[page]) {
         SourceReader.readInto(page, this.primaryServer, this, 63241251);
      } else {
         this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, true, (byte)30);
      }
   }

   /**
    * A page counts as 100 if its data is held or its local copy has been verified; otherwise the
    * requester reports progress. The guard must be -1396170113, the value the percent methods
    * pass.
    */
   @Override
   int pageProgress(int page, int guard) {
      try {
         if(this.pageData[page] != null) {
            if(guard != -1396170113) {
               throw new IllegalStateException();
            }

            return 100;
         }

         if(this.pageReady[page]) {
            if(guard != -1396170113) {
               throw new IllegalStateException();
            }

            return 100;
         }

         return this.requester.getProgress(this.index * 66952881, page, (byte)0);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.aj(").append(')').toString());
      }
   }

   /**
    * Empties every per-page array and sets the state, as clearPages does, but as a static call on
    * a given loader.
    */
   public static void resetLoader(PageLoader loader) {
      if(loader == null) {
         loader.queuePageLoads();
      }

      loader.state = -879133606;
      loader.pageIds = new int[0];
      loader.pageCrcs = new int[0];
      loader.pageVersions = new int[0];
      loader.pageFileCounts = new int[0];
      loader.pageFileIds = new int[0][];
      loader.pageData = new Object[0];
      loader.pageFiles = new Object[0][];
   }

   /**
    * Instance form of the arrival handler: index data from secondaryServer is checked and decoded,
    * and anything else is checked as a page. Failures here request again through requester.request
    * and return early.
    */
   public void receivePage(PageSource source, int page, byte[] data, boolean storeData) {
      if(this.secondaryServer == source) {
         if(1 == -104840795 * this.state) {
            throw new RuntimeException();
         }

         if(null == data) {
            // The index is requested again under Stores.master.id with the CRC it must match.
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, -901939377 * this.expectedCrc, (byte)0, true, (byte)55);
            return;
         }

         int indexChecksum;
         synchronized(crc) {
            crc.reset();
            crc.update(data, 0, data.length);
            indexChecksum = (int)crc.getValue();
         }
         // A checksum mismatch requests the index again instead of decoding bad bytes.
         if(indexChecksum != -901939377 * this.expectedCrc) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * -901939377, (byte)0, true, (byte)32);
            return;
         }

         PacketBuffer2 buffer = new PacketBuffer2(Compression.decompress(data, 1166054696));
         int format = buffer.readUnsignedByte((byte)5);
         if(format < 5 || format > 7) {
            throw new RuntimeException(new StringBuilder().append(format).append(",").append(66952881 * this.index).append(",")
                  .append(page).toString());
         }

         int version = 0;
         if(format >= 6) {
            version = PacketBuffer2.readInt(buffer, (byte)5);
         }

         // A version that differs from checksumSeed means the index is from another release, so it
         // is requested again.
         if(version != this.checksumSeed * 266293331) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, -901939377 * this.expectedCrc, (byte)0, true, (byte)44);
            return;
         }

         this.decodeIndex(data, -1573559305);
         this.startPageLoads((byte)11);
      } else {
         // The state is set when the last queued local read answers, whatever its check result.
         if(!storeData && 535069413 * this.pendingIndex == page) {
            this.state = 1707916845;
         }

         // Zero, one or two bytes cannot hold both a body and the two-byte trailer, so the page is
         // treated as failed.
         if(null == data || data.length <= 2) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)112);
            }

            return;
         }

         int checksum;
         synchronized(crc) {
            crc.reset();
            crc.update(data, 0, data.length - 2);
            checksum = (int)crc.getValue();
         }
         // Version is rebuilt big-endian from the two trailer bytes, the same layout the store
         // methods write.
         int version = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
         if(this.pageCrcs[page] != checksum || (this.pageVersions[page] & 0xffff) != version) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)58);
            }

            return;
         }

         this.pageReady[page] = true;
         if(storeData) {
            // A verified page is wrapped so long pages become a LargePage.
            this.pageData[page] = wrapPage(data, false);
         }
      }
   }

   /**
    * Thin wrapper used by handleLoadedData to reach decodeIndex.
    */
   public void decodeIndexData(byte[] data) {
      this.decodeIndex(data, -948251154);
   }

   /**
    * Thin wrapper used by handleLoadedData; passes the guard byte startPageLoads requires.
    */
   public void beginPageLoads() {
      this.startPageLoads((byte)11);
   }

   /**
    * Records the expected index CRC and version, then loads the index: from queued data or a
    * direct read of secondaryServer when that exists, otherwise through requester. Either local
    * path ends in handleLoadedData with storeData true.
    */
   void setExpectedCrc(int expected, int version, int guard) {
      try {
         this.expectedCrc = expected * -1784399953;
         this.checksumSeed = 293303259 * version;
         if(this.secondaryServer != null) {
            // With a secondary source, this guard value returns after the fields are set and loads
            // nothing.
            if(guard == 621456960) {
               return;
            }

            int key = 66952881 * this.index;
            PageSource source = this.secondaryServer;
            PageLoader loader = this;
            byte[] data = null;
            // reuse data still waiting in the request queue
            synchronized(LockHolder.requests) {
               for(ModelEntity entry = (ModelEntity)Queues.first(LockHolder.requests); null != entry; entry = (ModelEntity)LockHolder.requests.next()) {
                  if(guard == 621456960) {
                     throw new IllegalStateException();
                  }

                  // A match needs the same key, the same source object and count 0; read requests
                  // queued by the page-load methods have a nonzero count and are skipped.
                  if(entry.hashKey == key) {
                     if(guard == 621456960) {
                        return;
                     }

                     if(source == entry.model) {
                        if(guard == 621456960) {
                           throw new IllegalStateException();
                        }

                        if(entry.count * 1915325405 == 0) {
                           if(guard == 621456960) {
                              throw new IllegalStateException();
                           }

                           data = entry.data;
                           break;
                        }
                     }
                  }
               }
            }

            if(data != null) {
               if(guard == 621456960) {
                  throw new IllegalStateException();
               }

               handleLoadedData(loader, source, key, data, true, 1326976696);
            } else {
               // With nothing queued, the index is read synchronously from the source; a null
               // result leads handleLoadedData to request it from requester.
               handleLoadedData(loader, source, key, PageSource.read(source, key, 302727023), true, 759230514);
            }
         } else {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * -901939377, (byte)0, true, (byte)124);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.as(").append(')').toString());
      }
   }

   /**
    * Averages progress over pages with files: each adds 100 to total and its pageProgress to
    * loaded. For example, progress 100, 50 and 0 gives 150 of 300, so 50; an index with no such
    * pages reports 100.
    */
   public int totalPercent(int guard) {
      try {
         int total = 0;
         int loaded = 0;

         for(int page = 0; page < this.pageData.length; ++page) {
            if(this.pageFileCounts[page] > 0) {
               // A guard at or above 1259748051 throws as soon as one page with files is found.
               if(guard >= 1259748051) {
                  throw new IllegalStateException();
               }

               total += 100;
               loaded += this.pageProgress(page, -1396170113);
            }
         }

         if(0 == total) {
            return 100;
         }

         // Multiplying before dividing keeps integer precision; 100 * 150 / 300 gives 50 rather
         // than 0.
         return 100 * loaded / total;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.aa(").append(')').toString());
      }
   }

   /**
    * True when the scaled state equals 1, the value set once the final queued read answers or when
    * no reads were needed.
    */
   public boolean isDone() {
      return -104840795 * this.state == 1;
   }

   /**
    * Same rule as pageProgress without the guard: held or verified pages report 100, others ask
    * requester.
    */
   @Override
   int getPageProgress(int page) {
      if(this.pageData[page] != null) {
         return 100;
      }

      if(this.pageReady[page]) {
         return 100;
      }

      return this.requester.getProgress(this.index * 66952881, page, (byte)0);
   }

   /**
    * Passes the page to requester.prioritize with a scaled index.
    */
   @Override
   void boostPage(int page) {
      this.requester.prioritize(this.index * -2120355626, page, (byte)105);
   }

   /**
    * Reads locally when the page is verified, otherwise requests it, as fetchPage does.
    */
   @Override
   void loadPageData(int page) {
      if(this.primaryServer != null && this.pageReady != null && this.pageReady[page]) {
         SourceReader.readInto(page, this.primaryServer, this, 1822024885);
      } else {
         this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, true, (byte)75);
      }
   }

   /**
    * Delegates the name to applyName.
    */
   public void selectByName(String name) {
      this.applyName(name, 599246327);
   }

   /**
    * Same local-or-request choice as fetchPage.
    */
   @Override
   void demandPage(int page) {
      if(this.primaryServer != null && this.pageReady != null && this.pageReady[page]) {
         SourceReader.readInto(page, this.primaryServer, this, 939016191);
      } else {
         this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, true, (byte)113);
      }
   }

   /**
    * Returns whether the given loader's scaled state equals 1.
    */
   public static boolean isReadyStatic(PageLoader loader) {
      if(loader == null) {
         return loader.isReady();
      }

      return -104840795 * loader.state == 1;
   }

   /**
    * Delegates to ByteCopy.copy and returns its result unchanged.
    */
   public static int copyBytes(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
      return ByteCopy.copy(first, firstOffset, second, secondOffset, count);
   }

   /**
    * Returns the page's flag; a null pageReady or an out-of-range page raises an exception that is
    * wrapped and rethrown.
    */
   public boolean isPageReady(int page, short guard) {
      try {
         return this.pageReady[page];
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.ag(").append(')').toString());
      }
   }

   /**
    * Saves freshly fetched data locally. For the index it queues a write to secondaryServer and
    * starts page loads; for a page it stamps the version trailer, queues a write to primaryServer
    * and marks the page verified. Guard value -629268547 throws in each branch it reaches.
    */
   void storePage(int page, byte[] data, boolean isIndex, boolean keep, int guard) {
      try {
         if(isIndex) {
            if(guard == -629268547) {
               throw new IllegalStateException();
            }

            // Writing the index after the state is set is refused with a RuntimeException.
            if(1 == -104840795 * this.state) {
               if(guard == -629268547) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            if(null != this.secondaryServer) {
               if(guard == -629268547) {
                  throw new IllegalStateException();
               }

               int key = 66952881 * this.index;
               PageSource source = this.secondaryServer;
               // Count 0 marks a write entry carrying data; setExpectedCrc looks for exactly such
               // entries to reuse.
               ModelEntity entry = new ModelEntity();
               entry.count = 0;
               entry.hashKey = key;
               entry.data = data;
               entry.model = source;
               synchronized(LockHolder.requests) {
                  LockHolder.requests.add(entry);
               }

               Worker.wake(707108037);
            }

            // The index is decoded straight from the written bytes, so page loading starts without
            // waiting for the write.
            this.decodeIndex(data, -1933535800);
            this.startPageLoads((byte)11);
         } else {
            // The last two bytes are overwritten with the page version, big-endian; version 0x012C
            // becomes bytes 0x01 and 0x2C, which the arrival handlers read back. The caller's
            // array is changed in place and must have at least two bytes.
            data[data.length - 2] = (byte)(this.pageVersions[page] >> 8);
            data[data.length - 1] = (byte)this.pageVersions[page];
            if(null != this.primaryServer) {
               if(guard == -629268547) {
                  throw new IllegalStateException();
               }

               PageSource source = this.primaryServer;
               ModelEntity entry = new ModelEntity();
               entry.count = 0;
               entry.hashKey = page;
               entry.data = data;
               entry.model = source;
               synchronized(LockHolder.requests) {
                  LockHolder.requests.add(entry);
               }

               Worker.wake(-164628026);
               // The page is marked verified as soon as its write is queued, so later reads go to
               // the local source.
               this.pageReady[page] = true;
            }

            // Kept pages are stored wrapped, with a LargePage for data over 136 bytes.
            if(keep) {
               this.pageData[page] = wrapPage(data, false);
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.ah(").append(')').toString());
      }
   }

   /**
    * Same lookup-then-handle sequence as setExpectedCrc, without the guard.
    */
   void applyIndexCrc(int expected, int version) {
      this.expectedCrc = expected * -1784399953;
      this.checksumSeed = 293303259 * version;
      if(this.secondaryServer != null) {
         int key = 66952881 * this.index;
         PageSource source = this.secondaryServer;
         PageLoader loader = this;
         byte[] data = null;
         synchronized(LockHolder.requests) {
            for(ModelEntity entry = (ModelEntity)Queues.first(LockHolder.requests); null != entry; entry = (ModelEntity)LockHolder.requests.next()) {
               if(entry.hashKey == key && source == entry.model && entry.count * 1915325405 == 0) {
                  data = entry.data;
                  break;
               }
            }
         }

         if(data != null) {
            handleLoadedData(loader, source, key, data, true, 1246106426);
         } else {
            handleLoadedData(loader, source, key, PageSource.read(source, key, 60830113), true, 1876918327);
         }
      } else {
         this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * -901939377, (byte)0, true, (byte)120);
      }
   }

   /**
    * Same lookup-then-handle sequence as setExpectedCrc, without the guard.
    */
   void updateIndexCrc(int expected, int version) {
      this.expectedCrc = expected * -1784399953;
      this.checksumSeed = 293303259 * version;
      if(this.secondaryServer != null) {
         int key = 66952881 * this.index;
         PageSource source = this.secondaryServer;
         PageLoader loader = this;
         byte[] data = null;
         synchronized(LockHolder.requests) {
            for(ModelEntity entry = (ModelEntity)Queues.first(LockHolder.requests); null != entry; entry = (ModelEntity)LockHolder.requests.next()) {
               if(entry.hashKey == key && source == entry.model && entry.count * 1915325405 == 0) {
                  data = entry.data;
                  break;
               }
            }
         }

         if(data != null) {
            handleLoadedData(loader, source, key, data, true, 1128958363);
         } else {
            handleLoadedData(loader, source, key, PageSource.read(source, key, 1696516307), true, 1182204879);
         }
      } else {
         this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * -901939377, (byte)0, true, (byte)33);
      }
   }

   /**
    * Follows the lookup-then-handle shape of setExpectedCrc, with its own multipliers on the
    * stored values and the key.
    */
   void verifyIndexCrc(int expected, int version) {
      this.expectedCrc = expected * -1784399953;
      this.checksumSeed = 1591696707 * version;
      if(this.secondaryServer != null) {
         int key = -746548979 * this.index;
         PageSource source = this.secondaryServer;
         PageLoader loader = this;
         byte[] data = null;
         synchronized(LockHolder.requests) {
            for(ModelEntity entry = (ModelEntity)Queues.first(LockHolder.requests); null != entry; entry = (ModelEntity)LockHolder.requests.next()) {
               if(entry.hashKey == key && source == entry.model && entry.count * 1915325405 == 0) {
                  data = entry.data;
                  break;
               }
            }
         }

         if(data != null) {
            handleLoadedData(loader, source, key, data, true, 1783609865);
         } else {
            handleLoadedData(loader, source, key, PageSource.read(source, key, 1935177030), true, 1955661194);
         }
      } else {
         this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * 638158882, (byte)0, true, (byte)11);
      }
   }

   /**
    * Empties every per-page array and sets the state on the given loader, as clearPages does.
    */
   public static void clearLoader(PageLoader loader) {
      if(loader == null) {
         loader.isReady();
      }

      loader.state = -879133606;
      loader.pageIds = new int[0];
      loader.pageCrcs = new int[0];
      loader.pageVersions = new int[0];
      loader.pageFileCounts = new int[0];
      loader.pageFileIds = new int[0][];
      loader.pageData = new Object[0];
      loader.pageFiles = new Object[0][];
   }

   /**
    * Same index-or-page write steps as storePage, without the guard.
    */
   void savePage(int page, byte[] data, boolean isIndex, boolean keep) {
      if(isIndex) {
         if(1 == -1558087358 * this.state) {
            throw new RuntimeException();
         }

         if(null != this.secondaryServer) {
            int key = 1706153930 * this.index;
            PageSource source = this.secondaryServer;
            ModelEntity entry = new ModelEntity();
            entry.count = 0;
            entry.hashKey = key;
            entry.data = data;
            entry.model = source;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(260543112);
         }

         this.decodeIndex(data, -1961174734);
         this.startPageLoads((byte)11);
      } else {
         data[data.length - 2] = (byte)(this.pageVersions[page] >> 8);
         data[data.length - 1] = (byte)this.pageVersions[page];
         if(null != this.primaryServer) {
            PageSource source = this.primaryServer;
            ModelEntity entry = new ModelEntity();
            entry.count = 0;
            entry.hashKey = page;
            entry.data = data;
            entry.model = source;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(1392434346);
            this.pageReady[page] = true;
         }

         if(keep) {
            this.pageData[page] = wrapPage(data, false);
         }
      }
   }

   /**
    * Same index-or-page write steps as storePage, without the guard.
    */
   void writePage(int page, byte[] data, boolean isIndex, boolean keep) {
      if(isIndex) {
         if(1 == -104840795 * this.state) {
            throw new RuntimeException();
         }

         if(null != this.secondaryServer) {
            int key = 66952881 * this.index;
            PageSource source = this.secondaryServer;
            ModelEntity entry = new ModelEntity();
            entry.count = 0;
            entry.hashKey = key;
            entry.data = data;
            entry.model = source;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(1498665646);
         }

         this.decodeIndex(data, -1686405864);
         this.startPageLoads((byte)11);
      } else {
         data[data.length - 2] = (byte)(this.pageVersions[page] >> 8);
         data[data.length - 1] = (byte)this.pageVersions[page];
         if(null != this.primaryServer) {
            PageSource source = this.primaryServer;
            ModelEntity entry = new ModelEntity();
            entry.count = 0;
            entry.hashKey = page;
            entry.data = data;
            entry.model = source;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(-939253535);
            this.pageReady[page] = true;
         }

         if(keep) {
            this.pageData[page] = wrapPage(data, false);
         }
      }
   }

   /**
    * Same checks and outcomes as receivePage for index and page data, with the CRC computed
    * without taking the lock.
    */
   public void acceptPage(PageSource source, int page, byte[] data, boolean storeData) {
      if(this.secondaryServer == source) {
         if(1 == -104840795 * this.state) {
            throw new RuntimeException();
         }

         if(null == data) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, -901939377 * this.expectedCrc, (byte)0, true, (byte)70);
            return;
         }

         crc.reset();
         crc.update(data, 0, data.length);
         if((int)crc.getValue() != -901939377 * this.expectedCrc) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, this.expectedCrc * -901939377, (byte)0, true, (byte)24);
            return;
         }

         PacketBuffer2 buffer = new PacketBuffer2(Compression.decompress(data, 1166054696));
         int format = buffer.readUnsignedByte((byte)5);
         if(format < 5 || format > 7) {
            throw new RuntimeException(new StringBuilder().append(format).append(",").append(66952881 * this.index).append(",")
                  .append(page).toString());
         }

         int version = 0;
         if(format >= 6) {
            version = PacketBuffer2.readInt(buffer, (byte)5);
         }

         if(version != this.checksumSeed * 266293331) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, -901939377 * this.expectedCrc, (byte)0, true, (byte)122);
            return;
         }

         this.decodeIndex(data, -1479318054);
         this.startPageLoads((byte)11);
      } else {
         // The last queued local read sets the state whatever its check result.
         if(!storeData && 535069413 * this.pendingIndex == page) {
            this.state = 1707916845;
         }

         if(null == data || data.length <= 2) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)20);
            }

            return;
         }

         crc.reset();
         crc.update(data, 0, data.length - 2);
         int checksum = (int)crc.getValue();
         // Version is read from the big-endian trailer, the same layout the write methods stamp.
         int version = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
         if(this.pageCrcs[page] != checksum || (this.pageVersions[page] & 0xffff) != version) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)56);
            }

            return;
         }

         this.pageReady[page] = true;
         if(storeData) {
            this.pageData[page] = wrapPage(data, false);
         }
      }
   }

   /**
    * Decompresses through Compression.decompress; used for index data after its checksum passes.
    */
   public static byte[] unpack(byte[] data) {
      return Compression.decompress(data, 1166054696);
   }

   /**
    * Same page-queueing steps as queuePageLoads, with a different count on each queued entry and a
    * different multiplier in the final pendingIndex check.
    */
   void queuePageLoadsRetry() {
      this.pageReady = new boolean[this.pageData.length];

      int page;
      for(page = 0; page < this.pageReady.length; ++page) {
         this.pageReady[page] = false;
      }

      if(null == this.primaryServer) {
         this.state = 1707916845;
         return;
      }

      this.pendingIndex = -2051042029;

      for(page = 0; page < this.pageReady.length; ++page) {
         if(this.pageFileCounts[page] > 0) {
            PageSource source = this.primaryServer;
            PageLoader loader = this;
            ModelEntity entry = new ModelEntity();
            entry.count = -117706436;
            entry.hashKey = page;
            entry.model = source;
            entry.owner = loader;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(-1648026683);
            this.pendingIndex = page * 2051042029;
         }
      }

      if(-1 == -1469814145 * this.pendingIndex) {
         this.state = 1707916845;
      }
   }

   /**
    * True when findPage returns an entry for the page.
    */
   public boolean hasPage(int page) {
      return this.findPage(page, -1897765697) != null;
   }

   /**
    * Starts with defaults and then overwrites them from the arguments; the index is stored scaled
    * and passed back unscaled to requester.attach, after which the loader is registered.
    */
   public PageLoader(PageSource primaryServer, PageSource secondaryServer, Physics requester, int index, boolean keepPages, boolean keepFiles, boolean resendOnFail, boolean complete, boolean overwriteOnLoad) {
      super(keepPages, keepFiles);
      this.complete = false;
      this.state = 0;
      this.resendOnFail = false;
      this.pendingIndex = -2051042029;
      this.primaryServer = primaryServer;
      this.secondaryServer = secondaryServer;
      this.index = -1885083055 * index;
      this.resendOnFail = resendOnFail;
      this.complete = complete;
      this.overwriteOnLoad = overwriteOnLoad;
      this.requester = requester;
      this.requester.attach(this, this.index * 66952881, 935197658);
      this.registerLoader(primaryServer, secondaryServer, requester, index, keepPages, keepFiles, resendOnFail);
   }

   /**
    * Stores this loader in client.pageLoaders only for indexes 0 through 20; index 21 or a
    * negative index is not recorded.
    */
   public void registerLoader(PageSource primary, PageSource secondary, Physics physics, int index, boolean keepPages, boolean keepFiles, boolean resend) {
      if(index >= 0 && index < 21) {
         client.pageLoaders[index] = this;
      }
   }

   /**
    * Same page-queueing steps as queuePageLoads, with different values for the seed, entry count
    * and recorded pendingIndex.
    */
   void requeuePages() {
      this.pageReady = new boolean[this.pageData.length];

      int page;
      for(page = 0; page < this.pageReady.length; ++page) {
         this.pageReady[page] = false;
      }

      if(null == this.primaryServer) {
         this.state = 1707916845;
         return;
      }

      this.pendingIndex = 290014130;

      for(page = 0; page < this.pageReady.length; ++page) {
         if(this.pageFileCounts[page] > 0) {
            PageSource source = this.primaryServer;
            PageLoader loader = this;
            ModelEntity entry = new ModelEntity();
            entry.count = 1789833102;
            entry.hashKey = page;
            entry.model = source;
            entry.owner = loader;
            synchronized(LockHolder.requests) {
               LockHolder.requests.add(entry);
            }

            Worker.wake(1497289539);
            this.pendingIndex = page * 482321470;
         }
      }

      if(-1 == 535069413 * this.pendingIndex) {
         this.state = 1707916845;
      }
   }

   /**
    * Passes the page to requester.prioritize with a scaled index.
    */
   @Override
   void promotePage(int page) {
      this.requester.prioritize(this.index * -2137291980, page, (byte)37);
   }

   /**
    * Held or verified pages report 100; others ask requester with a scaled index.
    */
   @Override
   int computePageProgress(int page) {
      if(this.pageData[page] != null) {
         return 100;
      }

      if(this.pageReady[page]) {
         return 100;
      }

      return this.requester.getProgress(this.index * -405158754, page, (byte)0);
   }

   /**
    * Same index and page flow as acceptPage; the multipliers applied to state, index and CRC
    * values differ in several calls.
    */
   public void processPage(PageSource source, int page, byte[] data, boolean storeData) {
      if(this.secondaryServer == source) {
         if(1 == -104840795 * this.state) {
            throw new RuntimeException();
         }

         if(null == data) {
            this.requester.request(this, -1030734074 * Stores.master.id, this.index * -101339484, -253654851 * this.expectedCrc, (byte)0, true, (byte)11);
            return;
         }

         crc.reset();
         crc.update(data, 0, data.length);
         if((int)crc.getValue() != 522558405 * this.expectedCrc) {
            this.requester.request(this, -1185858486 * Stores.master.id, this.index * -418050110, this.expectedCrc * -901939377, (byte)0, true, (byte)42);
            return;
         }

         PacketBuffer2 buffer = new PacketBuffer2(Compression.decompress(data, 1166054696));
         int format = buffer.readUnsignedByte((byte)5);
         if(format < 5 || format > 7) {
            throw new RuntimeException(new StringBuilder().append(format).append(",").append(430266766 * this.index).append(",")
                  .append(page).toString());
         }

         int version = 0;
         if(format >= 6) {
            version = PacketBuffer2.readInt(buffer, (byte)5);
         }

         if(version != this.checksumSeed * 266293331) {
            this.requester.request(this, 1475862597 * Stores.master.id, this.index * 66952881, -1119901841 * this.expectedCrc, (byte)0, true, (byte)92);
            return;
         }

         this.decodeIndex(data, -1840320032);
         this.startPageLoads((byte)11);
      } else {
         if(!storeData && 535069413 * this.pendingIndex == page) {
            this.state = 1707916845;
         }

         if(null == data || data.length <= 2) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 73374001 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)69);
            }

            return;
         }

         crc.reset();
         crc.update(data, 0, data.length - 2);
         int checksum = (int)crc.getValue();
         int version = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
         if(this.pageCrcs[page] != checksum || (this.pageVersions[page] & 0x307b01e9) != version) {
            this.pageReady[page] = false;
            if(this.resendOnFail || storeData) {
               this.requester.request(this, 66952881 * this.index, page, this.pageCrcs[page], (byte)2, storeData, (byte)36);
            }

            return;
         }

         this.pageReady[page] = true;
         if(storeData) {
            this.pageData[page] = wrapPage(data, false);
         }
      }
   }

   /**
    * Held or verified pages report 100; others report the requester's progress.
    */
   @Override
   int pagePercent(int page) {
      if(this.pageData[page] != null) {
         return 100;
      }

      if(this.pageReady[page]) {
         return 100;
      }

      return this.requester.getProgress(this.index * 66952881, page, (byte)0);
   }

   /**
    * Returns the archive index in the unscaled form that is passed to requester and other callers.
    */
   public int getIndex() {
      return this.index * 66952881;
   }

   /**
    * Returns fixed values for held or verified pages and the requester's figure otherwise.
    */
   @Override
   int pageLoadPercent(int page) {
      if(this.pageData[page] != null) {
         return -252836134;
      }

      if(this.pageReady[page]) {
         return -1563142313;
      }

      return this.requester.getProgress(this.index * 66952881, page, (byte)0);
   }

   /**
    * Held or verified pages report 100; others report the requester's progress.
    */
   @Override
   int pageCompletion(int page) {
      if(this.pageData[page] != null) {
         return 100;
      }

      if(this.pageReady[page]) {
         return 100;
      }

      return this.requester.getProgress(this.index * 66952881, page, (byte)0);
   }

   /**
    * Stores the value into holder.value through a multiplier, matching the scaled form other
    * readers expect.
    */
   public static void setHolderValue(ValueHolder holder, int value) {
      if(holder == null) {
         holder.reset();
      }

      holder.value = -994005965 * value;
   }

   /**
    * When the scaled client.selectedSlot is non-negative and a child for that slot is found in
    * widget.children, fires a widget event for it with false; guard 1 or above throws at each step
    * it reaches.
    */
   static void refreshSelection(Actor2 widget, byte guard) {
      try {
         if(-1958907021 * client.selectedSlot >= 0) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            if(WidgetLookup.find(widget.children, client.selectedSlot * -1958907021) != null) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               WidgetEvents.fire(widget, -1958907021 * client.selectedSlot, false, -1306681092);
            }
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.jy(").append(')').toString());
      }
   }

   /**
    * Same averaging as totalPercent without the guard: 100 per page with files against summed
    * pageProgress, 100 when there are none.
    */
   public int overallPercent() {
      int total = 0;
      int loaded = 0;

      for(int page = 0; page < this.pageData.length; ++page) {
         if(this.pageFileCounts[page] > 0) {
            total += 100;
            loaded += this.pageProgress(page, -1396170113);
         }
      }

      if(0 == total) {
         return 100;
      }

      return 100 * loaded / total;
   }

   /**
    * Same averaging as totalPercent without the guard.
    */
   public int combinedPercent() {
      int total = 0;
      int loaded = 0;

      for(int page = 0; page < this.pageData.length; ++page) {
         if(this.pageFileCounts[page] > 0) {
            total += 100;
            loaded += this.pageProgress(page, -1396170113);
         }
      }

      if(0 == total) {
         return 100;
      }

      return 100 * loaded / total;
   }

   /**
    * Draws the region from its scaled start, end and offset values, plus its mode and style, at x
    * and y; a null region draws nothing, and the guard must be 1326880253.
    */
   static final void renderRegion(Region region, int x, int y, int guard) {
      try {
         if(region != null) {
            if(guard != 1326880253) {
               throw new IllegalStateException();
            }

            Renderer.drawRegion(1888534493 * region.startX, 616377407 * region.startY, 819791699 * region.endX, 469917353 * region.endY,
                  -850110859 * region.offsetX, 1405140087 * region.offsetY, region.mode, region.style, x, y, (byte)-60);
         }
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, new StringBuilder().append("po.lk(").append(')').toString());
      }
   }

   /**
    * Takes the index branch when source is primaryServer, comparing the checksum with checksumSeed
    * and the version with pendingIndex; other data follows the page branch, checked against
    * pageIds and re-requested when overwriteOnLoad, complete or storeData is set.
    */
   public void handlePage(PageSource source, int page, byte[] data, boolean storeData, int guard) {
      if(source == this.primaryServer) {
         if(this.state * -104840795 == 1) {
            throw new RuntimeException();
         }

         if(data == null) {
            this.requester.queueRequest(this, 255, this.expectedCrc * 66952881, this.expectedCrc * -901939377, (byte)0, true);
         } else {
            int checksum;
            synchronized(crc) {
               crc.reset();
               crc.update(data, 0, data.length);
               checksum = (int)crc.getValue();
            }

            if(checksum != this.checksumSeed * -901939377) {
               this.requester.queueRequest(this, 255, this.pendingIndex * 66952881, this.index * -901939377, (byte)0, true);
            } else {
               PacketBuffer2 buffer = new PacketBuffer2(unpack(data));
               int format = buffer.readUnsignedByte((byte)5);
               if(format < 5 || format > 7) {
                  throw new RuntimeException(format + "," + this.index * 66952881 + "," + page);
               }

               int version = 0;
               if(format >= 6) {
                  version = PacketBuffer2.readInt(buffer, (byte)5);
               }

               if(version != this.pendingIndex * 266293331) {
                  this.requester.queueRequest(this, 255, this.checksumSeed * 66952881, this.index * -901939377, (byte)0, true);
               } else {
                  this.decodeIndexData(data);
                  this.beginPageLoads();
               }
            }
         }
      } else {
         if(!storeData && page == this.pendingIndex * 535069413) {
            this.state = 1 * 1707916845;
         }

         if(data != null && data.length > 2) {
            int checksum;
            synchronized(crc) {
               crc.reset();
               crc.update(data, 0, data.length - 2);
               checksum = (int)crc.getValue();
            }

            int version = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
            if(checksum == super.pageIds[page] && version == (super.pageIds[page] & 0xffff)) {
               this.pageReady[page] = true;
               if(storeData) {
                  assert super.pageData[page] == null;
                  super.pageData[page] = wrapPage(data, false);
               }
            } else {
               this.pageReady[page] = false;
               if(this.overwriteOnLoad || storeData) {
                  this.requester.queueRequest(this, this.expectedCrc * 66952881, page, super.pageHashes[page], (byte)2, storeData);
               }
            }
         } else {
            this.pageReady[page] = false;
            if(this.complete || storeData) {
               this.requester.queueRequest(this, this.pendingIndex * 66952881, page, super.pageHashes[page], (byte)2, storeData);
            }
         }
      }
   }

   /**
    * True when the scaled state equals 1, the same test as isDone.
    */
   public boolean isReady() {
      return -104840795 * this.state == 1;
   }
}
