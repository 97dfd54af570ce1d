/**
 * The layers a scene object sits in on its tile. id is read as id * -1686817903, so it is stored
 * times the inverse 379055473.
 */
public class VectorCross {

    static final VectorCross WALL = new VectorCross(0);
    static final VectorCross DECORATION = new VectorCross(1);
    static final VectorCross LOC = new VectorCross(2);
    static final VectorCross FLOOR = new VectorCross(3);

    final int id;

    VectorCross(int id) {
        this.id = id * 379055473;
    }
}
