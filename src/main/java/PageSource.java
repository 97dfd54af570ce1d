/*
 * Stores each entry as a chain of sectors in the shared data file, with a 6-byte index entry
 * pointing at its first sector. read walks the chain from the index entry, checking each sector
 * header, and returns null at the first mismatch or I/O error. write first tries to reuse the
 * entry's old chain and, if that is refused, writes a new chain at the end of the data file. Both
 * lock on the data file object, so sources sharing that file take turns.
 */
import java.io.IOException;

/**
 * The disk copy of one archive: an index file of 6-byte entries (data length and first sector,
 * 3 bytes each, big-endian) over a data file that every archive shares. The data file is cut in
 * 520-byte sectors: key (2 bytes), part number (2), next sector (3), store id (1), then 512 data
 * bytes. Store 255 holds the archives' indexes, keyed by archive id.
 */
public final class PageSource {

   static final int SECTOR = 520;
   static final int SECTOR_DATA = 512;
   /** Store id, read as id * 1475862597. */
   int id;
   BufferedRandomAccess dataFile;
   BufferedRandomAccess indexFile;
   int maxSize;

   public PageSource(int id, BufferedRandomAccess dataFile, BufferedRandomAccess indexFile, int maxSize) {
      // Multiplying by -1329843571 stores the id so that id * 1475862597 gives it back.
      this.id = id * -1329843571;
      this.dataFile = dataFile;
      this.indexFile = indexFile;
      this.maxSize = maxSize;
   }

   /** Reads the bytes stored under key, or null when absent or damaged. */
   public static byte[] read(PageSource source, int key, int guard) {
      // The data file is shared by every store, so this lock keeps seeks and reads from
      // interleaving with other sources.
      synchronized(source.dataFile) {
         try {
            byte[] entry = new byte[6];
            // The whole 6-byte entry must exist: key 3 needs an index file of at least 24 bytes.
            if(source.indexFile.length((byte)0) < (long)(key * 6 + 6)) {
               return null;
            }

            BufferedRandomAccess.seekTo(source.indexFile, (long)(key * 6));
            source.indexFile.readBytes(entry, 0, 6);
            int length = ((entry[0] & 0xff) << 16) + ((entry[1] & 0xff) << 8) + (entry[2] & 0xff);
            int sector = ((entry[3] & 0xff) << 16) + ((entry[4] & 0xff) << 8) + (entry[5] & 0xff);
            // Sector 0 is never used for data; the length is capped by maxSize before the buffer
            // is allocated.
            if(length < 0 || length > source.maxSize || sector <= 0 || (long)sector > source.dataFile.length((byte)0) / SECTOR) {
               return null;
            }

            byte[] data = new byte[length];
            byte[] header = new byte[8];
            int read = 0;
            // Parts count from 0 and must match each header; 1200 bytes are read as parts 0, 1 and
            // 2 of 512, 512 and 176 bytes.
            for(int part = 0; read < length; ++part) {
               // A chain that ends before length bytes are read counts as damaged.
               if(sector == 0) {
                  return null;
               }

               BufferedRandomAccess.seekTo(source.dataFile, (long)sector * SECTOR);
               int chunk = Math.min(SECTOR_DATA, length - read);
               source.dataFile.readBytes(header, 0, 8);
               int storedKey = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
               int storedPart = ((header[2] & 0xff) << 8) + (header[3] & 0xff);
               int next = ((header[4] & 0xff) << 16) + ((header[5] & 0xff) << 8) + (header[6] & 0xff);
               int store = header[7] & 0xff;
               // The header keeps only two key bytes, so the key is compared on its low 16 bits;
               // the store byte ties the sector to this archive.
               if(storedKey != (key & 0xffff) || storedPart != part || store != source.id * 1475862597) {
                  return null;
               }

               if(next < 0 || (long)next > source.dataFile.length((byte)0) / SECTOR) {
                  return null;
               }

               source.dataFile.readBytes(data, read, chunk);
               read += chunk;
               sector = next;
            }

            return data;
         } catch (IOException e) {
            return null;
         }
      }
   }

   /** Stores data under key, over its old sectors where it had some. Returns false on failure. */
   public boolean write(int key, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length < 0 || length > this.maxSize) {
            throw new IllegalArgumentException("" + this.id * 1475862597 + ',' + key + ',' + length);
         }

