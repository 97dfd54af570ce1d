/**
 * Exposes four Transform getters, plus a static helper that overwrites a Camera2's 4×4 matrix with
 * a diagonal scale.
 */
public interface Transformable {
    Transform getScaled();

    Transform getRotated();

    Transform getTransformed(int dummy);

    static void resetTransform(Camera2 this0, float newScale, float scaleY, float scaleZ, float scaleW) {
        if (this0 == null) {
            this0.scale(newScale, newScale, newScale);
        }

        // Writes the four arguments onto the diagonal and zeroes all twelve off-diagonal entries.
        // For example, (2, 3, 4, 1) gives diag(2, 3, 4, 1), whatever the previous contents were.
        this0.m00 = newScale;
        this0.m01 = 0.0F;
        this0.m02 = 0.0F;
        this0.m03 = 0.0F;
        this0.m10 = 0.0F;
        this0.m11 = scaleY;
        this0.m12 = 0.0F;
        this0.m13 = 0.0F;
        this0.m20 = 0.0F;
        this0.m21 = 0.0F;
        this0.m22 = scaleZ;
        this0.m23 = 0.0F;
        this0.m30 = 0.0F;
        this0.m31 = 0.0F;
        this0.m32 = 0.0F;
        this0.m33 = scaleW;
    }

    Transform getTranslated();
}
