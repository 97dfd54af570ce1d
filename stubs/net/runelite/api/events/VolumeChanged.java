// Stand-in for the host's API type net.runelite.api.events.VolumeChanged: only the members this client uses.
package net.runelite.api.events;

/**
 * Posted when one of the volume settings changes.
 */
public class VolumeChanged {
	/**
	 * Which volume changed.
	 */
	public enum Type {
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	@Override
	public String toString() {
		return "VolumeChanged(type=" + type + ")";
	}
}
