/**
 * What the client is working in: the current world view (its scene takes loc changes), the
 * world view sounds are queued for, the surfaces drawn on, and the tile colours of the region
 * being built.
 */
public class GameContext {

    static EntityList current;
    static EntityList currentWorld;
    /** Where DrawHelper draws its quads. */
    static java.awt.Graphics graphics;
    /** The surface AnimationDefinition draws its debug boxes on. */
    static Object surface;
    /** Colour of each tile of the region being built, by x and y. */
    static int[][] tileColors;
}
