// Stand-in for the host's API type net.runelite.api.MainBufferProvider: only the members this client uses.
package net.runelite.api;

/**
 * The frame buffer that is shown on the client's canvas.
 */
public interface MainBufferProvider extends BufferProvider {
}
