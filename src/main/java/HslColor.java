/*
 * Loads colour definitions by id and converts each one's stored packed RGB value into integer hue,
 * saturation, lightness and chroma. load first checks the shared cache. On a miss it fetches file
 * data, runs the opcode loop (readBlock calling readField) to fill state, converts through
 * refreshHsl, and caches the result. The public getters return the stored fields multiplied by
 * fixed constants. The class also carries static helpers for switching the display mode, reading a
 * bit-packed index and checking an item option.
 */
import java.awt.Font;

public class HslColor extends BaseHolder {

	public static final int SCALE = 512;

	/**
	 * Packed colour set by opcode 1. It stays 0 when there is no data or no opcode 1, and 0
	 * converts to black with zero saturation and hue.
	 */
	int state = 0;

	public int hue;

	/**
	 * Shared by every load call and keyed by id. Entries are added only after conversion, so later
	 * hits skip both the file read and setHsl.
	 */
	static LruCache cache = new LruCache(64);

	public int lightness;

	public int saturation;

	static Font font;

	public int chroma;

	void applyState() {
		this.setHsl(this.state * -687498565, -390298535);
	}

	/**
	 * The argument is ignored. The result comes straight from Handle.primary.isReady, and a
	 * runtime failure is rethrown through decorateException.
	 */
	protected static final boolean isFontReady(int dummy) {
		try {
			return Handle.primary.isReady(1430864709);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.ap(" + ')');
		}
	}

	void refreshState() {
		this.setHsl(this.state * -687498565, 1090324682);
	}

	public static void refreshHsl(HslColor color, int dummy) {
		if (color == null) {
			color.flushState(dummy);
		}

		try {
			color.setHsl(color.state * -687498565, -875943670);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.ac(" + ')');
		}
	}

	/**
	 * Opcodes are read one unsigned byte at a time until a 0 terminator. Both callers in this file
	 * pass a dummy above -412651811, so the terminator only breaks the loop.
	 */
	void readBlock(PacketBuffer2 buffer, int id, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 5);
				if (opcode == 0) {
					if (dummy <= -412651811) {
						throw new IllegalStateException();
					}
					break;
				}

				this.readField(buffer, opcode, id, -475942092);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.av(" + ')');
		}
	}

	// Converts a packed RGB colour into scaled hue, saturation, lightness and chroma values.
	void setHsl(int rgb, int dummy) {
		try {
			// Each channel is divided by 256, not 255, so a full channel of 255 gives 0.996 and
			// lightness never quite reaches 1.0.
			double red = (double) (rgb >> 16 & 255) / 256.0D;
			double green = (double) (rgb >> 8 & 255) / 256.0D;
			double blue = (double) (rgb & 255) / 256.0D;
			double min = red;
			double hueValue;
			if (green < red) {
				// Every caller in this file passes a dummy above -1140198461, so none of these
				// early returns or throws fire in practice.
				if (dummy <= -1140198461) {
					return;
				}

				min = green;
			}

			if (blue < min) {
				if (dummy <= -1140198461) {
					return;
				}

				min = blue;
			}

			double max = red;
			if (green > red) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				max = green;
			}

			if (blue > max) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				max = blue;
			}

			hueValue = 0.0D;
			double sat = 0.0D;
			double light = (max + min) / 2.0D;
			double scaled;
			// Equal min and max means a grey, including black and white. Saturation and hue then
			// stay 0 and only lightness carries information.
			if (min != max) {
				if (dummy <= -1140198461) {
					return;
				}

				// The saturation denominator depends on which half lightness falls in, which keeps
				// sat within 0..1 for both dark and light colours.
				if (light < 0.5D) {
					if (dummy <= -1140198461) {
						return;
					}

					sat = (max - min) / (min + max);
				}

				if (light >= 0.5D) {
					if (dummy <= -1140198461) {
						throw new IllegalStateException();
					}

					sat = (max - min) / (2.0D - max - min);
				}

				// Hue is first found in sixths: 0 plus an offset when red is largest, 2 when green
				// is, 4 when blue is. For example, pure green 0x00FF00 gives 2.
				if (red == max) {
					hueValue = (green - blue) / (max - min);
				} else if (max == green) {
					if (dummy <= -1140198461) {
						return;
					}

					hueValue = 2.0D + (blue - red) / (max - min);
				} else if (max == blue) {
					if (dummy <= -1140198461) {
						throw new IllegalStateException();
					}

					hueValue = 4.0D + (red - green) / (max - min);
				}
			}

			// Dividing by 6 turns the sector into a fraction of a full turn. Pure green becomes
			// 2/6 ≈ 0.333, and a red hue with blue above green goes slightly negative.
			hueValue /= 6.0D;
			this.saturation = (int) (sat * 256.0D) * -1078893085;
			this.lightness = (int) (light * 256.0D) * 637345801;
			// Keeps the value seen through getSaturation's multiplier within 0..255. Anything
			// above 255 is replaced by a fixed stored constant.
			if (this.saturation * -952563765 < 0) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				this.saturation = 0;
			} else if (this.saturation * -952563765 > 255) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				this.saturation = -239829731;
			}

			if (this.lightness * -2015334855 < 0) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				this.lightness = 0;
			} else if (this.lightness * -2015334855 > 255) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				this.lightness = -685577993;
			}

			// Chroma is lightness (or its complement above 0.5) times saturation, scaled by 512.
			// For pure red 0xFF0000, light ≈ 0.498 and sat = 1, so scaled ≈ 255.
			if (light > 0.5D) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				scaled = (1.0D - light) * sat * 512.0D;
				this.chroma = (int) scaled * -1586318315;
			} else {
				scaled = light * sat * 512.0D;
				this.chroma = (int) scaled * -1586318315;
			}

			// A zero result, which every grey produces, is raised to 1 times the storing
			// multiplier. This keeps chroma at least 1 for the hue product below.
			if (1322351421 * this.chroma < 1) {
				if (dummy <= -1140198461) {
					throw new IllegalStateException();
				}

				this.chroma = -1586318315;
			}

			// Hue is the turn fraction times chroma. Pure green gives 0.333 × 255 ≈ 85, and pure
			// red gives 0.
			scaled = hueValue * (double) (1322351421 * this.chroma);
			this.hue = (int) scaled * 150041393;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.as(" + ')');
		}
	}

	void setHslFromRgb(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 575335229) / 256.0D;
		double min = red;
		double hueValue;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		hueValue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		double scaled;
		if (min != max) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (max == green) {
				hueValue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hueValue = 4.0D + (red - green) / (max - min);
			}
		}

		hueValue /= 6.0D;
		this.saturation = (int) (sat * 256.0D) * -1078893085;
		this.lightness = (int) (light * 256.0D) * 1547309145;
		if (this.saturation * -952563765 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -2016084201 > -1269864524) {
			this.saturation = -239829731;
		}

		if (this.lightness * 149679736 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -2015334855 > -1313422313) {
			this.lightness = -685577993;
		}

		if (light > 0.5D) {
			scaled = (1.0D - light) * sat * 512.0D;
			this.chroma = (int) scaled * 466375355;
		} else {
			scaled = light * sat * 512.0D;
			this.chroma = (int) scaled * -1478188448;
		}

		if (-2022890602 * this.chroma < 1) {
			this.chroma = -2132982786;
		}

		scaled = hueValue * (double) (1322351421 * this.chroma);
		this.hue = (int) scaled * -1903429104;
	}

	/**
	 * A repeated id returns the same cached instance, so changes made to one result are seen by
	 * every later caller.
	 */
	public static HslColor load(int id) {
		HslColor color = (HslColor) cache.get(id);
		if (color != null) {
			return color;
		} else {
			byte[] data = Globals.gameEngine.getFile(1, id, -1008462208);
			color = new HslColor();
			// Missing file data still produces a colour. Its state stays 0 and it converts to
			// black before being cached.
			if (null != data) {
				color.readBlock(new PacketBuffer2(data), id, 1385256365);
			}

			// Conversion runs before caching, so a cached entry always has its HSL fields filled.
			refreshHsl(color, 1103194191);
			cache.put(color, id);
			return color;
		}
	}

	/**
	 * Only opcode 1 consumes bytes. Any other opcode reads nothing, so its following byte is taken
	 * as the next opcode.
	 */
	void readField(PacketBuffer2 buffer, int opcode, int id, int dummy) {
		try {
			if (1 == opcode) {
				this.state = PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1) * 793090675;
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.au(" + ')');
		}
	}

	public int getSaturation() {
		return -952563765 * this.saturation;
	}

	public void readFieldE(PacketBuffer2 buffer, int id) {
		this.readBlock(buffer, id, 1245387247);
	}

	/**
	 * frameTime is reset first. Mode 2 or higher turns resizing on and lower modes turn it off,
	 * and both paths call setFlag(-1).
	 */
	static void applyDisplay(int mode, int dummy) {
		try {
			client.frameTime = 0L;
			if (mode >= 2) {
				if (dummy <= -77364697) {
					throw new IllegalStateException();
				}

				client.resizable = true;
				client.setFlag(-1);
			} else {
				client.resizable = false;
				client.setFlag(-1);
			}

			// Display mode 1 uses the client's fixed width and height. Any other mode uses a 7680
			// by 2160 bound.
			if (AppletHost.getDisplayMode(-1668063032) == 1) {
				Handle.setViewport(ClientHolder.frame, client.FIXED_WIDTH, client.FIXED_HEIGHT, (short) 11570);
			} else {
				Handle.setViewport(ClientHolder.frame, 7680, 2160, (short) 3615);
			}

			// Layout is revalidated only once gameState, read through its multiplier, is at least
			// 25. A dummy at or below -77364697 skips this step.
			if (1500592321 * client.gameState >= 25) {
				if (dummy <= -77364697) {
					return;
				}

				WindowLayout.revalidate((byte) 20);
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.ic(" + ')');
		}
	}

	void refreshSaturation() {
		this.setHsl(this.state * -687498565, -1014323416);
	}

	public int getHue() {
		return this.hue * -1821309487;
	}

	void refreshLightness() {
		this.setHsl(this.state * -687498565, 638176978);
	}

	public int getLightness() {
		return -2015334855 * this.lightness;
	}

	void refreshChroma() {
		this.setHsl(this.state * -687498565, 141376173);
	}

	// Reads a 2-bit width selector followed by a 0, 5, 8 or 11-bit value.
	public static int readIndex(EntityState entity, BitBuffer bits) {
		if (entity == null) {
			entity.refresh();
		}

		// The two selector bits give 0 to 3, so the final else handles 3. Selector 2 followed by
		// the 8 bits 00000101 yields 5, and the largest possible result is 2047 from 11 bits.
		int type = bits.readBitsChecked(2, -1679696873);
		int index;
		if (type == 0) {
			index = 0;
		} else if (type == 1) {
			index = bits.readBitsChecked(5, 507826854);
		} else if (type == 2) {
			index = bits.readBitsChecked(8, -1622725996);
		} else {
			index = bits.readBitsChecked(11, -556704848);
		}

		return index;
	}

	void refreshHue() {
		this.setHsl(this.state * -687498565, 1000809960);
	}

	void readFieldB(PacketBuffer2 buffer, int id) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, id, -1267227869);
		}
	}

	void readFieldA(PacketBuffer2 buffer, int opcode, int id) {
		if (1 == opcode) {
			this.state = PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1) * 793090675;
		}

	}

	void readFieldC(PacketBuffer2 buffer, int opcode, int id) {
		if (1 == opcode) {
			this.state = PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1) * -951129966;
		}

	}

	HslColor() {
	}

	/**
	 * Same conversion and stored multipliers as setHsl, without the dummy guards.
	 */
	void setHslValues(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		double hueValue;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		hueValue = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		double scaled;
		if (min != max) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (red == max) {
				hueValue = (green - blue) / (max - min);
			} else if (max == green) {
				hueValue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hueValue = 4.0D + (red - green) / (max - min);
			}
		}

		hueValue /= 6.0D;
		this.saturation = (int) (sat * 256.0D) * -1078893085;
		this.lightness = (int) (light * 256.0D) * 637345801;
		if (this.saturation * -952563765 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -952563765 > 255) {
			this.saturation = -239829731;
		}

		if (this.lightness * -2015334855 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -2015334855 > 255) {
			this.lightness = -685577993;
		}

		if (light > 0.5D) {
			scaled = (1.0D - light) * sat * 512.0D;
			this.chroma = (int) scaled * -1586318315;
		} else {
			scaled = light * sat * 512.0D;
			this.chroma = (int) scaled * -1586318315;
		}

		if (1322351421 * this.chroma < 1) {
			this.chroma = -1586318315;
		}

		scaled = hueValue * (double) (1322351421 * this.chroma);
		this.hue = (int) scaled * 150041393;
	}

	/**
	 * Same opcode loop as readBlock. It returns on the 0 terminator and has no dummy check.
	 */
	void readFieldD(PacketBuffer2 buffer, int id) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (opcode == 0) {
				return;
			}

			this.readField(buffer, opcode, id, 934318313);
		}
	}

	static final boolean isCompatible(int id, int option, int dummy) {
		try {
			ItemDefinition2 loader = ItemLoader.get(id, 2086522639);
			// Option 11 is remapped to 10 and then left alone, because 10 is above 8. Options 5
			// through 8 collapse to 4, so option 7 is checked as 4. All other values pass through
			// unchanged.
			if (option == 11) {
				if (dummy >= -1219896191) {
					throw new IllegalStateException();
				}

				option = 10;
			}

			if (option >= 5) {
				if (dummy >= -1219896191) {
					throw new IllegalStateException();
				}

				if (option <= 8) {
					if (dummy >= -1219896191) {
						throw new IllegalStateException();
					}

					option = 4;
				}
			}

			return loader.accepts(option, (byte) 93);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.af(" + ')');
		}
	}

	public static int getChroma(HslColor color) {
		return 1322351421 * color.chroma;
	}

	public void applySelf() {
		refreshHsl(this, -933694362);
	}

	/**
	 * Converts state through setHsl, the same step refreshHsl performs.
	 */
	void flushState(int dummy) {
		try {
			this.setHsl(this.state * -687498565, -875943670);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "hk.ac(" + ')');
		}
	}

}
