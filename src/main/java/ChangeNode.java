/**
 * A pending change of a scene object: on the given cycle the object at (x, z) of level becomes
 * loc id with the given shape and rotation. Changes to one object form a list through next.
 */
public class ChangeNode {

    final EntityList view;
    final int id;
    final int shape;
    final int rotation;
    final int level;
    final int x;
    final int z;
    final int cycle;
    /** True once the change has been applied. */
    boolean applied;
    final ChangeNode next;

    ChangeNode(EntityList view, int id, int shape, int rotation, int level, int x, int z, int cycle, boolean applied, ChangeNode next) {
        this.view = view;
        this.id = id;
        this.shape = shape;
        this.rotation = rotation;
        this.level = level;
        this.x = x;
        this.z = z;
        this.cycle = cycle;
        this.applied = applied;
        this.next = next;
    }
}
