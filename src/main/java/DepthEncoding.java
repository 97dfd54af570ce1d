/**
 * How a view depth is written to the depth buffer: as its reciprocal, so nearer points hold larger
 * values and the values interpolate linearly across a projected triangle.
 */
public class DepthEncoding {

    static float encode(float depth, int unused) {
        return 1.0F / depth;
    }
}
