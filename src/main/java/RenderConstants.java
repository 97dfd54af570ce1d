/**
 * Holds mode and buffer-size int constants; the constructor throws Error, so the class is never
 * instantiated.
 */
public class RenderConstants {

   static final int MODE_FIXED = 2;
   public static final int MODE_NONE = 0;
   public static final int MODE_LIMIT = 5;
   public static final int MAX_BUFFER_BYTES = 524288;

   RenderConstants() throws Throwable {
      throw new Error();
   }
}
