/**
 * An abstract base class that declares lifecycle hooks (reset, tick, update, close) and coordinate
 * methods for subclasses to supply. readValue simply forwards to getScaled. The static helpers
 * stand on their own: one decodes one tagged field of a MapElementDefinition from a PacketBuffer2,
 * one loads resources, one passes an event to a target, one multiplies scaled block dimensions,
 * and one redraws an interface layout. A redraw that finds its interface unloaded marks components
 * dirty instead.
 */
public abstract class AbstractHandler {

	public abstract void reset();

	public abstract void setMode(int mode);

	public abstract void clearState();

	public abstract void close();

	public abstract void tick();

	public static final int DEFAULT_COUNT = 46;

	static final int DEFAULT_CAPACITY = 128;

	AbstractHandler() {
	}

	public abstract int computeIndex(int first, int second);

	public int readValue(int first, int second) {
		// The result depends entirely on the subclass's getScaled, called with a fixed third
		// argument.
		return getScaled(first, second, 2018679037);
	}

	/**
	 * Reads the value of a single opcode from the buffer into the definition.
	 */
	public static void decodeField(MapElementDefinition definition, PacketBuffer2 buffer, int tag) {
		if (definition == null) {
			definition.loadModel(tag, tag);
		}
		// Each call handles one tag. Tags 5, 8, 18, 21 to 25 and 28 read bytes and keep nothing,
		// which keeps the buffer lined up for the next tag. Tag 16 and unlisted tags read nothing.
		if (tag == 1) {
			definition.spriteId = PacketBuffer2.readBigSmartStatic(buffer, -1485570143) * -1916387805;
		} else if (tag == 2) {
			definition.altSpriteId = PacketBuffer2.readBigSmartStatic(buffer, -921094893) * 1009665335;
		} else if (3 == tag) {
			definition.name = PacketBuffer2.readString(buffer, (byte) 13);
		} else if (4 == tag) {
			definition.iconSize = PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1) * -1637241737;
		} else if (tag == 5) {
			PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
		} else if (tag == 6) {
			definition.priority = buffer.readUnsignedByte((byte) 5) * -384129801;
		} else if (tag == 7) {
			int flags = buffer.readUnsignedByte((byte) 5);
			// Only two bits matter. If bit 0 is clear, the icon is hidden, and if bit 1 is set,
			// the element is interactive. For example, flags 2 gives showIcon false and
			// interactive true.
			if ((flags & 0x1) == 0) {
				definition.showIcon = false;
			}
			if ((flags & 0x2) == 2) {
				definition.interactive = true;
			}
		} else if (tag == 8) {
			buffer.readUnsignedByte((byte) 5);
		} else if (tag >= 10 && tag <= 14) {
			// Tags 10 to 14 fill action slots 0 to 4, so tag 12 writes actions[2].
			definition.actions[tag - 10] = PacketBuffer2.readString(buffer, (byte) 0);
		} else if (15 == tag) {
			int count = buffer.readUnsignedByte((byte) 5);
			// count is a number of points, each stored as two signed shorts. A count of 3 reads 6
			// shorts here and later 3 bytes into extraBytes.
			definition.coords = new int[count * 2];
			for (int index = 0; index < count * 2; index++) {
				definition.coords[index] = PacketBuffer2.readSignedShortStatic(buffer, 476011048);
			}
			// This int sits between the coordinates and the extra-value count and is
			// skipped.
			PacketBuffer2.readInt(buffer, (byte) 5);
			// The length comes from one unsigned byte, so there are 0 to 255 extra ints.
			definition.extraValues = new int[buffer.readUnsignedByte((byte) 5)];
			for (int index = 0; index < definition.extraValues.length; index++) {
				definition.extraValues[index] = PacketBuffer2.readInt(buffer, (byte) 5);
			}
			definition.extraBytes = new byte[count];
			for (int index = 0; index < count; index++) {
				definition.extraBytes[index] = PacketBuffer2.readByteStatic(buffer, 1668813833);
			}
		} else if (16 != tag) {
			if (17 == tag) {
				definition.label = PacketBuffer2.readString(buffer, (byte) 7);
			} else if (tag == 18) {
				PacketBuffer2.readBigSmartStatic(buffer, -1928642407);
			} else if (tag == 19) {
				definition.category = buffer.readUnsignedShort(1699884705) * 536348405;
			} else if (21 == tag) {
				PacketBuffer2.readInt(buffer, (byte) 5);
			} else if (22 == tag) {
				PacketBuffer2.readInt(buffer, (byte) 5);
			} else if (tag == 23) {
				buffer.readUnsignedByte((byte) 5);
				buffer.readUnsignedByte((byte) 5);
				buffer.readUnsignedByte((byte) 5);
			} else if (tag == 24) {
				PacketBuffer2.readSignedShortStatic(buffer, 1673397580);
				PacketBuffer2.readSignedShortStatic(buffer, 1284960363);
			} else if (25 == tag) {
				PacketBuffer2.readBigSmartStatic(buffer, -1902055098);
			} else if (28 == tag) {
				buffer.readUnsignedByte((byte) 5);
			} else if (tag == 29) {
				// The byte is matched by id against the values from ModeType.modes().
				definition.iconType = ((ModeType) ObjectLookup.findById(
						ModeType.modes(), buffer.readUnsignedByte((byte) 5)));
			} else if (tag == 30) {
				// Only these three StepMode values can be chosen.
				definition.renderMode = ((StepMode) ObjectLookup.findById(
						new StepMode[] { StepMode.SOUTH_MODE, StepMode.NORTH_MODE,
								StepMode.WEST_MODE },
						buffer.readUnsignedByte((byte) 5)));
			}
		}
	}

	public abstract void update();

	public abstract int getOffset(int first, int second);

	public abstract int getScaled(int first, int second, int key);

	public abstract int getWidth(int first, int second);

	public static void loadAssets(byte marker) {
		try {
			ResourceLoader.load(Resources.buffer);
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through decorateException with a context label added.
			throw SolverMode.decorateException(runtimeexception,
					("ky.al(" + ')'));
		}
	}

	public static boolean dispatchEvent(EventTarget mouseEvent, int x, int y,
			int width, int height, boolean consumed) {
		if (mouseEvent == null) {
			return mouseEvent.handleDefault(x, x, x, x, consumed);
		}
		// The target's own context is passed along with the coordinates and the consumed flag.
		return mouseEvent.dispatch(mouseEvent.context, x, y, width, height, consumed);
	}

	public static int getSize(BlockSize blockSize) {
		// The result is height times width, each first multiplied by a fixed constant.
		return (917467081 * blockSize.height * (-813622295 * blockSize.width));
	}

	static final void refreshLayout(int mode, int x, int y, int w, int h, int offsetX, int offsetY, int index, int tag) {
		try {
			// If the interface for this mode isn't loaded yet, nothing is drawn. Either one
			// component slot is marked dirty, or, when index is -1, slots 0 to 99 are.
			if (!GameState.interfaceLoader.load(mode, 1068039244)) {
				if (tag != -792903551) {
					return;
				}
				if (-1 != index) {
					if (tag != -792903551) {
						throw new IllegalStateException();
					}
					client.componentDirty[index] = true;
				} else {
					for (int slot = 0; slot < 100; slot++) {
						if (tag != -792903551) {
							return;
						}
						client.componentDirty[slot] = true;
					}
				}
				return;
			}
			// Clearing this first means a non-null value after the draw must come from this draw.
			// Those overlay components are then drawn at the overlay offsets and cleared again.
			OverlayState.components = null;
			InterfaceRenderer.draw(GameState.interfaceLoader.components[mode], 0,
					GameState.interfaceLoader.components[mode].length - 1, -1, -1, x, y, w, h,
					offsetX, offsetY, index, 899027973);
			if (OverlayState.components != null) {
				if (tag != -792903551) {
					throw new IllegalStateException();
				}
				InterfaceRenderer.draw(OverlayState.components, 0,
						OverlayState.components.length - 1, -1412584499,
						-1412584499, x, y, w, h, LayoutState.overlayX * -1427849025,
						ViewState.overlayY * -281831009, index, 899027973);
				OverlayState.components = null;
			}
		} catch (RuntimeException runtimeexception) {
			// As in loadAssets, the exception is rethrown with a context label.
			throw SolverMode.decorateException(runtimeexception,
					("ky.mh(" + ')'));
		}
	}
}
