/**
 * Thirteen collision kinds, FIRST to THIRTEENTH, in order.
 */
public class CollisionType {
    /**
     * Each constant's index equals its position in this list, from FIRST at 0 to THIRTEENTH at 12,
     * so the indexes run 0..12 with no gaps or repeats.
     */
    static final CollisionType FIRST = new CollisionType(0);
    static final CollisionType SECOND = new CollisionType(1);
    static final CollisionType THIRD = new CollisionType(2);
    static final CollisionType FOURTH = new CollisionType(3);
    static final CollisionType FIFTH = new CollisionType(4);
    static final CollisionType SIXTH = new CollisionType(5);
    static final CollisionType SEVENTH = new CollisionType(6);
    static final CollisionType EIGHTH = new CollisionType(7);
    static final CollisionType NINTH = new CollisionType(8);
    static final CollisionType TENTH = new CollisionType(9);
    static final CollisionType ELEVENTH = new CollisionType(10);
    static final CollisionType TWELFTH = new CollisionType(11);
    static final CollisionType THIRTEENTH = new CollisionType(12);

    /**
     * Final and set only by the constructor. No equals is defined, so two kinds compare equal only
     * when they are the same constant.
     */
    final int index;

    CollisionType(int index) {
        this.index = index;
    }
}
