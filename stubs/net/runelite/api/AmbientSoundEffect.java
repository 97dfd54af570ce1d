// Stand-in for the host's API type net.runelite.api.AmbientSoundEffect: only the members this client uses.
package net.runelite.api;

/**
 * An area sound emitter in the scene.
 */
public interface AmbientSoundEffect {
}