         try {
            // Reusing the old chain comes first; any mismatch in it falls back to a fresh chain at
            // the end of the file.
            return this.write(key, data, length, true) || this.write(key, data, length, false);
         } catch (IOException e) {
            return false;
         }
      }
   }

   private boolean write(int key, byte[] data, int length, boolean overwrite) throws IOException {
      byte[] entry = new byte[6];
      int sector;
      if(overwrite) {
         if(this.indexFile.length((byte)0) < (long)(key * 6 + 6)) {
            return false;
         }

         BufferedRandomAccess.seekTo(this.indexFile, (long)(key * 6));
         this.indexFile.readBytes(entry, 0, 6);
         sector = ((entry[3] & 0xff) << 16) + ((entry[4] & 0xff) << 8) + (entry[5] & 0xff);
         if(sector <= 0 || (long)sector > this.dataFile.length((byte)0) / SECTOR) {
            return false;
         }
      } else {
         // This is the first whole sector past the end, rounding up a partial one: a 1300-byte
         // file gives (1300 + 519) / 520 = 3.
         sector = (int)((this.dataFile.length((byte)0) + SECTOR - 1) / SECTOR);
         // Sector 0 is skipped because read rejects it.
         if(sector == 0) {
            sector = 1;
         }
      }

      entry[0] = (byte)(length >> 16);
      entry[1] = (byte)(length >> 8);
      entry[2] = (byte)length;
      entry[3] = (byte)(sector >> 16);
      entry[4] = (byte)(sector >> 8);
      entry[5] = (byte)sector;
      BufferedRandomAccess.seekTo(this.indexFile, (long)(key * 6));
      this.indexFile.writeRange(entry, 0, 6);
      byte[] header = new byte[8];
      int written = 0;
      for(int part = 0; written < length; ++part) {
         int next = 0;
         if(overwrite) {
            BufferedRandomAccess.seekTo(this.dataFile, (long)sector * SECTOR);
            // An old sector lying past the end of the file has no header to check, so next stays
            // 0.
            if(this.dataFile.length((byte)0) >= (long)sector * SECTOR + 8) {
               this.dataFile.readBytes(header, 0, 8);
               int storedKey = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
               int storedPart = ((header[2] & 0xff) << 8) + (header[3] & 0xff);
               next = ((header[4] & 0xff) << 16) + ((header[5] & 0xff) << 8) + (header[6] & 0xff);
               if(storedKey != (key & 0xffff) || storedPart != part || (header[7] & 0xff) != this.id * 1475862597) {
                  return false;
               }

               if(next < 0 || (long)next > this.dataFile.length((byte)0) / SECTOR) {
                  return false;
               }
            }
         }

         int chunk = Math.min(SECTOR_DATA, length - written);
         // Once the old chain runs out with more than 512 bytes left, the rest is appended at the
         // end of the file.
         if(next == 0 && length - written > SECTOR_DATA) {
            overwrite = false;
            next = (int)((this.dataFile.length((byte)0) + SECTOR - 1) / SECTOR);
            if(next == 0) {
               ++next;
            }

            // When the current sector is itself the end of the file, the rounded length points at
            // it, so the next sector is the one after it.
            if(next == sector) {
               ++next;
            }
         }

         // The last part gets next 0, which ends the chain for read.
         if(length - written <= SECTOR_DATA) {
            next = 0;
         }

         header[0] = (byte)(key >> 8);
         header[1] = (byte)key;
         header[2] = (byte)(part >> 8);
         header[3] = (byte)part;
         header[4] = (byte)(next >> 16);
         header[5] = (byte)(next >> 8);
         header[6] = (byte)next;
         header[7] = (byte)(this.id * 1475862597);
         BufferedRandomAccess.seekTo(this.dataFile, (long)sector * SECTOR);
         this.dataFile.writeRange(header, 0, 8);
         this.dataFile.writeRange(data, written, chunk);
         // Short parts are padded to 512 bytes so each sector stays 520 bytes long and the
         // end-of-file sector numbers stay on sector boundaries.
         if(chunk < SECTOR_DATA) {
            this.dataFile.writeRange(new byte[SECTOR_DATA - chunk], 0, SECTOR_DATA - chunk);
         }

         written += chunk;
         sector = next;
      }

      // Both files are flushed only after the whole chain and the index entry are written.
      BufferedRandomAccess.flushWindow(this.dataFile, 2106849490);
      BufferedRandomAccess.flushWindow(this.indexFile, 2106849490);
      return true;
   }
}
