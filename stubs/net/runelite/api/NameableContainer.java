// Stand-in for the host's API type net.runelite.api.NameableContainer: only the members this client uses.
package net.runelite.api;

/**
 * A list of named entries: friends, ignores or friends chat members.
 */
public interface NameableContainer {
	/**
	 * The number of entries.
	 */
	int getCount();

	/**
	 * The most entries the list can hold.
	 */
	int getSize();

	Nameable[] getMembers();

	/**
	 * The entry with the given name, or null.
	 */
	Nameable findByName(String name);
}
