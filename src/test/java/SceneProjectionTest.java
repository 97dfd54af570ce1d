import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Job 23: drawing a tile's paint projects its four corners, at their heights, through the camera
 * onto the screen, and hands them to the rasterizer (the renderer stand-in keeps where they land).
 */
class SceneProjectionTest {
	@Test
	void tileCornersLandWhereTheCameraPutsThem() {
		EntityList view = new EntityList(-1, 104, 104, 0, ToggleMode.ON);
		EventSink scene = view.scene;
		scene.heights[0][4][5] = -64;
		Camera2 camera = Layout.create(0);
		// The camera sits 448 units east of the origin and 100 above the ground, looking north.
		camera.set(-448.0F, 100.0F, 0.0F);
		ProjectionRenderer renderer = new ProjectionRenderer(camera);

		renderer.drawScenePaint(scene, null, 0, 3, 4);

		assertEquals(1, renderer.paintsDrawn);
		// Tile (3, 4) spans x 384..512 and y 512..640; the north-east corner is 64 higher. With the
		// viewport centre at (256, 167) and zoom 512: screen = centre + view * 512 / depth.
		assertArrayEquals(new float[] {192.0F, 320.0F, 307.2F, 204.8F}, renderer.lastPaintScreenX, 0.01F);
		assertArrayEquals(new float[] {267.0F, 267.0F, 195.8F, 247.0F}, renderer.lastPaintScreenY, 0.01F);
		assertEquals(3, renderer.lastTileX);
		assertEquals(4, renderer.lastTileY);
	}
}
