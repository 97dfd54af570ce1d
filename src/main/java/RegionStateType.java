/**
 * The three kinds of region state icon.
 */
public class RegionStateType {

    static final RegionStateType PRIMARY = new RegionStateType(0);
    static final RegionStateType SECONDARY = new RegionStateType(1);
    static final RegionStateType TERTIARY = new RegionStateType(2);

    final int id;

    RegionStateType(int id) {
        this.id = id;
    }
}
