import java.nio.ByteBuffer;

/**
 * One cache archive: its decoded index (group ids, name hashes, CRCs, versions and file ids per
 * group), the packed data of each group as it arrives ("pages"), and the files unpacked from it.
 * Fetching is left to the subclass (PageLoader), which reads groups from disk or asks the cache
 * server for them.
 *
 * Index layout (after Compression.decompress): format byte 5..7; an int version when the format
 * is 6 or more; a flags byte (bit 0: names present); the group count; the group ids as deltas;
 * the group name hashes (when named); a CRC int and a version int per group; a file count per
 * group; the file ids of each group as deltas; the file name hashes (when named). Counts, ids and
 * deltas are unsigned shorts in formats 5 and 6, and big smarts in format 7.
 *
 * Group layout (after Compression.decompress): a group with one file is that file. A group with
 * more files ends with a chunk-count byte, preceded by chunkCount * fileCount ints, the change of
 * each file's chunk length from the file before it in that chunk; the chunks come first, file by
 * file within each chunk.
 */
public abstract class Archive {

   /** Ids of the groups the index lists, in index order. */
   int[] pageIds;
   /** Name hash per group id (0 when unnamed). */
   int[] pageHashes;
   int[] pageCrcs;
   int[] pageVersions;
   /** Number of files per group id. */
   int[] pageFileCounts;
   /** File ids per group id. */
   int[][] pageFileIds;
   /** Packed data per group id: byte[] or LargePage, null until it arrives. */
   Object[] pageData;
   /** Groups asked for by findPage and not yet arrived. */
   boolean[] pageAsked;
   /** Unpacked files per group id, indexed by file id. */
   Object[][] pageFiles;
   NameTable groupNameHashes;
   NameTable[] fileNameHashes;
   /** Group capacity, read as size * -106036423. */
   int size;
   /** Keep a group's packed data after it has been unpacked. */
   boolean keepPages;
   /** Keep unpacked files after they have been handed out. */
   boolean keepFiles;

   Archive(boolean keepPages, boolean keepFiles) {
      this.keepPages = keepPages;
      this.keepFiles = keepFiles;
   }

   /** Starts fetching a group; guard -791263699 is PageLoader's early-return value. */
   abstract void requestPage(int page, int guard);

   /** Load percentage of one group; guard must be -1396170113. */
   abstract int pageProgress(int page, int guard);

   /** Moves a pending group request to the front. */
   abstract void prioritizePage(int page, int guard);

   void fetchPage(int page) {
      this.requestPage(page, 0);
   }

   void loadPageData(int page) {
      this.requestPage(page, 0);
   }

   void demandPage(int page) {
      this.requestPage(page, 0);
   }

   int getPageProgress(int page) {
      return this.pageProgress(page, -1396170113);
   }

   int pagePercent(int page) {
      return this.pageProgress(page, -1396170113);
   }

   int computePageProgress(int page) {
      return this.pageProgress(page, -1396170113);
   }

   int pageLoadPercent(int page) {
      return this.pageProgress(page, -1396170113);
   }

   int pageCompletion(int page) {
      return this.pageProgress(page, -1396170113);
   }

   void boostPage(int page) {
      this.prioritizePage(page, 0);
   }

   void promotePage(int page) {
      this.prioritizePage(page, 0);
   }

