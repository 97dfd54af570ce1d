import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Wheel notches on the canvas are counted by the WheelRotationCounter and, each input tick,
 * scroll the start interface's layer (cache-src/12-interfaces.txt: at 20, 60 on the canvas, 100 high,
 * content 300 high) under the mouse through ObjectDefinition2.handleScrollbar; its scrollbar's arrows
 * scroll it while the button is held. Needs a display (the client).
 */
class WheelScrollTest {
	private static final Canvas CANVAS = new Canvas();
	private final ClientInput mouse = new ClientInput();
	private final WheelRotationCounter wheel = new WheelRotationCounter();
	private Actor2 layer;

	@BeforeEach
	void open() throws Exception {
		layer = InputFieldTest.openStartInterface()[2];
		RegionSetting.wheelSource = wheel;
	}

	private void moveTo(int x, int y) {
		mouse.mouseMoved(new MouseEvent(CANVAS, MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false));
	}

	/** Turns the wheel by notches (positive down) at the mouse, then runs an input tick. */
	private void turn(int notches, int x, int y) {
		moveTo(x, y);
		for (int i = 0; i < Math.abs(notches); i++) {
			wheel.mouseWheelMoved(new MouseWheelEvent(CANVAS, MouseEvent.MOUSE_WHEEL, 0L, 0, x, y, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, Integer.signum(notches)));
		}
		client.tickInput();
	}

	private int scrollY() {
		return layer.scrollY * -58877143;
	}

	@Test
	void wheelNotchesAreCountedAndScrollTheLayerUnderTheMouse() {
		turn(2, 100, 100);
		assertEquals(2, client.mouseWheelRotation * 1650377937, "the notches of the tick");
		assertEquals(90, scrollY(), "45 a notch");
		turn(0, 100, 100);
		assertEquals(0, client.mouseWheelRotation * 1650377937, "taken once");
		turn(1, 100, 300);
		assertEquals(90, scrollY(), "not below the layer");
		turn(5, 100, 100);
		assertEquals(200, scrollY(), "no further than the content's end");
		turn(-9, 100, 100);
		assertEquals(0, scrollY(), "nor above its start");
	}

	@Test
	void theScrollbarArrowsScrollWhileTheButtonIsHeld() {
		// the scrollbar is right of the layer: x 725 to 740, the down arrow at y 144 to 159
		moveTo(730, 150);
		mouse.mousePressed(new MouseEvent(CANVAS, MouseEvent.MOUSE_PRESSED, 0L, 0, 730, 150, 1, false, MouseEvent.BUTTON1));
		client.tickInput();
		client.tickInput();
		assertEquals(8, scrollY(), "4 a tick");
		mouse.mouseReleased(new MouseEvent(CANVAS, MouseEvent.MOUSE_RELEASED, 0L, 0, 730, 150, 1, false, MouseEvent.BUTTON1));
		client.tickInput();
		assertEquals(8, scrollY());
	}

	@Test
	void theWheelOverTheMapZoomsARightClickResetsTheZoomAndALeftClickMovesOrTurnsTheCamera() {
		// the map (component 5, content type 1340): 150 x 150 at 20, 200, its shape the circle in that square
		client.cameraZoom = 4.0D;
		turn(2, 95, 275);
		assertEquals(3.5D, client.cameraZoom, "a quarter a notch, the other way");
		turn(2, 400, 400);
		assertEquals(3.5D, client.cameraZoom, "not outside the map");
		click(MouseEvent.BUTTON3, 22, 202);
		assertEquals(3.5D, client.cameraZoom, "the corner is outside its shape");
		click(MouseEvent.BUTTON3, 95, 275);
		assertEquals(4.0D, client.cameraZoom);
		assertEquals(0, ClientInput.clickState * -570635915, "the click is taken");
		// 20 right of the middle and 10 up, 32 units a pixel at zoom 4: the middle of tile 5, 2
		client.cameraX = client.cameraZ = client.cameraYaw = 0;
		click(MouseEvent.BUTTON1, 115, 265);
		assertEquals(5 * 128 + 64, client.cameraX * 2107480755);
		assertEquals(2 * 128 + 64, client.cameraZ * -139590033);
		// the direction option: right of the middle is step 12, which the yaw reaches in 30 cycles
		client.worldView.setDefaults(EnumType.ONE, SettingMode.DEFAULT, (byte) 0);
		moveTo(135, 275);
		click(MouseEvent.BUTTON1, 135, 275);
		assertEquals(2048 - 512 / 30, client.cameraYaw * 2141292215, "a share of the turn a cycle");
		for (int i = 1; i < 30; i++) {
			ClientInput.nextCycle();
			client.tickInput();
		}
		client.worldView.setDefaults(EnumType.EMPTY, SettingMode.DEFAULT, (byte) 0);
		assertEquals(12 * 128, client.cameraYaw * 2141292215);
	}

	private void click(int button, int x, int y) {
		mouse.mousePressed(new MouseEvent(CANVAS, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, button));
		mouse.mouseReleased(new MouseEvent(CANVAS, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, button));
		ClientInput.nextCycle();
		client.tickInput();
	}
}
