// Stand-in for the host's API type net.runelite.api.Ignore: only the members this client uses.
package net.runelite.api;

/**
 * An entry of the ignore list.
 */
public interface Ignore extends Nameable {
}
