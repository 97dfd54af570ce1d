/**
 * The object shapes a loc change distinguishes. id is read as id * 803457887, so it is stored
 * times the inverse 1483296927.
 */
public class LocShape {

    static final LocShape WALL = new LocShape(0);
    static final LocShape DIAGONAL = new LocShape(1);
    static final LocShape COMPOSITE = new LocShape(2);
    static final LocShape WALL_END = new LocShape(3);
    static final LocShape ROOF = new LocShape(4);
    static final LocShape ROOF_CORNER = new LocShape(5);
    static final LocShape GRID_FLOOR = new LocShape(6);
    static final LocShape BLANK_FLOOR = new LocShape(7);

    final int id;

    LocShape(int id) {
        this.id = id * 1483296927;
    }
}
