import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;

/**
 * Keyboard and focus input of the canvas. The AWT thread queues each event as a TriggerCondition
 * (1 key pressed, 2 key released, 3 character typed, 4 focus gained or lost); once a cycle the game
 * loop replays them, oldest first, to a ConditionTester such as the input field's SessionController.
 *
 * <p>Key codes are the client's own: 13 Escape, 48 A, 65 X, 66 C, 67 V, 81 Shift, 82 Control,
 * 84 Enter, 85 Backspace, 96 to 99 the arrows left, right, up and down, 101 Delete, 102 Home,
 * 103 End, 104 Page Up, 105 Page Down. Other keys have no code and reach the tester only as the
 * characters they type.
 */
public class KeyInput implements KeyListener, FocusListener {
	/** Guard value that lets TriggerCondition.evaluate pass its checks. */
	static final int EVALUATE_GUARD = 1088254275;

	private final ArrayDeque<TriggerCondition> pending = new ArrayDeque<>();

	/**
	 * The client's code of an AWT key, or -1 for a key without one.
	 */
	static int keyCode(int awtKey) {
		switch (awtKey) {
			case KeyEvent.VK_ESCAPE: return 13;
			case KeyEvent.VK_A: return 48;
			case KeyEvent.VK_X: return 65;
			case KeyEvent.VK_C: return 66;
			case KeyEvent.VK_V: return 67;
			case KeyEvent.VK_SHIFT: return 81;
			case KeyEvent.VK_CONTROL: return 82;
			case KeyEvent.VK_ENTER: return 84;
			case KeyEvent.VK_BACK_SPACE: return 85;
			case KeyEvent.VK_LEFT: return 96;
			case KeyEvent.VK_RIGHT: return 97;
			case KeyEvent.VK_UP: return 98;
			case KeyEvent.VK_DOWN: return 99;
			case KeyEvent.VK_DELETE: return 101;
			case KeyEvent.VK_HOME: return 102;
			case KeyEvent.VK_END: return 103;
			case KeyEvent.VK_PAGE_UP: return 104;
			case KeyEvent.VK_PAGE_DOWN: return 105;
			default: return -1;
		}
	}

	private synchronized void queue(int type, int value) {
		pending.addLast(new TriggerCondition(type, value));
	}

	/**
	 * Replays the queued events to the tester and empties the queue.
	 */
	void dispatch(ConditionTester tester) {
		while (true) {
			TriggerCondition event;
			synchronized (this) {
				event = pending.pollFirst();
			}
			if (event == null) {
				return;
			}
			event.evaluate(tester, EVALUATE_GUARD);
		}
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int code = keyCode(event.getKeyCode());
		if (code >= 0) {
			queue(1, code);
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		int code = keyCode(event.getKeyCode());
		if (code >= 0) {
			queue(2, code);
		}
	}

	@Override
	public void keyTyped(KeyEvent event) {
		char c = event.getKeyChar();
		if (c != KeyEvent.CHAR_UNDEFINED) {
			queue(3, c);
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
		queue(4, 1);
	}

	@Override
	public void focusLost(FocusEvent event) {
		queue(4, 0);
	}
}
