/**
 * Converts positions between world views.
 */
public class SceneMath {
    /**
     * The position in the top-level scene of local position x, y of view region, as a pooled
     * vector holding x and y; recycle it after use. Positions in the top-level view come back
     * unchanged.
     */
    static Vec3 toScenePoint(EntityList region, int x, int y, int unused) {
        Vec3 world = FrameSetLoader.localToWorld(region, x, y, 1423374490);
        Vec3 point = Vec3.create(world.x, world.z, 0.0F);
        world.recycle((byte) 45);
        return point;
    }
}
