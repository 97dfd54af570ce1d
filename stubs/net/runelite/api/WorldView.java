// Stand-in for the host's API type net.runelite.api.WorldView: only the members this client uses.
package net.runelite.api;

/**
 * A view of the world: the top-level scene or one carried by a world entity.
 */
public interface WorldView {
	/**
	 * The world view's id, as local points and menu entries store it.
	 */
	int getId();
}
