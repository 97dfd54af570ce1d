/*
 * Exposes a tile's stacked item models (bottom, middle and top) through the RuneLite ItemLayer and
 * TileObject interfaces. It turns stored scene coordinates into local, world, minimap and canvas
 * positions using Perspective and WorldPoint. Several stored integers are read through getters
 * that multiply by fixed constants, so code should call getX, getY, getZ, getHeight and getHash
 * rather than read the fields. The packed hash supplies both the id and the world-view index used
 * by getLocalLocation and getWorldView.
 */
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Area;

import net.runelite.api.GameObject;
import net.runelite.api.ItemLayer;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.TileObject;
import net.runelite.api.WorldView;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class TileItemLayer implements ItemLayer, TileObject {
  int sceneX;
  int sceneY;
  public int plane;
  long hash;
  int zLevel;
  SceneModelEntity bottom;
  SceneModelEntity middle;
  SceneModelEntity top;
  int height;

  static final int LAYER_FLAG = 1001;

  @Override
  public int getZ() {
    return zLevel * 1675178913;
  }

  @Override
  public LocalPoint getLocalLocation() {
    return new LocalPoint(this.getX(), this.getY(), getPlaneFromHash());
  }

  @Override
  public WorldPoint getWorldLocation() {
    // When this object is also a GameObject, its world point is taken at the middle of its scene
    // footprint. Example: min 10 and max 12 give 10 + 2/2 = 11.
    if ((Object) this instanceof GameObject) {
      GameObjectData gameObject = (GameObjectData) (GameObject) (Object) this;
      final int swX = gameObject.getMinSceneX();
      final int swY = gameObject.getMinSceneY();
      final int sizeX = gameObject.getMaxSceneX() - swX;
      final int sizeY = gameObject.getMaxSceneY() - swY;
      return WorldPoint.fromScene(ClientHolder.client, swX + sizeX / 2, swY + sizeY / 2, this.getPlane());
    }
    return WorldPoint.fromLocal(ClientHolder.client, this.getX(), this.getY(), this.getPlane());
  }

  @Override
  public Point getMinimapLocation() {
    return Perspective.localToMinimap(ClientHolder.client, this.getLocalLocation());
  }

  public SceneModelEntity getMiddleLayer() {
    return middle;
  }

  @Override
  public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
    return Perspective.getCanvasTextLocation(ClientHolder.client, graphics, this.getLocalLocation(), text, zOffset);
  }

  @Override
  public Shape getClickbox() {
    // Unions the model clickboxes of the top, middle and bottom layers, each raised by the layer
    // height. Missing layers or models are skipped, so with none an empty Area is returned.
    Area clickbox = new Area();
    SceneModelEntity[] layers = new SceneModelEntity[] {
        this.getTopLayer(),
        this.getMiddleLayer(),
        this.getBottomLayer()
    };
    for (var layer : layers) {
      if (layer == null) {
        continue;
      }
      Model2 model = layer.getRenderModel();
      if (model == null) {
        continue;
      }
      Shape entityClickbox = Perspective.getClickbox(ClientHolder.client, model, 0, this.getX(), this.getY(),
          this.getZ() - this.getHeight());
      if (entityClickbox != null) {
        clickbox.add(new Area(entityClickbox));
      }
    }
    return clickbox;
  }

  @Override
  public Point getCanvasLocation(int zOffset) {
    return Perspective.localToCanvas(ClientHolder.client, this.getLocalLocation(), this.getPlane(), zOffset);
  }

  public SceneModelEntity getTopLayer() {
    return top;
  }

  public EntityList getWorldViewObject() {
    // The index comes from the hash and may be -1.
    return EntityList.byId(getPlaneFromHash());
  }

  // Upper 12 bits of the hash; 0xfff stands for -1.
  public int getPlaneFromHash() {
    int plane = (int) ((this.getHash() >> 52L) & 0xfffL);
    if (plane == 0xfffL) {
      plane = -1;
    }
    return plane;
  }

  public Renderable getBottom() {
    return this.getBottomLayer();
  }

  public void setPlane(int plane) {
    this.plane = plane;

  }

  public Renderable getMiddle() {
    return this.getMiddleLayer();
  }

  public int getHeight() {
    return height * 138009977;
  }

  @Override
  public int getId() {
    // Bits 20 to 51 of the hash hold the id, and the unsigned shift and mask keep exactly 32 bits.
    // Example: a hash of 0x300000 gives id 3.
    return (int) ((this.getHash() >>> 20) & 0xFFFFFFFFL);
  }

  @Override
  public int getY() {
    return sceneY * -418956347;
  }

  public Polygon getCanvasTilePoly() {
    int localWidth = 1;
    int localHeight = 1;
    // A GameObject spans max minus min plus one tiles on each axis. Anything else covers a single
    // tile.
    if ((Object) this instanceof GameObject) {
      GameObjectData gameObject = (GameObjectData) (GameObject) (Object) this;
      localWidth = gameObject.getMaxSceneX() - gameObject.getMinSceneX() + 1;
      localHeight = gameObject.getMaxSceneY() - gameObject.getMinSceneY() + 1;
    }
    return Perspective.getCanvasTileAreaPoly(ClientHolder.client, this.getLocalLocation(), localWidth, localHeight, this.getPlane(), 0);
  }

  public Renderable getTop() {
    return this.getTopLayer();
  }

  public SceneModelEntity getBottomLayer() {
    return bottom;
  }

  @Override
  public int getX() {
    return sceneX * -310439053;
  }

  @Override
  public Point getCanvasLocation() {
    return this.getCanvasLocation(0);
  }

  TileItemLayer() {
  }

  @Override
  public WorldView getWorldView() {
    return this.getWorldViewObject();
  }

  public static int heightOf(TileData2 tile) {
    return 1371372753 * tile.height;
  }

  public long getHash() {
    return 6168778998003613095L * hash;
  }

  @Override
  public int getPlane() {
    return plane;
  }

  static int nextSerial(int ignored) {
    try {
      // Advances the shared counter, then derives the result from the new value minus one. The int
      // arithmetic wraps silently on overflow.
      ObjectRegistry.idCounter += 1208263725;
      return -248689755 * ObjectRegistry.idCounter - 1;
    } catch (RuntimeException e) {
      throw SolverMode.decorateException(e, "ib.al(" + ')');
    }
  }
}
