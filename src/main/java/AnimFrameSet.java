/**
 * Parses one animation frame from bytes against a FrameGroup skeleton into X, Y and Z values for
 * selected skeleton groups. A flag reader yields a group count and one mask byte per group, while
 * a value reader yields the numbers each mask selects; entries collect in static scratch arrays
 * shared by every instance, then get copied into instance arrays sized to the entry count.
 */
public class AnimFrameSet {
	FrameGroup skeleton = null;
	static int[] deltaX;
	static int[] deltaY;
	int[] transformX;
	/**
	 * Shared scratch space for all instances; a frame producing more than 500 entries indexes past
	 * it and throws.
	 */
	static int[] groupIndices = new int[500];
	/**
	 * Stays -1 unless the constructor finishes; it can then exceed the number of masked groups
	 * because of inserted entries.
	 */
	int groupCount = -1;
	int[] groupIds;
	static int[] deltaZ;
	int[] transformY;
	int[] transformZ;
	boolean hasFrameGroup5 = false;

	static {
		deltaX = new int[500];
		deltaY = new int[500];
		deltaZ = new int[500];
	}

	AnimFrameSet(byte[] data, FrameGroup skeleton) {
		this.skeleton = skeleton;
		PacketBuffer2 flagBuffer = new PacketBuffer2(data);
		PacketBuffer2 valueBuffer = new PacketBuffer2(data);
		flagBuffer.position = 1889248522;
		int count = flagBuffer.readUnsignedByte((byte) 5);
		int lastGroup = -1;
		int total = 0;
		// The value reader's position is derived from the flag reader's position plus count, so
		// value reads start apart from the mask bytes.
		valueBuffer.position = (flagBuffer.position * -602712499 + count) * 944624261;

		for (int group = 0; group < count; ++group) {
			int mask = flagBuffer.readUnsignedByte((byte) 5);
			// A zero mask gives the group no entry at all.
			if (mask > 0) {
				// Before a masked group whose type isn't 0, the nearest type-0 group above
				// lastGroup is inserted once with zero values. For types [0,0,2] with only group 2
				// masked, group 1 becomes entry 0 and group 2 entry 1.
				if (this.skeleton.types[group] != 0) {
					for (int previous = group - 1; previous > lastGroup; --previous) {
						if (this.skeleton.types[previous] == 0) {
							groupIndices[total] = previous;
							deltaX[total] = 0;
							deltaY[total] = 0;
							deltaZ[total] = 0;
							++total;
							break;
						}
					}
				}

				groupIndices[total] = group;
				int defaultValue = 0;
				// Axes absent from the mask default to 0, or 128 for type 3: mask 5 on a type-3
				// group reads X and Z and sets Y to 128.
				if (this.skeleton.types[group] == 3) {
					defaultValue = 128;
				}

				if ((mask & 1) != 0) {
					deltaX[total] = valueBuffer.readSmart(103299104);
				} else {
					deltaX[total] = defaultValue;
				}

				if ((mask & 2) != 0) {
					deltaY[total] = valueBuffer.readSmart(1196169362);
				} else {
					deltaY[total] = defaultValue;
				}

				if ((mask & 4) != 0) {
					deltaZ[total] = valueBuffer.readSmart(1199588156);
				} else {
					deltaZ[total] = defaultValue;
				}

				lastGroup = group;
				++total;
				if (this.skeleton.types[group] == 5) {
					this.hasFrameGroup5 = true;
				}
			}
		}

		// A mismatch throws before any instance array is set, leaving groupCount at -1.
		if (valueBuffer.position * -602712499 != data.length) {
			throw new RuntimeException();
		} else {
			this.groupCount = total;
			this.groupIds = new int[total];
			this.transformX = new int[total];
			this.transformY = new int[total];
			this.transformZ = new int[total];

			for (int i = 0; i < total; ++i) {
				this.groupIds[i] = groupIndices[i];
				this.transformX[i] = deltaX[i];
				this.transformY[i] = deltaY[i];
				this.transformZ[i] = deltaZ[i];
			}

			flagBuffer.position = valueBuffer.position * 1;
		}
	}

	/**
	 * Returns the sink's value at the first point minus its value at the second.
	 */
	public static int computeDelta(EventSink sink, int x1, int y1, int z1, int x2, int y2, int z2) {
		if (sink == null) {
			sink.prepare(x1, x1, x1);
		}

		return sink.getValue(x1, y1, z1) - sink.getValue(x2, y2, z2);
	}
}
