/**
 * Float helpers.
 */
public class FloatMath {

    /** value limited to min..max. */
    static float clamp(float min, float max, float value, int unused) {
        return value < min ? min : value > max ? max : value;
    }
}