   /**
    * Decodes the packed index and sizes every per-group array by the highest group id plus one.
    */
   void decodeIndex(byte[] packed, int guard) {
      ByteBuffer buffer = ByteBuffer.wrap(Compression.decompress(packed, 1166054696));
      int format = buffer.get() & 0xff;
      if(format < 5 || format > 7) {
         throw new RuntimeException("index format " + format);
      }

      if(format >= 6) {
         buffer.getInt();
      }

      boolean named = (buffer.get() & 1) != 0;
      int count = readCount(buffer, format);
      this.pageIds = new int[count];
      int last = -1;
      int id = 0;
      for(int i = 0; i < count; ++i) {
         id += readCount(buffer, format);
         this.pageIds[i] = id;
         last = Math.max(last, id);
      }

      int capacity = last + 1;
      this.size = capacity * -595461367;
      this.pageHashes = new int[capacity];
      this.pageCrcs = new int[capacity];
      this.pageVersions = new int[capacity];
      this.pageFileCounts = new int[capacity];
      this.pageFileIds = new int[capacity][];
      this.pageData = new Object[capacity];
      this.pageAsked = new boolean[capacity];
      this.pageFiles = new Object[capacity][];
      this.fileNameHashes = new NameTable[capacity];
      if(named) {
         for(int i = 0; i < count; ++i) {
            this.pageHashes[this.pageIds[i]] = buffer.getInt();
         }

         this.groupNameHashes = new NameTable(this.pageHashes, this.pageIds);
      }

      for(int i = 0; i < count; ++i) {
         this.pageCrcs[this.pageIds[i]] = buffer.getInt();
      }

      for(int i = 0; i < count; ++i) {
         this.pageVersions[this.pageIds[i]] = buffer.getInt();
      }

      for(int i = 0; i < count; ++i) {
         this.pageFileCounts[this.pageIds[i]] = readCount(buffer, format);
      }

      for(int i = 0; i < count; ++i) {
         int group = this.pageIds[i];
         int[] fileIds = new int[this.pageFileCounts[group]];
         int file = 0;
         int max = -1;
         for(int f = 0; f < fileIds.length; ++f) {
            file += readCount(buffer, format);
            fileIds[f] = file;
            max = Math.max(max, file);
         }

         this.pageFileIds[group] = fileIds;
         this.pageFiles[group] = new Object[max + 1];
      }

      if(named) {
         for(int i = 0; i < count; ++i) {
            int group = this.pageIds[i];
            int[] fileIds = this.pageFileIds[group];
            int[] hashes = new int[this.pageFiles[group].length];
            for(int f = 0; f < fileIds.length; ++f) {
               hashes[fileIds[f]] = buffer.getInt();
            }

            this.fileNameHashes[group] = new NameTable(hashes, fileIds);
         }
      }
   }

   private static int readCount(ByteBuffer buffer, int format) {
      if(format >= 7 && buffer.get(buffer.position()) < 0) {
         return buffer.getInt() & Integer.MAX_VALUE;
      }

      return buffer.getShort() & 0xffff;
   }

   /**
    * Returns the packed data of a group once it has arrived; otherwise asks for it (once) and
    * returns null.
    */
   Object findPage(int page, int guard) {
      if(this.pageData == null || page < 0 || page >= this.pageData.length || this.pageFileCounts[page] == 0) {
         return null;
      }

      if(this.pageData[page] == null && !this.pageAsked[page]) {
         this.pageAsked[page] = true;
         this.requestPage(page, 0);
      }

      return this.pageData[page];
   }

   /** Asks for the group with this name. */
   void applyName(String name, int guard) {
      int group = this.getGroupId(name, (byte)0);
      if(group >= 0) {
         this.findPage(group, 0);
      }
   }

   /** Asks for every group that has files. */
   public void load() {
      for(int page = 0; page < this.pageData.length; ++page) {
         if(this.pageFileCounts[page] > 0) {
            this.findPage(page, 0);
         }
      }
   }

