// Stand-in for the 3D triangle rasterizer behind scene drawing (a renderer, not rebuilt here).
// It takes the projected tile paints and tile models and keeps the screen positions and depths
// of the last ones drawn, with counts, so the scene code can run and be checked without pixels.

/**
 * The scene renderer's base: the draw calls a projection renderer implements, and the rasterizer
 * entry points it hands projected tiles to.
 */
public abstract class BaseRenderer {

    /** Tile paints and tile-model triangles handed to the rasterizer so far. */
    public int paintsDrawn;
    public int trianglesDrawn;
    /** Screen x, screen y and depth of the four corners (SW, SE, NE, NW) of the last paint. */
    public final float[] lastPaintScreenX = new float[4];
    public final float[] lastPaintScreenY = new float[4];
    public final float[] lastPaintDepth = new float[4];
    /** Scene tile and level of the last paint and the last tile model. */
    public int lastTileX;
    public int lastTileY;
    public int lastLevel;

    abstract void drawWallObject(SceneModelEntity renderable, int rotation, int x, int y, int z, long hash);

    abstract void drawDecorativeObject(SceneModelEntity renderable, int rotation, int x, int y, int z, long hash);

    abstract void drawGroundObject(SceneModelEntity renderable, int rotation, int x, int y, int z, long hash);

    abstract void drawGameObject(SceneModelEntity renderable, int rotation, int x, int y, int z, long hash);

    abstract void drawTilePaint(EventSink scene, ByteArrayAllocator paint, int z, int x, int y);

    abstract void drawTilePaintChecked(EventSink scene, ByteArrayAllocator paint, int z, int x, int y, int check);

    abstract void drawTileModel(EventSink scene, VertexBuffer model, int z, int flags);

    abstract void drawTileModelChecked(EventSink scene, VertexBuffer model, int z, int flags, byte check);

    abstract void drawTileModelOverlay(EventSink scene, VertexBuffer model, int z, int flags);

    abstract void drawTileModelUnderlay(EventSink scene, VertexBuffer model, int z, int flags);

    public abstract void drawScenePaint(EventSink scene, ByteArrayAllocator paint, int z, int x, int y);

    public abstract void drawSceneTileModel(EventSink scene, VertexBuffer model, int z, int flags);

    /**
     * Takes a tile paint whose corners are in view space (x right, y down, z depth) and keeps
     * where they land on screen.
     */
    void rasterizeTilePaint(EventSink scene, ByteArrayAllocator paint, int tileX, int tileY, float x0, float x1, float x2, float x3,
            float y0, float y1, float y2, float y3, float z0, float z1, float z2, float z3, int unused) {
        float[] xs = { x0, x1, x2, x3 };
        float[] ys = { y0, y1, y2, y3 };
        float[] zs = { z0, z1, z2, z3 };
        for (int i = 0; i < 4; ++i) {
            this.lastPaintScreenX[i] = Viewport.getCenterX() + xs[i] * Viewport.getZoom() / zs[i];
            this.lastPaintScreenY[i] = Viewport.getCenterY() + ys[i] * Viewport.getZoom() / zs[i];
            this.lastPaintDepth[i] = DepthEncoding.encode(zs[i], 0);
        }
        this.lastTileX = tileX;
        this.lastTileY = tileY;
        ++this.paintsDrawn;
    }

    /** Takes a tile model whose vertices are already in VertexBuffer's screen arrays. */
    void rasterizeTileModel(EventSink scene, VertexBuffer model, int z, int flags, int unused) {
        this.lastLevel = z;
        this.trianglesDrawn += model.faceA == null ? 0 : model.faceA.length;
    }
}
