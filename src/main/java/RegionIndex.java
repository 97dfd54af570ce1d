/**
 * A map region by id: (region x << 8) | region y, where a region is 64 tiles square.
 */
public class RegionIndex {

    final int id;

    RegionIndex(int id) {
        this.id = id;
    }

    static RegionIndex forId(int id, int unused) {
        return new RegionIndex(id);
    }
}
