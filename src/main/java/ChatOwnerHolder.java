import java.io.File;
import java.io.IOException;

/**
 * A named owner of client files, and the place the client's own files live: the directory set by
 * client.store.dir, by default .client-store in the user's home.
 */
public class ChatOwnerHolder {
   static final String DIR_PROPERTY = "client.store.dir";

   /** The owner the frame sprite task loads for. */
   static ChatOwnerHolder frameOwner;

   String name;

   ChatOwnerHolder(String name) {
      this.name = name;
   }

   /**
    * Reads the name, so that a null holder raises NullPointerException.
    */
   void failNull() {
      this.name.length();
   }

   /**
    * Opens the file name in the sub-directory directory (empty for the store itself), for
    * writing when write is set, creating the directories as needed. guard is not used.
    */
   static CacheFile openFile(String directory, String name, boolean write, byte guard) throws IOException {
      File base = new File(System.getProperty(DIR_PROPERTY, System.getProperty("user.home") + File.separator + ".client-store"));
      File dir = directory.isEmpty() ? base : new File(base, directory);
      if (write) {
         dir.mkdirs();
      }
      return new CacheFile(new File(dir, name), write ? "rw" : "r", -1L);
   }
}
