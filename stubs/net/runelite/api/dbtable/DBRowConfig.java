// Stand-in for the host's API type net.runelite.api.dbtable.DBRowConfig: only the members this client uses.
package net.runelite.api.dbtable;

/**
 * A database table row definition.
 */
public interface DBRowConfig {
	int getTableID();
}
