import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The login screen and the world selector drawn by the client's frame through MainScreenTask,
 * from the fonts and sprites of the cache the client loaded (cache-src/3-sprites.txt, 5-fonts.txt);
 * hovering, selecting and re-sorting through the login screen's clicks. Needs a display (the client).
 */
class LoginScreenTest {
	private static final int WIDTH = client.FIXED_WIDTH;
	private static final int HEIGHT = client.FIXED_HEIGHT;
	private final int[] pixels = new int[WIDTH * HEIGHT];

	@BeforeEach
	void loadArchives() throws Exception {
		CacheFixture.load();
		TestClient.start();
		if (SocialManager.preferences == null) {
			SocialManager.preferences = new UserPreferences();
		}
		CanvasInfo.setCanvasWidth(WIDTH);
		client.canvasHeight = HEIGHT * client.CANVAS_HEIGHT_ENCODER;
		WorldEntry.sortKeys = new int[] {0, 1, 2, 3};
		WorldEntry.sortOrders = new int[] {1, 1, 1, 1};
	}

	@AfterEach
	void leaveLoginScreen() {
		LoginScreen.worldSelectOpen = false;
		Scheduler.setState(0, 0);
	}

	private int pixel(int x, int y) {
		return pixels[y * WIDTH + x] & 0xffffff;
	}

	private int count(int colour, int left, int top, int right, int bottom) {
		int count = 0;
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				count += pixel(x, y) == colour ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	void drawsTheLoginScreenFromSpritesAndFonts() {
		// while loading: the title sprites, the logo and the load progress in the bar
		Scheduler.setState(0, 0);
		client.cacheProgress = 50;
		try {
			assertTrue(client.drawLoginScreen(pixels, WIDTH, HEIGHT));
		} finally {
			client.cacheProgress = 100;
		}
		assertEquals(0x1a1410, pixel(0, 0), "title_left");
		assertEquals(0xffb000, pixel(382 - 100, 18), "logo");
		assertEquals(0x8c1111, pixel(202 + 30 + 149, 245), "filled half of the loading bar");
		assertEquals(0, pixel(202 + 30 + 151, 245), "empty half of the loading bar");
		assertTrue(count(0xffffff, 232, 205, 532, 230) > 20, "loading title in the large font");
		// a character of the code page's upper half, as the text decoder gives it, takes its own glyph
		String quote = StringDecoder.decode(new byte[] {(byte) 0x92}, 0, 1, 0);
		assertEquals(client.largeFont.advances[0x92], client.largeFont.textWidth(quote));

		// loaded: the game state moves to the login screen, which draws the login box and the welcome
		assertTrue(client.drawLoginScreen(pixels, WIDTH, HEIGHT));
		assertEquals(10, client.gameState * 1500592321);
		assertEquals(0x4a3a28, pixel(202, 171), "login_box");
		assertTrue(count(0xffff00, 330, 235, 435, 252) > 20, "welcome text in the large font");
		client.drawLoginScreen(pixels, WIDTH, HEIGHT);
		assertEquals(0x2a2010, pixel(5, 463), "world button, drawn from the frame after its sprite loads");
	}

	private static WorldEntry world(int id, int players, int location) {
		WorldEntry world = new WorldEntry();
		world.setId(id);
		world.setPlayerCount(players);
		world.setLocation(location);
		world.setActivity("world " + id);
		world.setAddress("localhost");
		return world;
	}

	private static void moveMouse(int x, int y) {
		ClientInput.mouseX = x * -900318405;
		ClientInput.mouseY = y * -2122943701;
	}

	@Test
	void worldSelectorHoversSelectsAndSorts() {
		WorldEntry.worlds = new WorldEntry[] {world(302, 50, 1), world(301, 100, 0), world(303, -1, 2)};
		WorldEntry.worldCount = 3 * 1259346449;
		Scheduler.setState(10, 0);
		assertTrue(LoginScreen.click(50, 480), "the world button opens the selector");
		assertTrue(LoginScreen.worldSelectOpen);

		// three worlds: one column of 88 x 19 cells at x 338, rows 24 apart from y 229
		moveMouse(700, 400);
		client.drawLoginScreen(pixels, WIDTH, HEIGHT);
		assertEquals(-1, LoginScreen.getHoveredWorld());
		int plain = pixel(338 + 85, 253 + 1);
		assertEquals(0x404040, plain, "free world background");
		moveMouse(380, 261);
		client.drawLoginScreen(pixels, WIDTH, HEIGHT);
		assertEquals(1, LoginScreen.getHoveredWorld());
		assertNotEquals(plain, pixel(338 + 85, 253 + 1), "hovered cell highlighted");
		moveMouse(380, 285);
		client.drawLoginScreen(pixels, WIDTH, HEIGHT);
		assertEquals(-1, LoginScreen.getHoveredWorld(), "an offline world can't be hovered");

		// the left arrows of the location and the activity columns sort by location and by activity
		LoginScreen.click(280 + 220 + 2, 10);
		assertEquals(303, WorldEntry.worlds[0].getId());
		LoginScreen.click(280 + 110 + 2, 10);
		LoginScreen.click(280 + 330 + 2, 10);
		assertEquals(303, WorldEntry.worlds[0].getId());

		// the left arrow of the players column sorts by players, most first
		LoginScreen.click(280 + 110 + 2, 10);
		assertEquals(301, WorldEntry.worlds[0].getId());
		assertEquals(302, WorldEntry.worlds[1].getId());
		assertTrue(LoginScreen.worldSelectOpen);

		moveMouse(380, 237);
		client.drawLoginScreen(pixels, WIDTH, HEIGHT);
		LoginScreen.click(380, 237);
		assertEquals(301, client.worldId * 257721411, "clicking selects the hovered world");
		assertFalse(LoginScreen.worldSelectOpen);
	}
}
