/**
 * Supplies three angles, in radians, about the x, y and z axes: the orientation of a world view
 * on one level (AppletHost.resolveRegion).
 */
public interface Vec3Provider {

    float getX();

    float getY();

    float getZ();
}
