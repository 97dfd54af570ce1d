/**
 * A 4x4 float transform used to project scene points: a point (x, y, z) maps to
 * (x*m00 + y*m10 + z*m20 + m30, x*m01 + y*m11 + z*m21 + m31, x*m02 + y*m12 + z*m22 + m32).
 * The third component is the depth along the view axis; the Viewport centre and zoom turn the
 * other two into screen coordinates.
 *
 * Instances come from Layout.create and go back with release. xFactor, yFactor, zFactor and
 * constant always hold the depth row, so constant + x*xFactor + y*yFactor + z*zFactor is the
 * depth of (x, y, z).
 */
public class Camera2 {

    float m00;
    float m01;
    float m02;
    float m03;
    float m10;
    float m11;
    float m12;
    float m13;
    float m20;
    float m21;
    float m22;
    float m23;
    float m30;
    float m31;
    float m32;
    float m33;
    float xFactor;
    float yFactor;
    float zFactor;
    float constant;

    public Camera2() {
        this.setIdentity();
    }

    /** Makes this the identity transform. */
    void setIdentity() {
        Transformable.resetTransform(this, 1.0F, 1.0F, 1.0F, 1.0F);
        this.updateDepthRow();
    }

    /** Copies the depth row of the matrix into the plane factors. */
    private void updateDepthRow() {
        this.xFactor = this.m02;
        this.yFactor = this.m12;
        this.zFactor = this.m22;
        this.constant = this.m32;
    }

    /** Sets the translation, so the origin maps to (x, y, z). */
    void set(float x, float y, float z) {
        this.m30 = x;
        this.m31 = y;
        this.m32 = z;
        this.updateDepthRow();
    }

    /** Scales the input axes before the rest of the transform. */
    void scale(float x, float y, float z) {
        this.m00 *= x;
        this.m01 *= x;
        this.m02 *= x;
        this.m10 *= y;
        this.m11 *= y;
        this.m12 *= y;
        this.m20 *= z;
        this.m21 *= z;
        this.m22 *= z;
        this.updateDepthRow();
    }

    /**
     * Sets this to the transform from the world into the space of the transform's owner: the
     * inverse of scaling by transform.scale, rotating by transform.position (a rotation) and
     * moving to transform.rotation (the owner's world position).
     */
    void attach(Transform transform, int unused) {
        RenderUtil rotation = transform.position;
        Vec3 scale = transform.scale;
        Vec3 origin = transform.rotation;
        float[] r = rotation.toMatrix();
        this.m00 = r[0] * scale.x;
        this.m01 = r[1] * scale.x;
        this.m02 = r[2] * scale.x;
        this.m03 = 0.0F;
        this.m10 = r[3] * scale.y;
        this.m11 = r[4] * scale.y;
        this.m12 = r[5] * scale.y;
        this.m13 = 0.0F;
        this.m20 = r[6] * scale.z;
        this.m21 = r[7] * scale.z;
        this.m22 = r[8] * scale.z;
        this.m23 = 0.0F;
        this.m30 = origin.x;
        this.m31 = origin.y;
        this.m32 = origin.z;
        this.m33 = 1.0F;
        this.invert();
    }

    /** Inverts the transform, so a camera built by attach maps the owner's space to the world. */
    void prepare(byte unused) {
        this.invert();
    }

    /** Inverts the affine part in place. */
    private void invert() {
        float a = this.m00, b = this.m01, c = this.m02;
        float d = this.m10, e = this.m11, f = this.m12;
        float g = this.m20, h = this.m21, i = this.m22;
        float c00 = e * i - f * h;
        float c01 = c * h - b * i;
        float c02 = b * f - c * e;
        float det = a * c00 + d * c01 + g * c02;
        if (det == 0.0F) {
            return;
        }
        float inv = 1.0F / det;
        float n00 = c00 * inv;
        float n01 = c01 * inv;
        float n02 = c02 * inv;
        float n10 = (f * g - d * i) * inv;
        float n11 = (a * i - c * g) * inv;
        float n12 = (c * d - a * f) * inv;
        float n20 = (d * h - e * g) * inv;
        float n21 = (b * g - a * h) * inv;
        float n22 = (a * e - b * d) * inv;
        float tx = this.m30, ty = this.m31, tz = this.m32;
        this.m00 = n00;
        this.m01 = n01;
        this.m02 = n02;
        this.m10 = n10;
        this.m11 = n11;
        this.m12 = n12;
        this.m20 = n20;
        this.m21 = n21;
        this.m22 = n22;
        this.m30 = -(tx * n00 + ty * n10 + tz * n20);
        this.m31 = -(tx * n01 + ty * n11 + tz * n21);
        this.m32 = -(tx * n02 + ty * n12 + tz * n22);
        this.updateDepthRow();
    }

    /** Transforms (x, y, z) into out[0..2]. */
    void transformPoint(float x, float y, float z, float[] out, int unused) {
        float tx = x * this.m00 + y * this.m10 + z * this.m20 + this.m30;
        float ty = x * this.m01 + y * this.m11 + z * this.m21 + this.m31;
        float tz = x * this.m02 + y * this.m12 + z * this.m22 + this.m32;
        out[0] = tx;
        out[1] = ty;
        out[2] = tz;
    }

    /**
     * Transforms (x, y, z) and divides by depth: out[0] and out[1] are screen coordinates around
     * the Viewport centre, out[2] is the depth.
     */
    void projectPoint(float x, float y, float z, float[] out) {
        this.transformPoint(x, y, z, out, 0);
        float depth = out[2];
        out[0] = Viewport.getCenterX() + out[0] * Viewport.getZoom() / depth;
        out[1] = Viewport.getCenterY() + out[1] * Viewport.getZoom() / depth;
    }

    /** The transformed point as a new vector. */
    Vec3 computeVector(float x, float y, float z, int unused) {
        float[] out = new float[3];
        this.transformPoint(x, y, z, out, 0);
        return Vec3.create(out[0], out[1], out[2]);
    }

    /** Writes the matrix column by column (translation at 12..14), as a GL matrix is laid out. */
    void copyProjection(float[] out) {
        out[0] = this.m00;
        out[1] = this.m01;
        out[2] = this.m02;
        out[3] = this.m03;
        out[4] = this.m10;
        out[5] = this.m11;
        out[6] = this.m12;
        out[7] = this.m13;
        out[8] = this.m20;
        out[9] = this.m21;
        out[10] = this.m22;
        out[11] = this.m23;
        out[12] = this.m30;
        out[13] = this.m31;
        out[14] = this.m32;
        out[15] = this.m33;
    }

    /** Gives the camera back to the Layout pool. */
    void release(byte unused) {
        Layout.recycle(this);
    }
}
