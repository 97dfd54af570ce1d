// Stand-in for the host's API type net.runelite.api.BufferProvider: only the members this client uses.
package net.runelite.api;

/**
 * A frame buffer of ARGB pixels.
 */
public interface BufferProvider {
	int[] getPixels();

	int getWidth();

	int getHeight();
}
