/*
 * Fills the static menu table with two rows through MenuTable.insert, then reads and edits them
 * through the host's Menu view. The checks show that the view's edits land directly in the table's
 * arrays rather than in copies. The count is zeroed first because the table is shared static
 * state, so the two inserts become rows 0 and 1 whatever ran before.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

import org.junit.jupiter.api.Test;

/**
 * The rows of the client's menu table, as the program adds them (MenuTable.insert), read and
 * changed through the host API (Client.getMenu, MenuEntryImpl). Needs a display (the client).
 */
class MenuTest {
	@Test
	void menuRowsAreReadAndChangedThroughTheHostApi() throws Exception {
		Actor2[] components = InputFieldTest.openStartInterface();
		MenuTable.menu.count = 0;
		MenuTable.insert("Walk here", "", MenuAction.WALK.getId(), 0, 10, 20, -1, false, -1, 0);
		// The sixth argument is param1, as row 0's 20 shows. For this CC_OP row it is 1, which
		// getWidget resolves to components[1] of the interface opened above.
		MenuTable.insert("Type", "Name", MenuAction.CC_OP.getId(), 1, -1, 1, -1, false, -1, 0);
		Menu menu = ((net.runelite.api.Client) ClientHolder.client).getMenu();

		MenuEntry[] entries = menu.getMenuEntries();
		assertEquals(2, entries.length);
		assertEquals("Walk here", entries[0].getOption());
		assertEquals(MenuAction.WALK, entries[0].getType());
		assertEquals(20, entries[0].getParam1());
		assertNull(entries[0].getWidget(), "a walk acts on no widget");
		assertSame(components[1], entries[1].getWidget(), "a component op's widget, by its packed id in param1");

		entries[0].setOption("Run here").setDeprioritized(true);
		assertEquals("Run here", MenuTable.menu.options[0], "a live view of the table's row");
		// Deprioritizing adds 2000 to the stored type id, while getType still reports the plain
		// action, as the EXAMINE_NPC check below shows.
		assertEquals(MenuAction.WALK.getId() + 2000, MenuTable.menu.types[0]);
		assertTrue(menu.getMenuEntries()[0].isDeprioritized());
		entries[0].setType(MenuAction.EXAMINE_NPC);
		assertEquals(MenuAction.EXAMINE_NPC, entries[0].getType(), "the type changes, the flag stays");
		entries[0].setDeprioritized(false);
		assertFalse(entries[0].isDeprioritized());

		// createMenuEntry appends a row, so the count goes from 2 to 3 and the new row is index 2.
		menu.createMenuEntry().setOption("Cancel");
		assertEquals(3, menu.getMenuEntries().length);
		assertEquals("Cancel", menu.getMenuEntries()[2].getOption());
	}
}
