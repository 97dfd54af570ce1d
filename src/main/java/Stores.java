/**
 * The disk stores every loader shares.
 */
public final class Stores {

   /** Store 255: each archive's index, keyed by archive id. */
   public static PageSource master;
}
