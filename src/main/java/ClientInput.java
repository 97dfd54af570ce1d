import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse state of the canvas. Register one instance as mouse and motion listener; nextCycle, once
 * per client cycle, turns the last press into the click of that cycle. Button codes: 1 left,
 * 2 right, 4 middle.
 */
public class ClientInput implements MouseListener, MouseMotionListener {

	/** Read as mouseX * 1356785139. */
	static int mouseX;
	/** Read as mouseY * -1953188989. */
	static int mouseY;
	/** This cycle's click button (0 none), read as clickState * -570635915. */
	static int clickState;
	/** Read as clickX * -134735055. */
	static int clickX;
	/** Read as clickY * 2120075361. */
	static int clickY;
	/** Time of this cycle's click in ms, read as clickTime * 4013550640572753771L. */
	static long clickTime;
	/** Login status from the server, read as loginStatus * 1013399747. */
	static int loginStatus;
	private static int pendingButton;
	private static int pendingX;
	private static int pendingY;
	private static long pendingTime;

	/** Moves the press seen since the last cycle into the click fields (or clears them). */
	public static synchronized void nextCycle() {
		clickState = pendingButton * -657129763;
		clickX = pendingX * 1331781073;
		clickY = pendingY * -354755679;
		clickTime = pendingTime * 8772613667274657091L;
		pendingButton = 0;
	}

	static int buttonOf(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON3 || event.isMetaDown()) {
			return 2;
		}

		return event.getButton() == MouseEvent.BUTTON2 ? 4 : 1;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		synchronized (ClientInput.class) {
			int button = buttonOf(event);
			pendingButton = button;
			pendingX = event.getX();
			pendingY = event.getY();
			pendingTime = System.currentTimeMillis();
			MouseInput.buttonState = button * 361228811;
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		MouseInput.buttonState = 0;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		mouseX = event.getX() * -900318405;
		mouseY = event.getY() * -2122943701;
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		mouseX = -1 * -900318405;
		mouseY = -1 * -2122943701;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}
}
