/*
 * Presents one row of a MenuTable as a MenuEntry: index selects the row, and every getter and
 * setter reads or writes that slot of the table's parallel arrays, so changes land in the table at
 * once. Each interface setter delegates to a store method that returns this for chaining. The type
 * slot also carries a deprioritized flag as an offset of 2000, which getType, storeType,
 * isDeprioritized and setDeprioritized keep apart. Widget, player, NPC and item-op lookups decode
 * the identifier and params according to the action type.
 */
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryImpl implements MenuEntry {
	/**
	 * Table whose arrays hold this entry's data; the entry keeps nothing of its own apart from
	 * clickHandler.
	 */
	public final MenuTable entries;
	/**
	 * Row in entries that this entry reads and writes; it is not bounds-checked here, so an index
	 * past the arrays throws on first access.
	 */
	public int index;
	/**
	 * Handler returned by onClick(); it takes no part in equals, hashCode or toString.
	 */
	public Consumer clickHandler;

	@Override
	public String getOption() {
		return entries.options[index];
	}

	public MenuEntryImpl storeOption(String option) {
		entries.options[index] = option;
		return this;
	}

	@Override
	public String getTarget() {
		return entries.targets[index];
	}

	@Override
	public MenuEntry setTarget(String target) {
		return storeTarget(target);
	}

	public MenuEntryImpl storeTarget(String target) {
		entries.targets[index] = target;
		return this;
	}

	@Override
	public int getIdentifier() {
		return entries.identifiers[index];
	}

	@Override
	public MenuEntry setIdentifier(int identifier) {
		return storeIdentifier(identifier);
	}

	public MenuEntryImpl storeIdentifier(int identifier) {
		entries.identifiers[index] = identifier;
		return this;
	}

	@Override
	public MenuAction getType() {
		int type = entries.types[index];
		// Values of 2000 and above carry the deprioritized flag, which is stripped before mapping,
		// e.g. a stored 2003 resolves to MenuAction.of(3).
		if (type >= 2000) {
			type -= 2000;
		}
		return MenuAction.of(type);
	}

	public MenuEntryImpl storeType(MenuAction action) {
		// Keeps the current deprioritized offset and replaces only the action id: with 2005 stored
		// and an action id of 7 the slot becomes 2007, while a stored 5 becomes 7.
		entries.types[index] = (entries.types[index] < 2000 ? 0 : 2000) + action.getId();
		return this;
	}

	@Override
	public MenuEntry setType(MenuAction menuAction) {
		return storeType(menuAction);
	}

	@Override
	public int getParam0() {
		return entries.params0[index];
	}

	public MenuEntryImpl storeParam0(int param0) {
		entries.params0[index] = param0;
		return this;
	}

	@Override
	public MenuEntry setParam0(int param0) {
		return storeParam0(param0);
	}

	@Override
	public int getParam1() {
		return entries.params1[index];
	}

	public MenuEntryImpl storeParam1(int param1) {
		entries.params1[index] = param1;
		return this;
	}

	@Override
	public MenuEntry setParam1(int param1) {
		return storeParam1(param1);
	}

	@Override
	public int getItemId() {
		return entries.itemIds[index];
	}

	public MenuEntryImpl storeItemId(int itemId) {
		entries.itemIds[index] = itemId;
		return this;
	}

	@Override
	public MenuEntry setItemId(int itemId) {
		return this.storeItemId(itemId);
	}

	@Override
	public boolean isForceLeftClick() {
		return entries.forceLeftClicks[index];
	}

	public MenuEntryImpl storeForceLeftClick(final boolean forceLeftClick) {
		entries.forceLeftClicks[index] = forceLeftClick;
		return this;
	}

	@Override
	public MenuEntry setForceLeftClick(final boolean forceLeftClick) {
		return storeForceLeftClick(forceLeftClick);
	}

	@Override
	public int getWorldViewId() {
		return entries.worldViewIds[index];
	}

	public MenuEntryImpl storeWorldViewId(int worldViewId) {
		entries.worldViewIds[index] = worldViewId;
		return this;
	}

	@Override
	public MenuEntry setWorldViewId(int worldViewId) {
		return this.storeWorldViewId(worldViewId);
	}

	@Override
	public Widget getWidget() {
		MenuAction type = getType();
		// Only widget-based actions carry a widget reference: param1 is looked up as the widget,
		// and a param0 that is not negative picks its child.
		if (type == MenuAction.WIDGET_TARGET || type == MenuAction.WIDGET_TARGET_ON_WIDGET || type == MenuAction.WIDGET_CONTINUE || type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
			int p1 = getParam1();
			int p0 = getParam0();

			Widget parent = ClientHolder.client.lookupWidget(p1);
			// With a negative param0 the looked-up widget itself is returned, which is null when
			// the lookup finds none.
			if (parent != null && p0 > -1) {
				return parent.getChild(p0);
			}

			return parent;
		}

		return null;
	}

	@Override
	public Menu createSubMenu() {
		// Replaces any submenu already stored for this row with a new MenuTable and returns it.
		return entries.subMenus[index] = new MenuTable(false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof MenuEntryImpl)) {
			return false;
		} else {
			MenuEntryImpl other = (MenuEntryImpl) o;
			// canEqual lets a subclass refuse equality so the relation stays symmetric; the fields
			// compared below are the ones hashCode mixes, and the click handler and submenu are
			// ignored.
			if (!other.canEqual(this)) {
				return false;
			} else if (this.getIdentifier() != other.getIdentifier()) {
				return false;
			} else if (this.getParam0() != other.getParam0()) {
				return false;
			} else if (this.getParam1() != other.getParam1()) {
				return false;
			} else if (this.getItemId() != other.getItemId()) {
				return false;
			} else if (this.isForceLeftClick() != other.isForceLeftClick()) {
				return false;
			} else if (this.getWorldViewId() != other.getWorldViewId()) {
				return false;
			} else if (this.isDeprioritized() != other.isDeprioritized()) {
				return false;
			} else {
				// Option, target and type are compared null-safely, so two nulls count as equal.
				String option = this.getOption();
				String otherOption = other.getOption();
				if (option == null) {
					if (otherOption != null) {
						return false;
					}
				} else if (!option.equals(otherOption)) {
					return false;
				}

				String target = this.getTarget();
				String otherTarget = other.getTarget();
				if (target == null) {
					if (otherTarget != null) {
						return false;
					}
				} else if (!target.equals(otherTarget)) {
					return false;
				}

				MenuAction type = this.getType();
				MenuAction otherType = other.getType();
				if (type == null) {
					if (otherType != null) {
						return false;
					}
				} else if (!type.equals(otherType)) {
					return false;
				}

				return true;
			}
		}
	}

	public boolean canEqual(Object other) {
		return other instanceof MenuEntryImpl;
	}

	@Nullable
	@Override
	public Player getPlayer() {
		int identifier = getIdentifier();
		MenuAction type = getType();

		// Only player-targeting actions resolve a player; every other type gives null.
		switch (type) {
			case WALK:
				// WALK uses the identifier minus one as the player index and falls through to the
				// shared lookup, e.g. identifier 6 looks up player 5.
				--identifier;
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case PLAYER_FIRST_OPTION:
			case PLAYER_SECOND_OPTION:
			case PLAYER_THIRD_OPTION:
			case PLAYER_FOURTH_OPTION:
			case PLAYER_FIFTH_OPTION:
			case PLAYER_SIXTH_OPTION:
			case PLAYER_SEVENTH_OPTION:
			case PLAYER_EIGHTH_OPTION:
			case RUNELITE_PLAYER:
				break;
			default:
				return null;
		}

		// The player is looked up in the world view named by this entry's worldViewId.
		EntityList worldView = getWorldView();
		return (Player) worldView.players.get(identifier);
	}

	@Nullable
	@Override
	public NPC getNpc() {
		MenuAction type = getType();
		// The identifier is used as the NPC index only for these NPC-targeting types; all others
		// give null.
		switch (type) {
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case NPC_FIRST_OPTION:
			case NPC_SECOND_OPTION:
			case NPC_THIRD_OPTION:
			case NPC_FOURTH_OPTION:
			case NPC_FIFTH_OPTION:
			case EXAMINE_NPC:
				EntityList worldView = getWorldView();

				int id = getIdentifier();

				return (NPC) worldView.npcs.get(id);
			default:
				return null;
		}
	}

	@Nullable
	@Override
	public Actor getActor() {
		// NPC types are tried first; a player is looked up only when no NPC resolves.
		NPC npc = getNpc();
		if (npc != null) {
			return npc;
		}

		return getPlayer();
	}

	public EntityList getWorldView() {
		final int id = getWorldViewId();

		return EntityList.byId(id);
	}

	/**
	 * Maps a widget op on one fixed widget (param1 equal to 9764864) to a 1-based item op number,
	 * or -1 when it is not one.
	 */
	public int getItemOp() {
		MenuAction type = getType();
		if (type != MenuAction.CC_OP && type != MenuAction.CC_OP_LOW_PRIORITY && type != MenuAction.RUNELITE_WIDGET) {
			return -1;
		}

		int id = entries.identifiers[index];
		int param1 = entries.params1[index];
		int param0 = entries.params0[index];
		// Any other param1 is not an item op.
		if (param1 != 9764864) {
			return -1;
		}

		switch (id) {
			// Identifier 1 resolves through the item shown in child param0: a shift-click index of
			// 0 gives op 1, and an item with no shift-click action gives -1.
			case 1:
				// Shift-click action
				Widget parent = ClientHolder.client.lookupWidget(param1);
				if (parent != null && param0 != -1) {
					Widget w = parent.getChild(param0);
					if (w != null && w.getItemId() > -1) {
						int shiftClickActionIndex = ClientHolder.client.lookupItem(w.getItemId()).getShiftClickActionIndex();
						if (shiftClickActionIndex >= 0) {
							return shiftClickActionIndex + 1;
						}
					}
				}
				return -1;
			// Identifiers 2 to 4 map to ops 1 to 3, and 6 to 7 map to 4 to 5; identifier 5 and any
			// other value give -1.
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 6:
				return 4;
			case 7:
				return 5;
			default:
				return -1;
		}
	}

	@Override
	public Consumer onClick() {
		return clickHandler;
	}

	@Override
	public boolean isDeprioritized() {
		// The flag lives in the type slot: any value of 2000 or more is deprioritized.
		return entries.types[index] >= 2000;
	}

	@Override
	public MenuEntry setDeprioritized(boolean deprioritized) {
		// The 2000 offset is added or removed only when the slot is not already in the requested
		// state, so calling twice does not double it.
		if (deprioritized) {
			if (entries.types[index] < 2000) {
				entries.types[index] += 2000;
			}
		} else {
			if (entries.types[index] >= 2000) {
				entries.types[index] -= 2000;
			}
		}

		return this;
	}

	@Override
	public MenuEntry onClick(final Consumer consumer) {
		return this.setClickHandler(consumer);
	}

	@Override
	public MenuEntry setOption(final String option) {
		return this.storeOption(option);
	}

	public MenuEntryImpl setClickHandler(final Consumer clickHandler) {
		this.clickHandler = clickHandler;
		return this;
	}

	/**
	 * Applies the same type, param1 and identifier tests as getItemOp but skips the item lookup,
	 * so identifier 1 counts here even where getItemOp gives -1.
	 */
	public boolean isItemOp() {
		final MenuAction type = this.getType();
		if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
			final int identifier = this.entries.identifiers[this.index];

			if ( this.entries.params1[this.index] == 9764864) {
				switch (identifier) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
						return true;
					default:
						break;
				}
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Mixes the same fields as equals with a multiplier of 59; booleans add 79 or 97 and a
		// null option, target or type adds 43, so entries that are equal hash alike.
		final int PRIME = 59;
		int result = 1;
		result = result * 59 + this.getIdentifier();
		result = result * 59 + this.getParam0();
		result = result * 59 + this.getParam1();
		result = result * 59 + this.getItemId();
		result = result * 59 + (this.isForceLeftClick() ? 79 : 97);
		result = result * 59 + this.getWorldViewId();
		result = result * 59 + (this.isDeprioritized() ? 79 : 97);
		String option = this.getOption();
		result = result * 59 + (option == null ? 43 : option.hashCode());
		String target = this.getTarget();
		result = result * 59 + (target == null ? 43 : target.hashCode());
		MenuAction type = this.getType();
		result = result * 59 + (type == null ? 43 : type.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "MenuEntryImpl(getOption=" + this.getOption() + ", getTarget=" + this.getTarget() + ", getIdentifier=" + this.getIdentifier() + ", getType=" + this.getType() + ", getParam0=" + this.getParam0() + ", getParam1=" + this.getParam1() + ", getItemId=" + this.getItemId() + ", isForceLeftClick=" + this.isForceLeftClick() + ", getWorldViewId=" + this.getWorldViewId() + ", isDeprioritized=" + this.isDeprioritized() + ")";
	}

	/**
	 * Returns the submenu slot for this row, as filled by createSubMenu; deleteSubMenu clears it
	 * again.
	 */
	public Menu getSubMenu() {
		return entries.subMenus[index];
	}

	public void deleteSubMenu() {
		entries.subMenus[index] = null;
	}

	/**
	 * Builds a view on an existing row; nothing is written to the table until a setter is called.
	 */
	public MenuEntryImpl(final MenuTable entries, final int index) {
		this.entries = entries;
		this.index = index;
	}
}
