/*
 * Loads item definitions by id from the static archive and keeps them in a shared cache, and also
 * holds a mouse handler for a widget area that drives camera zoom and camera movement. getItem,
 * loadItem and fetchItem follow the same path: a cache hit is returned directly; otherwise
 * archive.readGroup is called with 19 and the id, and the bytes are decoded into a new definition
 * that is then cached. Decoding reads one unsigned byte per opcode until a zero. Opcode 2 sets
 * members, and no opcode reads any payload bytes.
 */
import com.google.common.primitives.Doubles;

import net.runelite.api.Perspective;

public class ItemDefinition extends BaseHolder {

	static final int VALUE_2 = 2;

	static final int VALUE_1076101519 = 1076101519;

	public static Archive archive;

	/**
	 * Shared by getItem, loadItem and fetchItem, keyed by item id, and emptied by the four
	 * clearing methods; its put takes the value before the key.
	 */
	static LruCache cache = new LruCache(64);

	static Drawer sharedCache;

	public boolean members;

	ItemDefinition() {
		this.members = false;
	}

	/**
	 * Stops only on a zero opcode. Every other byte goes to decodeOpcode, which reads nothing
	 * more, so the bytes 5, 2, 0 leave members true and stop after three reads.
	 */
	void decodeBody(PacketBuffer2 stream) {
		while (true) {
			int opcode;
			opcode = stream.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.decodeOpcode(stream, opcode, -1699098225);
		}
	}