   /** True once every group with files has been unpacked or can be. */
   public boolean verify() {
      boolean ready = true;
      for(int page = 0; page < this.pageData.length; ++page) {
         if(this.pageFileCounts[page] > 0 && !this.unpack(page)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Splits a group into its files. Returns false while its data has not arrived.
    */
   boolean unpack(int group) {
      if(this.pageFiles == null || group < 0 || group >= this.pageFiles.length || this.pageFiles[group] == null) {
         return false;
      }

      Object[] files = this.pageFiles[group];
      int[] fileIds = this.pageFileIds[group];
      boolean whole = true;
      for(int f = 0; f < fileIds.length; ++f) {
         if(files[fileIds[f]] == null) {
            whole = false;
            break;
         }
      }

      if(whole) {
         return true;
      }

      Object page = this.findPage(group, 0);
      if(page == null) {
         return false;
      }

      byte[] packed = page instanceof LargePage ? ((LargePage)page).get() : (byte[])page;
      byte[] data = Compression.decompress(packed, 1166054696);
      if(!this.keepPages) {
         this.pageData[group] = null;
         this.pageAsked[group] = false;
      }

      if(fileIds.length == 1) {
         files[fileIds[0]] = data;
         return true;
      }

      int chunks = data[data.length - 1] & 0xff;
      ByteBuffer table = ByteBuffer.wrap(data);
      int tableStart = data.length - 1 - chunks * fileIds.length * 4;
      int[] sizes = new int[fileIds.length];
      table.position(tableStart);
      for(int c = 0; c < chunks; ++c) {
         int length = 0;
         for(int f = 0; f < fileIds.length; ++f) {
            length += table.getInt();
            sizes[f] += length;
         }
      }

      byte[][] out = new byte[fileIds.length][];
      for(int f = 0; f < fileIds.length; ++f) {
         out[f] = new byte[sizes[f]];
         sizes[f] = 0;
      }

      table.position(tableStart);
      int offset = 0;
      for(int c = 0; c < chunks; ++c) {
         int length = 0;
         for(int f = 0; f < fileIds.length; ++f) {
            length += table.getInt();
            System.arraycopy(data, offset, out[f], sizes[f], length);
            sizes[f] += length;
            offset += length;
         }
      }

      for(int f = 0; f < fileIds.length; ++f) {
         files[fileIds[f]] = out[f];
      }

      return true;
   }

   /**
    * Returns one file of a group, or null while the group is loading or when it has no such file.
    * Unless keepFiles is set, the file is dropped once handed out.
    */
   public byte[] getFile(int group, int file, int guard) {
      if(this.pageFiles == null || group < 0 || group >= this.pageFiles.length || this.pageFiles[group] == null
            || file < 0 || file >= this.pageFiles[group].length) {
         return null;
      }

      if(this.pageFiles[group][file] == null && !this.unpack(group)) {
         return null;
      }

      byte[] data = (byte[])this.pageFiles[group][file];
      if(data != null && !this.keepFiles) {
         this.pageFiles[group][file] = null;
      }

      return data;
   }

   public byte[] readGroup(int group, int file, int guard) {
      return this.getFile(group, file, guard);
   }

   public byte[] getFileOrNull(int group, int file, int guard) {
      return this.getFile(group, file, guard);
   }

   public byte[] readFile(int group, int file, int guard) {
      return this.getFile(group, file, guard);
   }

   public byte[] takeFile(int group, int file, int guard) {
      return this.getFile(group, file, guard);
   }

   /**
    * Reads by a single id: a file of group 0 when the archive has one group, else file 0 of group
    * id.
    */
   public byte[] readFile(int id, int guard) {
      return this.pageData.length == 1 ? this.getFile(0, id, guard) : this.getFile(id, 0, guard);
   }

   public byte[] loadFile(int id, int guard) {
      return this.readFile(id, guard);
   }

   public byte[] takeGroup(int id, int guard) {
      return this.readFile(id, guard);
   }

   /** The unpacked files of the group that readFile(id) reads, or null while it loads. */
   public Object[] findFile(int id, int guard) {
      int group = this.pageData.length == 1 ? 0 : id;
      return this.unpack(group) ? this.pageFiles[group] : null;
   }

   public static boolean tryLoadFile(Archive archive, int id, int guard) {
      return archive.findFile(id, guard) != null;
   }

   public int[] getFileIds(int group, int guard) {
      return group >= 0 && group < this.pageFileIds.length ? this.pageFileIds[group] : null;
   }

   public int[] listFiles(int group, int guard) {
      return this.getFileIds(group, guard);
   }

   public int[] getGroupFileIds(int group, int guard) {
      return this.getFileIds(group, guard);
   }

   /** Number of group slots (highest group id plus one). */
   public int getCount(int guard) {
      return this.pageData.length;
   }

   public int getGroupCount(int guard) {
      return this.getCount(guard);
   }

   public int getEntryCount(int guard) {
      return this.getCount(guard);
   }

   /** Number of file slots of a group (highest file id plus one), 0 for an absent group. */
   public static int countEntries(Archive archive, int group, int guard) {
      return group >= 0 && group < archive.pageFiles.length && archive.pageFiles[group] != null ? archive.pageFiles[group].length : 0;
   }

   public static int getFileCount(Archive archive, int group, int guard) {
      return countEntries(archive, group, guard);
   }

   public static int readCount(Archive archive, int group, int guard) {
      return countEntries(archive, group, guard);
   }

   public static int countFiles(Archive archive, int group, int guard) {
      return countEntries(archive, group, guard);
   }

   public static int getGroupFileCount(Archive archive, int group, int guard) {
      return countEntries(archive, group, guard);
   }

   public static int getGroupCount(Archive archive, int group, int guard) {
      return countEntries(archive, group, guard);
   }

   /** Group id for a name (case ignored), or -1. */
   public int getGroupId(String name, byte guard) {
      return this.groupNameHashes == null ? -1 : this.groupNameHashes.lookup(StringHashing.hash(name.toLowerCase(), (byte)-110), 0);
   }

   public int fileIndex(String name, byte guard) {
      return this.getGroupId(name, guard);
   }

   public int indexOf(String name, byte guard) {
      return this.getGroupId(name, guard);
   }

   /** File id for a name (case ignored) within a group, or -1. */
   public static int getFileId(Archive archive, int group, String name, byte guard) {
      if(group < 0 || group >= archive.fileNameHashes.length || archive.fileNameHashes[group] == null) {
         return -1;
      }

      return archive.fileNameHashes[group].lookup(StringHashing.hash(name.toLowerCase(), (byte)-110), 0);
   }

   public static int resolveFile(Archive archive, int group, String name, byte guard) {
      return getFileId(archive, group, name, guard);
   }

   /** True when the named file's group is unpacked (asking for it otherwise). */
   public boolean hasFile(String group, String file, int guard) {
      int groupId = this.getGroupId(group, (byte)0);
      if(groupId < 0) {
         return false;
      }

      int fileId = getFileId(this, groupId, file, (byte)0);
      return fileId >= 0 && this.unpack(groupId);
   }

   /** True when the file is listed and its group has arrived (asking for it otherwise). */
   public boolean isFileReady(int group, int file, int guard) {
      return this.unpack(group) && file >= 0 && file < this.pageFiles[group].length && this.pageFiles[group][file] != null;
   }

   /** True when the index lists a group with this name holding a file with that name. */
   public boolean contains(String group, String file, int guard) {
      int groupId = this.getGroupId(group, (byte)0);
      return groupId >= 0 && getFileId(this, groupId, file, (byte)0) >= 0;
   }

   /** True when the named file is listed and its group has arrived (asking for it otherwise). */
   public boolean isReady(String group, String file, int guard) {
      return this.contains(group, file, guard) && this.unpack(this.getGroupId(group, (byte)0));
   }

   /**
    * Name hash to id, for group or file names.
    */
   public static class NameTable {
      private final java.util.HashMap<Integer, Integer> ids = new java.util.HashMap<>();

      NameTable(int[] hashes, int[] keys) {
         for(int key : keys) {
            this.ids.put(hashes[key], key);
         }
      }

      /** Id with this hash, or -1. */
      public int lookup(int hash, int guard) {
         Integer id = this.ids.get(hash);
         return id == null ? -1 : id;
      }
   }
}
