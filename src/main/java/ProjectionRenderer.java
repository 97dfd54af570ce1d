/*
 * Projects scene geometry through a Camera2 into screen space and passes the results to the
 * rasterizing methods inherited from BaseRenderer. Every camera transform writes into the single
 * three-element projected array. Each draw method therefore reads all three components right after
 * a transform, before the next one overwrites them. Tile models are projected vertex by vertex
 * into the static VertexBuffer screen, view and depth arrays, and tile paint projects the four
 * corners of one tile. Object draws hand this camera to the entity's own face queueing.
 */
import net.runelite.api.FloatProjection;

public class ProjectionRenderer extends BaseRenderer implements FloatProjection {
  /**
   * Scratch output of every camera transform, with depth in index 2. project returns this same
   * array, so a caller must copy the values before the next projection or draw on this instance.
   */
  float[] projected = new float[3];
  /**
   * Room for a 4x4 matrix of floats, filled by getProjection. It is static, so every instance
   * shares it, and each call overwrites what earlier callers received.
   */
  public static final float[] matrixBuffer = new float[16];
  Camera2 camera;
  public static final int FLAG_LIMIT = 131072;

  public static final int SHIFT_BITS = 4;

  static int[] sceneSlots;
  static final int SIZE = 4;

  /**
   * Returns the world value held by Dispatcher, scaled by a fixed multiplier. A runtime failure is
   * rethrown through SolverMode.decorateException with a context tag.
   */
  static int currentWorld(byte ignored) {
    try {
      return -565834461 * Dispatcher.world;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "ic.af(" + ')');
    }
  }

  public static void resetState(
      Node3 state) {
    // state.parent must be non-null, or a NullPointerException is thrown before any field of state
    // is cleared.
    state.parent.reference = null;
    state.payload = null;
    state.reference = null;
    state.next = null;
    state.previous = null;
  }

  @Override
  public float[] project(float x, float y, float z) {
    // The result lives in the shared projected array, so it is valid only until the next
    // projection on this renderer.
    this.camera.projectPoint(x, y, z, this.projected);
    return this.projected;
  }

  @Override
  void drawWallObject(SceneModelEntity renderable, int rotation, int x, int y, int z,
      long hash) {
    renderable.queueModelFaces(rotation, this.camera, x, y, z, hash);
  }

  @Override
  void drawTileModel(EventSink scene, VertexBuffer buffer, int z, int flags) {
    // Each vertex is transformed, then its perspective-divided screen position and encoded depth
    // are stored at the same index i in the static VertexBuffer arrays.
    int count = buffer.vertexX.length;
    for (int i = 0; i < count; ++i) {
      float worldX = buffer.vertexX[i];
      float worldY = buffer.vertexY[i];
      float worldZ = buffer.vertexZ[i];
      this.camera.transformPoint(worldX, worldY, worldZ, this.projected,
        692279208);
      float px = this.projected[0];
      float py = this.projected[1];
      float pz = this.projected[2];
      // A vertex nearer than 50 depth units drops the whole model, even if earlier vertices were
      // already written, because the division below needs a safely positive depth. Example: pz of
      // 40 returns without rasterizing.
      if (pz < 50.0F) {
        return;
      }
      // View-space copies, truncated to int, are kept only for models that carry texture ids.
      if (buffer.textureIds != null) {
        VertexBuffer.viewX[i] = (int) px;
        VertexBuffer.viewY[i] = (int) py;
        VertexBuffer.viewZ[i] = (int) pz;
      }
      // Perspective divide: screen equals center plus coordinate times zoom over depth. Example:
      // center 256, px 100, zoom 512 and pz 200 give 256 + 256 = 512.
      VertexBuffer.screenX[i] = Viewport.getCenterX() + px * Viewport.getZoom() / pz;
      VertexBuffer.screenY[i] = Viewport.getCenterY() + py * Viewport.getZoom() / pz;
      VertexBuffer.depth[i] = DepthEncoding.encode(pz, -810535973);
    }
    // Reached only when every vertex passed the depth test.
    this.rasterizeTileModel(scene, buffer, z, flags, 2020650433);
  }

  @Override
  void drawTileModelChecked(EventSink scene, VertexBuffer buffer, int z, int flags,
      byte check) {
    // Same projection as drawTileModel. An early exit, or a model with texture ids, throws
    // IllegalStateException when check is 2. drawSceneTileModel passes -15, so neither throw fires
    // on that path.
    try {
      int count = buffer.vertexX.length;
      for (int i = 0; i < count; ++i) {
        float worldX = buffer.vertexX[i];
        float worldY = buffer.vertexY[i];
        float worldZ = buffer.vertexZ[i];
        this.camera.transformPoint(worldX, worldY, worldZ, this.projected,
          -1229493108);
        float px = this.projected[0];
        float py = this.projected[1];
        float pz = this.projected[2];
        if (pz < 50.0F) {
          if (check == 2) {
            throw new IllegalStateException();
          }
          return;
        }
        if (buffer.textureIds != null) {
          if (check == 2) {
            throw new IllegalStateException();
          }
          VertexBuffer.viewX[i] = (int) px;
          VertexBuffer.viewY[i] = (int) py;
          VertexBuffer.viewZ[i] = (int) pz;
        }
        VertexBuffer.screenX[i] = Viewport.getCenterX() + px * Viewport.getZoom() / pz;
        VertexBuffer.screenY[i] = Viewport.getCenterY() + py * Viewport.getZoom() / pz;
        VertexBuffer.depth[i] = DepthEncoding.encode(pz, -1353249751);
      }
      this.rasterizeTileModel(scene, buffer, z, flags, 1587204809);
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "ic.ac(" + ')');
    }
  }

  @Override
  void drawDecorativeObject(SceneModelEntity renderable, int rotation, int x, int y, int z,
      long hash) {
    renderable.queueModelFaces(rotation, this.camera, x, y, z, hash);
  }

  public float[] getProjection() {
    // The camera fills the static buffer, and that buffer is returned to the caller rather than a
    // copy.
    this.camera.copyProjection(matrixBuffer);
    return matrixBuffer;
  }

  @Override
  void drawGroundObject(SceneModelEntity renderable, int rotation, int x, int y, int z,
      long hash) {
    renderable.queueModelFaces(rotation, this.camera, x, y, z, hash);
  }

  ProjectionRenderer(Camera2 camera) {
    this.camera = camera;
  }

  @Override
  void drawTilePaint(EventSink scene, ByteArrayAllocator output, int z, int x, int y) {
    // Tile indices become scene units by shifting left 7, which multiplies by 128. The opposite
    // edge lies 128 units further on. Example: tile x of 3 gives 384 and 512.
    float sceneX = x << 7;
    float sceneY = y << 7;
    float localX = sceneX + 128.0F;
    float localY = 128.0F + sceneY;
    // Corner heights come from the plane's height grid, so x+1 and y+1 must be valid indices into
    // it.
    float swHeight = scene.heights[z][x][y];
    float seHeight = scene.heights[z][x + 1][y];
    float neHeight = scene.heights[z][x + 1][y + 1];
    float nwHeight = scene.heights[z][x][y + 1];
    // Corners are projected one at a time at (x, y), (x+1, y), (x+1, y+1) and (x, y+1). Their
    // components are read before the next call reuses projected. Any corner nearer than 50 skips
    // the whole tile.
    this.camera.transformPoint(sceneX, swHeight, sceneY, this.projected,
      486207415);
    float swX = this.projected[0];
    float swY = this.projected[1];
    float swZ = this.projected[2];
    if (swZ < 50.0F) {
      return;
    }
    this.camera.transformPoint(localX, seHeight, sceneY, this.projected,
      -924517871);
    float seX = this.projected[0];
    float seY = this.projected[1];
    float seZ = this.projected[2];
    if (seZ < 50.0F) {
      return;
    }
    this.camera.transformPoint(localX, neHeight, localY, this.projected,
      -1165744002);
    float neX = this.projected[0];
    float neY = this.projected[1];
    float neZ = this.projected[2];
    if (neZ < 50.0F) {
      return;
    }
    this.camera.transformPoint(sceneX, nwHeight, localY, this.projected,
      -980873146);
    float nwX = this.projected[0];
    float nwY = this.projected[1];
    float nwZ = this.projected[2];
    if (nwZ < 50.0F) {
      return;
    }
    // The projected values are passed grouped by component (x values, then y values, then depths),
    // each group in the same corner order.
    this.rasterizeTilePaint(scene, output, x, y,
      swX, seX, neX, nwX,
      swY, seY, neY, nwY,
      swZ, seZ, neZ, nwZ,
      758925534);
  }

  @Override
  void drawTileModelOverlay(EventSink scene, VertexBuffer buffer, int z, int flags) {
    // Same per-vertex projection, near-depth rejection and rasterization as drawTileModel.
    int count = buffer.vertexX.length;
    for (int i = 0; i < count; ++i) {
      float worldX = buffer.vertexX[i];
      float worldY = buffer.vertexY[i];
      float worldZ = buffer.vertexZ[i];
      this.camera.transformPoint(worldX, worldY, worldZ, this.projected,
        -1331613272);
      float px = this.projected[0];
      float py = this.projected[1];
      float pz = this.projected[2];
      if (pz < 50.0F) {
        return;
      }
      if (buffer.textureIds != null) {
        VertexBuffer.viewX[i] = (int) px;
        VertexBuffer.viewY[i] = (int) py;
        VertexBuffer.viewZ[i] = (int) pz;
      }
      VertexBuffer.screenX[i] = Viewport.getCenterX() + px * Viewport.getZoom() / pz;
      VertexBuffer.screenY[i] = Viewport.getCenterY() + py * Viewport.getZoom() / pz;
      VertexBuffer.depth[i] = DepthEncoding.encode(pz, -1019029368);
    }
    this.rasterizeTileModel(scene, buffer, z, flags, 1719627246);
  }

  @Override
  void drawTilePaintChecked(EventSink scene, ByteArrayAllocator output, int z, int x,
      int y, int check) {
    // Same corner projection as drawTilePaint. An early exit on one of the first three corners
    // throws IllegalStateException unless check equals the value drawScenePaint passes, so through
    // that caller it behaves like drawTilePaint.
    try {
      float worldX = x << 7;
      float worldY = y << 7;
      float xPlus = worldX + 128.0F;
      float yPlus = 128.0F + worldY;
      float y0 = scene.heights[z][x][y];
      float y1 = scene.heights[z][x + 1][y];
      float y2 = scene.heights[z][x + 1][y + 1];
      float y3 = scene.heights[z][x][y + 1];
      this.camera.transformPoint(worldX, y0, worldY, this.projected,
        -1677705754);
      float x0 = this.projected[0];
      float y0f = this.projected[1];
      float z0 = this.projected[2];
      if (z0 < 50.0F) {
        if (check != -1433574360) {
          throw new IllegalStateException();
        }
        return;
      }
      this.camera.transformPoint(xPlus, y1, worldY, this.projected,
        -1592390143);
      float x1 = this.projected[0];
      float y1f = this.projected[1];
      float z1 = this.projected[2];
      if (z1 < 50.0F) {
        if (check != -1433574360) {
          throw new IllegalStateException();
        }
        return;
      }
      this.camera.transformPoint(xPlus, y2, yPlus, this.projected,
        205227623);
      float x2 = this.projected[0];
      float y2f = this.projected[1];
      float z2 = this.projected[2];
      if (z2 < 50.0F) {
        if (check != -1433574360) {
          throw new IllegalStateException();
        }
        return;
      }
      this.camera.transformPoint(worldX, y3, yPlus, this.projected,
        -1830178410);
      float x3 = this.projected[0];
      float y3f = this.projected[1];
      float z3 = this.projected[2];
      if (z3 < 50.0F) {
        if (check != -1433574360) {
          return;
        }
        return;
      }
      this.rasterizeTilePaint(scene, output, x, y,
        x0, x1, x2, x3,
        y0f, y1f, y2f, y3f,
        z0, z1, z2, z3,
        668741728);
    } catch (RuntimeException e) {
      // Failures are rethrown with a context tag, like the other checked paths.
      throw SolverMode.decorateException(e, "ic.ab(" + ')');
    }
  }

  @Override
  void drawTileModelUnderlay(EventSink scene, VertexBuffer buffer, int z, int flags) {
    // Same per-vertex projection, near-depth rejection and rasterization as drawTileModel.
    int count = buffer.vertexX.length;
    for (int i = 0; i < count; ++i) {
      float worldX = buffer.vertexX[i];
      float worldY = buffer.vertexY[i];
      float worldZ = buffer.vertexZ[i];
      this.camera.transformPoint(worldX, worldY, worldZ, this.projected,
        198467770);
      float px = this.projected[0];
      float py = this.projected[1];
      float pz = this.projected[2];
      if (pz < 50.0F) {
        return;
      }
      if (buffer.textureIds != null) {
        VertexBuffer.viewX[i] = (int) px;
        VertexBuffer.viewY[i] = (int) py;
        VertexBuffer.viewZ[i] = (int) pz;
      }
      VertexBuffer.screenX[i] = Viewport.getCenterX() + px * Viewport.getZoom() / pz;
      VertexBuffer.screenY[i] = Viewport.getCenterY() + py * Viewport.getZoom() / pz;
      VertexBuffer.depth[i] = DepthEncoding.encode(pz, -1458619568);
    }
    this.rasterizeTileModel(scene, buffer, z, flags, 1982517356);
  }

  /**
   * Stores the two archives, the flag and the font renderer in global holders, and records a
   * scaled file count from the primary archive.
   */
  public static void initialize(Archive primaryArchive, Archive secondaryArchive, boolean enabled, ClippedSpriteRenderer renderer,
      byte ignored) {
    try {
      GlobalState2.primaryArchive = primaryArchive;
      ItemDefinition2.secondaryArchive = secondaryArchive;
      ItemDefinition2.enabled = enabled;
      // The count is read through GlobalState2.primaryArchive, so the assignment above must come
      // first.
      ScaleState.fileCount = Archive.countFiles(GlobalState2.primaryArchive, 10, 524023136) * 238091773;
      CanvasState.textFont = renderer;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "ic.al(" + ')');
    }
  }

  @Override
  void drawGameObject(SceneModelEntity renderable, int rotation, int x, int y, int z,
      long hash) {
    // Game objects are queued only while client.drawMode is 0. In any other mode the call does
    // nothing.
    if (client.drawMode == 0) {
      renderable.queueModelFacesSync(rotation, this.camera, x, y, z, hash);
    }
  }

  @Override
  public void drawScenePaint(EventSink scene, ByteArrayAllocator output, int z, int x,
      int y) {
    // Public entry point. Its fixed check value keeps the checked paint path from throwing on near
    // corners.
    this.drawTilePaintChecked(scene, output, z, x, y, -1433574360);
  }

  @Override
  public void drawSceneTileModel(EventSink scene, VertexBuffer buffer, int z, int flags) {
    this.drawTileModelChecked(scene, buffer, z, flags, (byte) -15);
  }

  public static int compareObjects(ObjectComparator comparator,
      Object o1, Object o2) {
    if (comparator == null) {
      return (comparator).compareRaw(o1, o1);
    }
    // Both objects are cast to FriendsChatMemberEx, so any other type fails with
    // ClassCastException.
    return (comparator).compareMembers((FriendsChatMemberEx) o1,
      (FriendsChatMemberEx) o2, -2114195617);
  }
}
