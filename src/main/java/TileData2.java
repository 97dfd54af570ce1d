/**
 * A scene tile a tag points at: its height (read as height * 1371372753).
 */
public class TileData2 {

    int height;

    /**
     * True when tag names a scene tile (x in bits 0..6 and y in bits 7..13, both below 104) and
     * action is not negative.
     */
    static boolean isValid(int tag, int action, byte unused) {
        return (tag & 127) < 104 && (tag >> 7 & 127) < 104 && action >= 0;
    }
}
