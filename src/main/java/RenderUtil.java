/**
 * A rotation held as a unit quaternion (x, y, z, w). Transform keeps one as its position
 * component; reset makes it the identity.
 */
public class RenderUtil {

    float x;
    float y;
    float z;
    float w = 1.0F;

    void reset(byte unused) {
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
        this.w = 1.0F;
    }

    /**
     * Sets target to the orientation the provider gives, turned further by pitch about x and roll
     * about z. The turns apply about z first, then x, then y.
     */
    static void applyTransform(RenderUtil target, Vec3Provider provider, float pitch, float roll, byte unused) {
        float ax = (provider.getX() + pitch) * 0.5F;
        float ay = provider.getY() * 0.5F;
        float az = (provider.getZ() + roll) * 0.5F;
        float sx = (float) Math.sin(ax), cx = (float) Math.cos(ax);
        float sy = (float) Math.sin(ay), cy = (float) Math.cos(ay);
        float sz = (float) Math.sin(az), cz = (float) Math.cos(az);
        // q = qy * qx * qz
        target.w = cy * cx * cz + sy * sx * sz;
        target.x = cy * sx * cz + sy * cx * sz;
        target.y = sy * cx * cz - cy * sx * sz;
        target.z = cy * cx * sz - sy * sx * cz;
    }

    /**
     * The rotation as a 3x3 matrix in row-vector form: a vector v turns into
     * (v.x*m[0] + v.y*m[3] + v.z*m[6], v.x*m[1] + v.y*m[4] + v.z*m[7], v.x*m[2] + v.y*m[5] + v.z*m[8]).
     */
    float[] toMatrix() {
        float xx = this.x * this.x, yy = this.y * this.y, zz = this.z * this.z;
        float xy = this.x * this.y, xz = this.x * this.z, yz = this.y * this.z;
        float wx = this.w * this.x, wy = this.w * this.y, wz = this.w * this.z;
        return new float[] {
            1.0F - 2.0F * (yy + zz), 2.0F * (xy + wz), 2.0F * (xz - wy),
            2.0F * (xy - wz), 1.0F - 2.0F * (xx + zz), 2.0F * (yz + wx),
            2.0F * (xz + wy), 2.0F * (yz - wx), 1.0F - 2.0F * (xx + yy)
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RenderUtil)) {
            return false;
        }
        RenderUtil q = (RenderUtil) other;
        return q.x == this.x && q.y == this.y && q.z == this.z && q.w == this.w;
    }

    @Override
    public int hashCode() {
        return ((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z)) * 31 + Float.floatToIntBits(this.w);
    }

    @Override
    public String toString() {
        return this.x + ", " + this.y + ", " + this.z + ", " + this.w;
    }
}
