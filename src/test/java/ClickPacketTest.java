import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

/**
 * While logged in, a left click on the canvas goes to the game server as the click packet
 * (ReverseComparator.sendCameraPacket), with its place within the 765 x 503 canvas. Needs a display
 * (the client).
 */
class ClickPacketTest {
	@Test
	void aClickWhileLoggedInReachesTheServerWithItsPlace() throws Exception {
		try (GameSession session = new GameSession()) {
			session.server.printed.take();
			// the canvas size, as init() sets it
			client.canvasHeight = client.FIXED_HEIGHT * client.CANVAS_HEIGHT_ENCODER;
			CanvasInfo.setCanvasWidth(client.FIXED_WIDTH);
			new ClientInput().mousePressed(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, 0L, 0, 700, 450, 1, false,
					MouseEvent.BUTTON1));
			((client) ClientHolder.client).tick();
			String received = session.received();
			assertTrue(received.matches("received click x=700 y=450 elapsed=\\d+ right=0"), received);
		}
	}
}
