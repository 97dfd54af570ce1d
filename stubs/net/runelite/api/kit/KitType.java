// Stand-in for the host's API type net.runelite.api.kit.KitType: only the members this client uses.
package net.runelite.api.kit;

/**
 * A body or equipment slot of a player's look. Its index is the slot's position in the
 * appearance's equipment id array.
 */
public enum KitType {
	;

	private final int index;

	KitType(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
