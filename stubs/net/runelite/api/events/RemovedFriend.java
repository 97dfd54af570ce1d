// Stand-in for the host's API type net.runelite.api.events.RemovedFriend: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Posted when an entry is removed from the friends or ignore list.
 */
public class RemovedFriend {
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return nameable;
	}

	@Override
	public String toString() {
		return "RemovedFriend(name=" + (nameable == null ? null : nameable.getName()) + ")";
	}
}
