// Stand-in for the host's API type net.runelite.api.MenuEntry: only the members this client uses.
package net.runelite.api;

import java.util.function.Consumer;
import net.runelite.api.widgets.Widget;

/**
 * One row of a menu. The setters return the entry, so calls can be chained.
 */
public interface MenuEntry {
	String getOption();

	MenuEntry setOption(String option);

	String getTarget();

	MenuEntry setTarget(String target);

	int getIdentifier();

	MenuEntry setIdentifier(int identifier);

	MenuAction getType();

	MenuEntry setType(MenuAction type);

	int getParam0();

	MenuEntry setParam0(int param0);

	int getParam1();

	MenuEntry setParam1(int param1);

	int getItemId();

	MenuEntry setItemId(int itemId);

	boolean isForceLeftClick();

	MenuEntry setForceLeftClick(boolean forceLeftClick);

	int getWorldViewId();

	MenuEntry setWorldViewId(int worldViewId);

	boolean isDeprioritized();

	MenuEntry setDeprioritized(boolean deprioritized);

	/**
	 * The handler run when the entry is clicked, or null.
	 */
	Consumer onClick();

	MenuEntry onClick(Consumer handler);

	/**
	 * The widget the entry acts on, or null when its type is not a widget action.
	 */
	Widget getWidget();

	Player getPlayer();

	NPC getNpc();

	Actor getActor();

	/**
	 * Replaces the entry's submenu with a new empty one and returns it.
	 */
	Menu createSubMenu();
}
