/*
 * Drives synthetic AWT key events into client.keyInput and runs client.tickInput so they reach the
 * focused field of a freshly opened start interface. The tests then read the field's editor text
 * and the labels of the script events it queued. openStartInterface and scriptEvents are static so
 * other tests can reuse them. Each test opens the interface afresh, because the client's state is
 * static and shared.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Keys and characters from the canvas's key listener (KeyInput) reach the focused field of
 * the start interface (cache-src/12-interfaces.txt: letters and digits, at most 12) through
 * TriggerCondition and SessionController, edit its text and queue its listeners' script events.
 * Needs a display (the client, the system clipboard).
 */
class InputFieldTest {
	/**
	 * Serves only as the source component of the synthetic KeyEvents.
	 */
	private static final Canvas SOURCE = new Canvas();
	private Actor2 field;

	/**
	 * Loads the archives, starts the client and has its input tick open the start interface afresh;
	 * the script events of the opening are dropped.
	 */
	static Actor2[] openStartInterface() throws Exception {
		CacheFixture.load();
		TestClient.start();
		// These steps clear the focus session, pending clicks and mouse buttons, and the opened
		// flag and components. Without them tickInput would keep what an earlier test left rather
		// than open the start interface again.
		SessionController.resetSession(client.sessionController, (byte) 0);
		ClientInput.clickState = 0;
		MouseInput.buttonState = 0;
		client.interfaceOpened = false;
		client.openComponents = null;
		client.tickInput();
		assertNotNull(client.openComponents, "the start interface is open");
		// Drains the events queued by the opening, so later checks see only what their own input
		// caused.
		scriptEvents();
		return client.openComponents;
	}

	/** The second argument (the label) of each queued script event, oldest first; the queue is emptied. */
	static List<Object> scriptEvents() {
		List<Object> labels = new ArrayList<>();
		// takeFirst returns the head, and unlinkSelf then removes it, so the loop ends on an empty
		// queue. Without the unlink the same node would come back and the loop would not end.
		for (CacheNode node = client.eventQueue.takeFirst(); node != null; node = client.eventQueue.takeFirst()) {
			node.unlinkSelf();
			labels.add(((ScriptEventImpl) node).arguments[1]);
		}
		return labels;
	}

	@BeforeEach
	void open() throws Exception {
		// Component 1 of the start interface is the text field.
		field = openStartInterface()[1];
	}

	private static void key(int awtKey, boolean press) {
		// The key code is sent with CHAR_UNDEFINED; characters reach the field only through
		// keyTyped, as in type().
		KeyEvent event = new KeyEvent(SOURCE, press ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0L, 0, awtKey, KeyEvent.CHAR_UNDEFINED);
		if (press) {
			client.keyInput.keyPressed(event);
		} else {
			client.keyInput.keyReleased(event);
		}
	}

	/** Presses and releases the keys in order, holding each modifier (Shift, Control) until the end. */
	private static void keys(int... awtKeys) {
		for (int awtKey : awtKeys) {
			key(awtKey, true);
			// Shift and Control stay pressed while the other keys are pressed and released, so
			// they act as modifiers.
			if (awtKey != KeyEvent.VK_SHIFT && awtKey != KeyEvent.VK_CONTROL) {
				key(awtKey, false);
			}
		}
		// Both modifiers are released even when they were never pressed, and a single tickInput
		// then applies the whole sequence.
		key(KeyEvent.VK_SHIFT, false);
		key(KeyEvent.VK_CONTROL, false);
		client.tickInput();
	}

	private static void type(String text) {
		for (char c : text.toCharArray()) {
			client.keyInput.keyTyped(new KeyEvent(SOURCE, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		}
		// Every character is queued before the one tick that applies them.
		client.tickInput();
	}

	private String text() {
		return field.getEditor(0).buffer.getText(0);
	}

	@Test
	void typingDeletingAndSelectingEditTheFocusedField() {
		assertSame(field, client.sessionController.getSession(), "the field is focused on opening");
		type("ab12");
		assertEquals("ab12", text());
		assertEquals("ab12", ClientHolder.client.getFocusedText());
		List<Object> events = scriptEvents();
		// Four typed characters give four "edited" events.
		assertEquals(4, events.stream().filter("edited"::equals).count(), "one onLoad event an edit");
		assertTrue(events.contains("caret"), "onUse on the caret's moves");

		// From "ab12" with the caret at the end, Backspace leaves "ab1", Left puts the caret
		// before "1", and Delete removes it, leaving "ab".
		keys(KeyEvent.VK_BACK_SPACE, KeyEvent.VK_LEFT, KeyEvent.VK_DELETE);
		assertEquals("ab", text());
		keys(KeyEvent.VK_SHIFT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT);
		assertEquals(2, field.getEditor(0).anchorColumn * 1490520249, "shift extends the selection from the caret");
		assertEquals(0, field.getEditor(0).caretColumn * 187195165);
		// The selection covers all of "ab", so one typed character replaces the whole text.
		type("Z");
		assertEquals("Z", text(), "a character replaces the selection");

		scriptEvents();
		keys(KeyEvent.VK_ENTER);
		assertEquals(List.of("submit", "focus"), scriptEvents(), "Enter sends the submit event, then the toggle of losing the focus");
		assertNull(client.sessionController.getSession(), "and ends the focus");
		type("q");
		assertEquals("Z", text(), "an unfocused field takes no characters");
	}

	@Test
	void aCharacterTheModeRefusesIsNotInserted() {
		// The space, "!" and "-" are dropped before insertion.
		type("a b!-c");
		assertEquals("abc", text(), "letters and digits only");
		type("defghijklmnop");
		// Only nine of the thirteen letters fit after "abc", which stops the text at twelve.
		assertEquals("abcdefghijkl", text(), "at most 12 characters");
		scriptEvents();
		type("?");
		assertFalse(scriptEvents().contains("edited"), "a refused character is no edit");
	}

	@Test
	void copyCutAndPasteGoThroughTheSystemClipboard() throws Exception {
		java.awt.datatransfer.Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// ClipboardHelper gives the same object as the toolkit, so the test can read and set the
		// data directly.
		assertSame(clipboard, ClipboardHelper.getClipboard((byte) 0), "the system clipboard under a display");
		type("hello");
		// The caret is at 5 after "hello", and two Shift-Lefts select its last two characters.
		keys(KeyEvent.VK_SHIFT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT);
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_C);
		assertEquals("lo", clipboard.getData(DataFlavor.stringFlavor));
		// Ctrl+A then Ctrl+X cut the whole text to the clipboard.
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_X);
		assertEquals("", text());
		assertEquals("hello", clipboard.getData(DataFlavor.stringFlavor));
		// Two pastes of "hello" fit exactly within the limit of twelve.
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_V, KeyEvent.VK_V);
		assertEquals("hellohello", text());

		clipboard.setContents(new StringSelection("x y!z"), null);
		// Home puts the caret at 0. The paste is filtered to "xyz", and inserting it gives
		// thirteen characters, which are cut to twelve.
		keys(KeyEvent.VK_HOME);
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_V);
		assertEquals("xyzhellohell", text(), "pasted text is filtered by the mode, then cut to the limit");
	}
}
