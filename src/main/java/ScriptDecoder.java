/**
 * Reads fields out of a scene object's key: bits 0..6 hold its x, 7..13 its y, 14..15 its kind,
 * and bits 17 and up the loc id.
 */
public class ScriptDecoder {

    /** The loc id in key. */
    static int decodeType(long key) {
        return (int) (key >>> 17);
    }
}
