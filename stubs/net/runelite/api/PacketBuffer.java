// Stand-in for the host's API type net.runelite.api.PacketBuffer: only the members this client uses.
package net.runelite.api;

/**
 * A packet buffer that reads and writes bits.
 */
public interface PacketBuffer {
	void reset();

	void resetState();

	void resetBitState();

	void clearState();
}
