// Stand-in for the host's API type net.runelite.api.events.WorldListLoad: only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.World;

/**
 * Posted when the world list has been loaded.
 */
public class WorldListLoad {
	private final World[] worlds;

	public WorldListLoad(World[] worlds) {
		this.worlds = worlds;
	}

	public World[] getWorlds() {
		return worlds;
	}

	@Override
	public String toString() {
		return "WorldListLoad(worlds=" + (worlds == null ? 0 : worlds.length) + ")";
	}
}
