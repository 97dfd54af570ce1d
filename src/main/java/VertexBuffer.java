import net.runelite.api.SceneTileModel;

/**
 * The shaped model of a scene tile: its vertices in scene units (x east, y height, z north), its
 * triangles with a colour at each corner, and optional texture ids per triangle.
 *
 * The static arrays hold, per vertex of the model being drawn, its view-space position (for
 * textured triangles), its screen position and its encoded depth; ProjectionRenderer fills them
 * before it hands the model to the rasterizer.
 */
public class VertexBuffer implements SceneTileModel {

    /** Vertices the static arrays can take. */
    static final int MAX_VERTICES = 4096;

    static int[] viewX = new int[MAX_VERTICES];
    static int[] viewY = new int[MAX_VERTICES];
    static int[] viewZ = new int[MAX_VERTICES];
    static float[] screenX = new float[MAX_VERTICES];
    static float[] screenY = new float[MAX_VERTICES];
    static float[] depth = new float[MAX_VERTICES];

    int[] vertexX;
    int[] vertexY;
    int[] vertexZ;
    int[] faceA;
    int[] faceB;
    int[] faceC;
    int[] colorA;
    int[] colorB;
    int[] colorC;
    /** Texture id of each triangle (-1 for none), or null when none is textured. */
    int[] textureIds;

    VertexBuffer(int[] vertexX, int[] vertexY, int[] vertexZ, int[] faceA, int[] faceB, int[] faceC, int[] colorA, int[] colorB, int[] colorC,
            int[] textureIds) {
        this.vertexX = vertexX;
        this.vertexY = vertexY;
        this.vertexZ = vertexZ;
        this.faceA = faceA;
        this.faceB = faceB;
        this.faceC = faceC;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.textureIds = textureIds;
    }
}
