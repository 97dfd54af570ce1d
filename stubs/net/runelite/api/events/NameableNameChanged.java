// Stand-in for the host's API type net.runelite.api.events.NameableNameChanged: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Posted when a friend, ignore or member entry changes its name.
 */
public class NameableNameChanged {
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return nameable;
	}

	@Override
	public String toString() {
		return "NameableNameChanged(name=" + (nameable == null ? null : nameable.getName()) + ")";
	}
}
