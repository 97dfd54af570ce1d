// Stand-in for the host's API type net.runelite.api.MenuAction: only the members this client uses.
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The action of a menu entry, stored in the client's menu table by its id. Ids are below 2000,
 * since the table adds 2000 to mark a deprioritized entry.
 */
public enum MenuAction {
	WALK(1),
	ITEM_USE_ON_PLAYER(2),
	WIDGET_TARGET_ON_PLAYER(3),
	PLAYER_FIRST_OPTION(4),
	PLAYER_SECOND_OPTION(5),
	PLAYER_THIRD_OPTION(6),
	PLAYER_FOURTH_OPTION(7),
	PLAYER_FIFTH_OPTION(8),
	PLAYER_SIXTH_OPTION(9),
	PLAYER_SEVENTH_OPTION(10),
	PLAYER_EIGHTH_OPTION(11),
	ITEM_USE_ON_NPC(12),
	WIDGET_TARGET_ON_NPC(13),
	NPC_FIRST_OPTION(14),
	NPC_SECOND_OPTION(15),
	NPC_THIRD_OPTION(16),
	NPC_FOURTH_OPTION(17),
	NPC_FIFTH_OPTION(18),
	EXAMINE_NPC(19),
	WIDGET_TARGET(20),
	WIDGET_TARGET_ON_WIDGET(21),
	WIDGET_CONTINUE(22),
	CC_OP(23),
	CC_OP_LOW_PRIORITY(24),
	/** An entry the host added on a player. */
	RUNELITE_PLAYER(1000),
	/** An entry the host added on a widget. */
	RUNELITE_WIDGET(1001),
	/** Any id with no action of its own. */
	UNKNOWN(-1);

	private static final Map<Integer, MenuAction> BY_ID = new HashMap<>();

	static {
		for (MenuAction action : values()) {
			BY_ID.put(action.id, action);
		}
	}

	private final int id;

	MenuAction(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The action with the given id, or UNKNOWN.
	 */
	public static MenuAction of(int id) {
		return BY_ID.getOrDefault(id, UNKNOWN);
	}
}
