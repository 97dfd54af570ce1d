/**
 * Unlit model data as it is stored in the model archive: vertices with a group label each, and
 * triangles with an HSL colour, an optional texture, an alpha and a group label each. Parts are
 * merged into one body, recoloured and scaled here, and light turns the result into a drawable
 * Model2.
 *
 * A model file is: u16 vertex count, u16 face count; per vertex s16 x, s16 y, s16 z and u8 label;
 * per face u16 a, u16 b, u16 c, u16 HSL colour, u8 alpha (0 opaque) and u8 label; then one u8
 * flag, and when it is 1 a u16 texture id per face (65535 for none).
 */
public class MergedModel {

    int vertexCount;
    int[] verticesX;
    int[] verticesY;
    int[] verticesZ;
    int[] vertexLabels;
    int faceCount;
    int[] faceA;
    int[] faceB;
    int[] faceC;
    short[] faceColors;
    short[] faceTextures;
    byte[] faceAlphas;
    int[] faceLabels;

    MergedModel(int vertexCount, int faceCount) {
        this.vertexCount = vertexCount;
        this.verticesX = new int[vertexCount];
        this.verticesY = new int[vertexCount];
        this.verticesZ = new int[vertexCount];
        this.vertexLabels = new int[vertexCount];
        this.faceCount = faceCount;
        this.faceA = new int[faceCount];
        this.faceB = new int[faceCount];
        this.faceC = new int[faceCount];
        this.faceColors = new short[faceCount];
        this.faceAlphas = new byte[faceCount];
        this.faceLabels = new int[faceCount];
    }

    /**
     * Joins the first count parts into one model. Face indices are moved past the vertices of the
     * parts before them; textures are kept when any part has them.
     */
    MergedModel(MergedModel[] parts, int count) {
        this(totalVertices(parts, count), totalFaces(parts, count));
        boolean textured = false;
        for (int i = 0; i < count; ++i) {
            textured |= parts[i].faceTextures != null;
        }
        if (textured) {
            this.faceTextures = new short[this.faceCount];
            java.util.Arrays.fill(this.faceTextures, (short) -1);
        }
        int vertexBase = 0;
        int faceBase = 0;
        for (int i = 0; i < count; ++i) {
            MergedModel part = parts[i];
            System.arraycopy(part.verticesX, 0, this.verticesX, vertexBase, part.vertexCount);
            System.arraycopy(part.verticesY, 0, this.verticesY, vertexBase, part.vertexCount);
            System.arraycopy(part.verticesZ, 0, this.verticesZ, vertexBase, part.vertexCount);
            System.arraycopy(part.vertexLabels, 0, this.vertexLabels, vertexBase, part.vertexCount);
            for (int face = 0; face < part.faceCount; ++face) {
                this.faceA[faceBase + face] = part.faceA[face] + vertexBase;
                this.faceB[faceBase + face] = part.faceB[face] + vertexBase;
                this.faceC[faceBase + face] = part.faceC[face] + vertexBase;
            }
            System.arraycopy(part.faceColors, 0, this.faceColors, faceBase, part.faceCount);
            System.arraycopy(part.faceAlphas, 0, this.faceAlphas, faceBase, part.faceCount);
            System.arraycopy(part.faceLabels, 0, this.faceLabels, faceBase, part.faceCount);
            if (part.faceTextures != null) {
                System.arraycopy(part.faceTextures, 0, this.faceTextures, faceBase, part.faceCount);
            }
            vertexBase += part.vertexCount;
            faceBase += part.faceCount;
        }
    }

    private static int totalVertices(MergedModel[] parts, int count) {
        int total = 0;
        for (int i = 0; i < count; ++i) {
            total += parts[i].vertexCount;
        }
        return total;
    }

    private static int totalFaces(MergedModel[] parts, int count) {
        int total = 0;
        for (int i = 0; i < count; ++i) {
            total += parts[i].faceCount;
        }
        return total;
    }

    /** Reads model id from the archive, or null when its file is not there (yet). */
    static MergedModel load(Archive archive, int id, int file) {
        byte[] data = archive.getFile(id, file, 0);
        return data == null ? null : decode(new PacketBuffer2(data));
    }

