/**
 * Holds a copy of a byte array outside the caller's hands.
 */
public abstract class ByteHolder {
   ByteHolder() {
   }

   /**
    * Replaces the held bytes with a copy of data; guard is not used.
    */
   abstract void set(byte[] data, int guard);
}