	/**
	 * Same loop as decodeBody, except that the zero terminator throws IllegalStateException when
	 * flags is zero or positive. The three lookups pass -111, -8 and -84, so they return normally.
	 * Runtime exceptions are rewrapped with a location tag.
	 */
	void decodeAll(PacketBuffer2 stream, byte flags) {
		try {
			while (true) {
				int opcode = stream.readUnsignedByte((byte) 5);
				if (0 == opcode) {
					if (flags >= 0) {
						throw new IllegalStateException();
					}

					return;
				}

				this.decodeOpcode(stream, opcode, -1188285034);
			}
		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "hm.ac(" + ')');
		}
	}

	void decodeOpcode(PacketBuffer2 stream, int opcode, int adjustment) {
		try {
			if (2 == opcode) {
				this.members = true;
			}

		} catch (RuntimeException ex) {
			throw SolverMode.decorateException(ex, "hm.av(" + ')');
		}
	}

	void decodeFlag(PacketBuffer2 stream, int flag) {
		if (2 == flag) {
			this.members = true;
		}

	}

	void decodeBlock(PacketBuffer2 stream) {
		while (true) {
			int opcode;
			opcode = stream.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			this.decodeOpcode(stream, opcode, 179990575);
		}
	}

	/**
	 * A miss builds a default definition and caches it even when the archive returns null. A
	 * missing id then resolves from the cache to a non-members definition without another read,
	 * until the entry leaves the cache.
	 */
	public static ItemDefinition getItem(int itemId) {
		ItemDefinition definition = (ItemDefinition) cache.get(itemId);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			data = archive.readGroup(19, itemId, -742480421);
			definition = new ItemDefinition();
			if (data != null) {
				definition.decodeAll(new PacketBuffer2(data), (byte) -111);
			}

			cache.put(definition, itemId);
			return definition;
		}
	}

	/**
	 * Same path as getItem, with different constant arguments.
	 */
	public static ItemDefinition loadItem(int itemId) {
		ItemDefinition definition = (ItemDefinition) cache.get(itemId);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			data = archive.readGroup(19, itemId, 905046025);
			definition = new ItemDefinition();
			if (data != null) {
				definition.decodeAll(new PacketBuffer2(data), (byte) -8);
			}

			cache.put(definition, itemId);
			return definition;
		}
	}

	public static void decodeInto(ItemDefinition instance, PacketBuffer2 stream) {
		if (instance == null) {
			instance.decodeBody(stream);
		} else {
			while (true) {
				int opcode;
				opcode = stream.readUnsignedByte((byte) 5);
				if (0 == opcode) {
					return;
				}

				instance.decodeOpcode(stream, opcode, -465827756);
			}
		}
	}

	/**
	 * All four of these methods do the same thing: they pass the shared item cache to
	 * LruCache.clear.
	 */
	public static void emptyCache() {
		LruCache.clear(cache);
	}

	public static void resetCache() {
		LruCache.clear(cache);
	}

	public static void clearCache() {
		LruCache.clear(cache);
	}

	public static void flushCache() {
		LruCache.clear(cache);
	}

	public static ItemDefinition fetchItem(int itemId) {
		ItemDefinition definition = (ItemDefinition) cache.get(itemId);
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			data = archive.readGroup(19, itemId, -588178322);
			definition = new ItemDefinition();
			if (data != null) {
				definition.decodeAll(new PacketBuffer2(data), (byte) -84);
			}

			cache.put(definition, itemId);
			return definition;
		}
	}

	/**
	 * Acts only while client.minimapState times its constant is 0 or 3 and no menu is open.
	 * Without a click it handles wheel zoom over the rectangle at x, y sized by the actor; with a
	 * click it needs a hit on the actor's sprite mask.
	 */
	static final void handleMenuInput(Actor2 actor, int x, int y, int dummy) {
		if ((client.minimapState * -1178249461 == 0 || client.minimapState * -1178249461 == 3) && !ClientHolder.client.isMenuOpen()) {
			int button = ClientInput.clickState * -570635915;
			if (button == 0) {
				int direction = client.mouseWheelRotation * 1650377937;
				if (client.zoomEnabled && direction != 0) {
					boolean inside;
					if (ClientInput.mouseX * 1356785139 < x || ClientInput.mouseY * -1953188989 < y || ClientInput.mouseX * 1356785139 >= actor.getWidth() + x || ClientInput.mouseY * -1953188989 >= actor.getHeight() + y) {
						inside = false;
					} else {
						inside = true;
					}

					if (inside) {
						// Zoom moves 0.25 per wheel step against the rotation sign and is clamped
						// to 2..8. Zoom 4.0 with direction 2 becomes 3.5, and zoom 2.1 with
						// direction 1 becomes 2.0.
						client.cameraZoom = Doubles.constrainToRange(client.cameraZoom + (double) (-direction) * 0.25D, 2.0D, 8.0D);
					}
				}
			} else {
				SpriteMask widget = Actor2.getSpriteMask(actor, GameState.interfaceLoader, true, 0);
				if (widget == null) {
					return;
				}

				int relativeMouseX = ClientInput.clickX * -134735055 - x;
				int relativeMouseY = ClientInput.clickY * 2120075361 - y;

				if (!widget.contains(relativeMouseX, relativeMouseY)) {
					return;
				}

				// Button 1, and button 4 when ClientFlags.inputBlocked is false, take the else
				// branch. Button 2 resets zoom to 4.0 and clears the click.
				if (button != 1 && (ClientFlags.inputBlocked || button != 4)) {
					if (button == 2) {
						client.cameraZoom = 4.0D;
						ClientInput.clickState = 0 * -657129763;
					}
				} else {
					EnumType option = client.worldView.getOption(-1);
					if (option == EnumType.EMPTY) {
						relativeMouseX -= widget.getWidth() / 2;
						relativeMouseY -= widget.getHeight() / 2;
						int yawIndex = client.cameraYaw * 2141292215 & 2047;
						int sin = Perspective.SINE[yawIndex];
						int cos = Perspective.COSINE[yawIndex];
						// rotate the click offset by the camera yaw
						int rotatedX = cos * relativeMouseX + relativeMouseY * sin >> 16;
						// As with rotatedX, the sum is formed before the right shift by 16, which
						// removes the 65536 scale of the Perspective tables.
						int rotatedY = relativeMouseY * cos - sin * relativeMouseX >> 16;
						float zoomFactor = (float) client.cameraZoom / 128.0F;
						// The shift by 7 applies to the whole sum. At zoom 4.0 the factor is
						// 4/128, so a rotated offset of 10 adds 320 to the scaled cameraX before
						// the shift; the Z offset is subtracted instead.
						client.moveCamera(client.cameraX * 2107480755 + (int) ((float) rotatedX / zoomFactor) >> 7, client.cameraZ * -139590033 - (int) ((float) rotatedY / zoomFactor) >> 7, relativeMouseX, relativeMouseY);
						return;
					}

					if (option == EnumType.ONE) {
						int centerX = x + widget.getWidth() / 2;
						int centerY = y + widget.getHeight() / 2;
						int deltaX = ClientInput.mouseX * 1356785139 - centerX;
						int deltaY = ClientInput.mouseY * -1953188989 - centerY;
						double angle = Math.atan2((double) deltaY, (double) deltaX);
						int yaw = client.toAngle(angle);
						int cameraYaw = client.cameraYaw * 2141292215;
						// yaw relative to the camera, split into 16 steps
						int yawStep = (yaw - 512 - cameraYaw + 64 & 2047) / 128;
						// Subtracting 512 and the camera yaw, adding 64 and masking to 0..2047
						// before dividing by 128 gives a step from 0 to 15, with each step centred
						// on a multiple of 128. For example, yaw 700 at camera yaw 0 gives
						// (700-512+64)&2047 = 252, which is step 1.
						client.targetYaw = yawStep * -364963413;
						client.yawTimer = 30 * -974776387;
						client.setYawStep(yawStep);
					}
					return;
				}
			}

		}
	}

	/**
	 * Index of the option that a shift-click uses, or -1 for none. These definitions decode no
	 * options, so there is none.
	 */
	public int getShiftClickActionIndex() {
		return -1;
	}
}