    static MergedModel decode(PacketBuffer2 buffer) {
        int vertexCount = buffer.readUnsignedShort(0);
        int faceCount = buffer.readUnsignedShort(0);
        MergedModel model = new MergedModel(vertexCount, faceCount);
        for (int i = 0; i < vertexCount; ++i) {
            model.verticesX[i] = (short) buffer.readUnsignedShort(0);
            model.verticesY[i] = (short) buffer.readUnsignedShort(0);
            model.verticesZ[i] = (short) buffer.readUnsignedShort(0);
            model.vertexLabels[i] = buffer.readUnsignedByte((byte) 5);
        }
        for (int i = 0; i < faceCount; ++i) {
            model.faceA[i] = buffer.readUnsignedShort(0);
            model.faceB[i] = buffer.readUnsignedShort(0);
            model.faceC[i] = buffer.readUnsignedShort(0);
            model.faceColors[i] = (short) buffer.readUnsignedShort(0);
            model.faceAlphas[i] = (byte) buffer.readUnsignedByte((byte) 5);
            model.faceLabels[i] = buffer.readUnsignedByte((byte) 5);
        }
        if (buffer.readUnsignedByte((byte) 5) == 1) {
            model.faceTextures = new short[faceCount];
            for (int i = 0; i < faceCount; ++i) {
                model.faceTextures[i] = (short) buffer.readUnsignedShort(0);
            }
        }
        return model;
    }

    /** Gives every face of colour from the colour to. */
    void recolor(short from, short to) {
        for (int i = 0; i < this.faceCount; ++i) {
            if (this.faceColors[i] == from) {
                this.faceColors[i] = to;
            }
        }
    }

    /** Gives every face of texture from the texture to. */
    void retexture(short from, short to) {
        if (this.faceTextures == null) {
            return;
        }
        for (int i = 0; i < this.faceCount; ++i) {
            if (this.faceTextures[i] == from) {
                this.faceTextures[i] = to;
            }
        }
    }

    /** Scales the vertices; 128 keeps an axis as it is. */
    void scale(int x, int y, int z) {
        for (int i = 0; i < this.vertexCount; ++i) {
            this.verticesX[i] = this.verticesX[i] * x / 128;
            this.verticesY[i] = this.verticesY[i] * y / 128;
            this.verticesZ[i] = this.verticesZ[i] * z / 128;
        }
    }

    /**
     * Lights the model with one directional light from (x, y, z) and returns it as a Model2. Each
     * face keeps its hue and saturation; its lightness is scaled by
     * (ambient + contrast * cos(angle to the light) / 16) / 128, clamped to 0..127.
     */
    static Model2 light(MergedModel model, int ambient, int contrast, int x, int y, int z) {
        double lightLength = Math.sqrt((double) x * x + (double) y * y + (double) z * z);
        int[] colors = new int[model.faceCount];
        for (int i = 0; i < model.faceCount; ++i) {
            int a = model.faceA[i];
            int b = model.faceB[i];
            int c = model.faceC[i];
            long ux = model.verticesX[b] - model.verticesX[a];
            long uy = model.verticesY[b] - model.verticesY[a];
            long uz = model.verticesZ[b] - model.verticesZ[a];
            long vx = model.verticesX[c] - model.verticesX[a];
            long vy = model.verticesY[c] - model.verticesY[a];
            long vz = model.verticesZ[c] - model.verticesZ[a];
            double nx = uy * vz - uz * vy;
            double ny = uz * vx - ux * vz;
            double nz = ux * vy - uy * vx;
            double normalLength = Math.sqrt(nx * nx + ny * ny + nz * nz);
            double cosine = normalLength == 0.0 || lightLength == 0.0 ? 0.0 : (nx * x + ny * y + nz * z) / (normalLength * lightLength);
            int brightness = ambient + (int) (contrast * Math.max(0.0, cosine)) / 16;
            int hsl = model.faceColors[i] & 0xffff;
            int lightness = (hsl & 127) * brightness / 128;
            if (lightness < 0) {
                lightness = 0;
            } else if (lightness > 127) {
                lightness = 127;
            }
            colors[i] = hsl & ~127 | lightness;
        }
        int[] labels = model.vertexLabels.clone();
        return new Model2(toFloats(model.verticesX), toFloats(model.verticesY), toFloats(model.verticesZ), labels, model.faceA.clone(),
                model.faceB.clone(), model.faceC.clone(), colors, model.faceAlphas.clone(), model.faceLabels.clone());
    }

    private static float[] toFloats(int[] values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; ++i) {
            floats[i] = values[i];
        }
        return floats;
    }
}
