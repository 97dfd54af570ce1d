/**
 * Holds a keyframe curve read from a buffer and answers frame and value lookups along an integer
 * position axis. A loader (loadCurve, loadFrames or loadFramesAlt) reads a frame count, a version
 * byte, two interpolation modes, a looping flag and the CurvePoints, and links each point to the
 * next. While segments is present, indexOf and its static twins binary-search the frames by
 * position and cache the hit in cursor. rebuild, rebuildCache or computeSamples then sample the
 * curve once per integer position into samples, drop segments and record the values just outside
 * the range. From then on only the sample getters work, and the frame lookups need segments still
 * present.
 */
public class Constants {

	public static SocialManager defaultTable;
	static final int SAMPLE_STEP = 5;

	/**
	 * Returned by getValueOrDefault for positions past the end, where the other getters return
	 * lastValue instead.
	 */
	float scale;
	/**
	 * Kept in scaled form and read through getEndIndex, which applies the matching multiplier;
	 * startIndex is read the same way through getStartIndex.
	 */
	int endIndex;
	/**
	 * Set true whenever a lookup moves cursor to a different frame; nothing in this class clears
	 * it.
	 */
	boolean changed = true;
	boolean dirty;
	boolean looping;
	boolean visible;
	float threshold;
	float tolerance;
	float baseValue;
	float bias;

	float weight;

	/**
	 * Returned by getValueOrDefault for positions before the start, where the other getters return
	 * firstValue.
	 */
	float minValue;
	float offsetX;
	float offsetY;
	float offsetZ;
	int startIndex;
	/**
	 * Values that the rebuild methods sample one position before the start and one position after
	 * the end; the getters return them for any position outside the table.
	 */
	float firstValue;
	float lastValue;
	InterpolationMode curveType;
	InterpolationMode interpolationMode;
	/**
	 * Frames in ascending position order, each linked to its successor through next; the rebuild
	 * methods set this to null.
	 */
	CurvePoint[] segments;
	/**
	 * One sample per integer position from start to end inclusive, so index 0 is the start
	 * position.
	 */
	float[] samples;
	/**
	 * The last frame a lookup found, in scaled form; 0 stays 0 under any multiplier, so the first
	 * lookup tests frame 0 first.
	 */
	int cursor = 0;

	Constants() {
	}

	/**
	 * End minus start; for a start of 5 and an end of 9 this gives 4, one less than the number of
	 * samples.
	 */
	int getSegmentCount() {
		return this.getEndIndex(-1734831082) - this.getStartIndex(this, 1848584433);
	}
	/**
	 * Counts frames, and returns 0 once a rebuild has set segments to null.
	 */
	int getPointCount() {
		if (null == this.segments)
			return 0;
		return this.segments.length;
	}
	/**
	 * Reads an unsigned short count, a version byte passed to TileAttributes.checkVersion, a byte
	 * mapped through loadFallback, a byte looked up in InterpolationMode, a looping byte where any
	 * nonzero value is true, and then count points, and returns count. An unknown mode id falls
	 * back to DEFAULT; any i other than 1842642305 throws on that fallback or once the point loop
	 * runs.
	 */
	int loadCurve(PacketBuffer2 buffer, int type, int i) {
		try {
			int count = buffer.readUnsignedShort(666229211);
			int versionCode = buffer.readUnsignedByte((byte) 5);
			TileAttributes.checkVersion(versionCode, 676319445);
			this.interpolationMode = SessionController.loadFallback(buffer.readUnsignedByte((byte) 5), -710112431);
			int interpolationType = buffer.readUnsignedByte((byte) 5);
			InterpolationMode interpolationEnum = (InterpolationMode)ObjectLookup.findById(InterpolationMode.values(), interpolationType);
			if (interpolationEnum == null) {
				if (i != 1842642305)
					throw new IllegalStateException();
				interpolationEnum = InterpolationMode.DEFAULT;
			}
			
			InterpolationMode resolvedType = interpolationEnum;
			this.curveType = resolvedType;
			this.looping = buffer.readUnsignedByte((byte) 5) != 0;
			this.segments = new CurvePoint[count];
			CurvePoint previousPoint = null;
			// Chaining each new point to the previous one leaves the last point's next null, which
			// indexOf treats as a frame with no upper bound.
			for (int idx = 0; idx < count; idx++) {
				if (i != 1842642305)
					throw new IllegalStateException();
				CurvePoint curvePoint = new CurvePoint();
				curvePoint.readFrom(buffer, type, 441301286);
				this.segments[idx] = curvePoint;
				if (null != previousPoint) {
					if (i != 1842642305)
						throw new IllegalStateException();
					previousPoint.next = curvePoint;
				}
				previousPoint = curvePoint;
			}
			return count;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.al(" + ')');
		}
	}
	int getCount() {
		if (null == this.segments)
			return 0;
		return this.segments.length;
	}
	/**
	 * Returns the frame whose span holds the position, or null when indexOf gives -1; it
	 * dereferences segments, so it fails after a rebuild.
	 */
	CurvePoint frameAtValue(float positionValue) {
		int index = this.indexOf(positionValue, 2145323161);
		if (index >= 0 && index < this.segments.length)
			return this.segments[index];
		return null;
	}
	CurvePoint findFrame(float positionValue) {
		int index = this.indexOf(positionValue, 370557605);
		if (index >= 0 && index < this.segments.length)
			return this.segments[index];
		return null;
	}
	/**
	 * Frame k matches when its position is at most targetValue and either it has no next frame or
	 * the next frame's position is above the target. The cached cursor is tested first, so
	 * repeated lookups in one span skip the search. Targets outside the stored start to end range
	 * return -1. A mode of 16711935 or less throws on most paths.
	 */
	int indexOf(float targetValue, int mode) {
		try {
			if (this.cursor * -470606337 >= 0) {
				if (mode <= 16711935)
					throw new IllegalStateException();
				if (this.segments[this.cursor * -470606337].index * -1696998483 <= targetValue) {
					if (mode <= 16711935)
						throw new IllegalStateException();
					if (null == this.segments[-470606337 * this.cursor].next)
						return this.cursor * -470606337;
					if (this.segments[-470606337 * this.cursor].next.index * -1696998483 > targetValue) {
						if (mode <= 16711935)
							throw new IllegalStateException();
						return this.cursor * -470606337;
					}
				}
			}
			if (!(targetValue < this.getStartIndex(this, -223762701))) {
				if (mode <= 16711935)
					throw new IllegalStateException();
				if (!(targetValue > this.getEndIndex(-1023445077))) {
					int totalCount = countOf(this, (byte) 93);
					int resultIndex = -470606337 * this.cursor;
					// binary search for the segment containing the value; the hit is cached in cursor
					search: {
						// Example with frames at positions 0, 10, 20 and 30 and a target of 25:
						// the check at index 1 (position 10) moves min to 2, then the check at
						// index 2 (position 20) sees 25 below 30 and picks frame 2. A target equal
						// to a frame's position picks that frame.
						if (totalCount > 0) {
							int min = 0;
							int max = totalCount - 1;
							do {
								int checkIndex = max + min >> 1;
								if (targetValue < this.segments[checkIndex].index * -1696998483) {
									if (mode <= 16711935)
										throw new IllegalStateException();
									if (targetValue > this.segments[checkIndex - 1].index * -1696998483) {
										if (mode <= 16711935)
											throw new IllegalStateException();
										resultIndex = checkIndex - 1;
										break search;
									}
									max = checkIndex - 1;
								} else {
									if (!(targetValue > this.segments[checkIndex].index * -1696998483)) {
										resultIndex = checkIndex;
										break search;
									}
									if (mode <= 16711935)
										throw new IllegalStateException();
									if (targetValue < this.segments[checkIndex + 1].index * -1696998483) {
										if (mode <= 16711935)
											throw new IllegalStateException();
										resultIndex = checkIndex;
										break search;
									}
									min = checkIndex + 1;
								}
							} while (min <= max);
							if (mode <= 16711935)
								throw new IllegalStateException();
						}
					}
					// The cursor is written only when the frame changes, so changed marks an
					// actual move and not every lookup.
					if (resultIndex != this.cursor * -470606337) {
						if (mode <= 16711935)
							throw new IllegalStateException();
						this.cursor = resultIndex * -1400315393;
						this.changed = true;
					}
					return -470606337 * this.cursor;
				}
				if (mode <= 16711935)
					throw new IllegalStateException();
			}
			return -1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.ah(" + ')');
		}
	}
	/**
	 * Allocates getSize+1 samples and fills each from CurveSampler.sample, then drops segments and
	 * samples the positions just outside the range. With start 5 and end 9 the table covers 5..9
	 * in five entries, and the edge values come from positions 4 and 10. Any mode of 1 or more
	 * throws once the loop runs.
	 */
	void rebuild(byte mode) {
		try {
			this.startIndex = -1900299943 * this.segments[0].index;
			this.endIndex = this.segments[countOf(this, (byte) 53) - 1].index * -1140748767;
			this.samples = new float[this.getSize((byte) -56) + 1];
			int index = this.getStartIndex(this, 956175984);
			while (index <= this.getEndIndex(-1967127413)) {
				if (mode >= 1)
					throw new IllegalStateException();
				this.samples[index - this.getStartIndex(this, -612072543)] = CurveSampler.sample(this, index, -1214992905);
				index++;
			}
			// From here on indexOf and the frame getters dereference a null segments, so only the
			// sample getters are usable.
			this.segments = null;
			this.firstValue = CurveSampler.sample(this, this.getStartIndex(this, -1781524724) - 1, -1214992905);
			this.lastValue = CurveSampler.sample(this, this.getEndIndex(-1269817790) + 1, -1214992905);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.ab(" + ')');
		}
	}
	/**
	 * Clamps like getValueAtPosition, except that a check of 8 or less throws for a position below
	 * the start.
	 */
	public float valueAtChecked(int index, byte check) {
		try {
			if (index < this.getStartIndex(this, -1320104147)) {
				if (check <= 8)
					throw new IllegalStateException();
				return this.firstValue;
			}
			if (index > this.getEndIndex(-1091965194))
				return this.lastValue;
			return this.samples[index - this.getStartIndex(this, -742541355)];
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.ac(" + ')');
		}
	}
	/**
	 * Example with start 5 and end 9: position 3 gives firstValue, 7 gives samples[2], and 12
	 * gives lastValue. It needs samples built by a rebuild.
	 */
	public float getValueAtPosition(int position) {
		if (position < this.getStartIndex(this, 717714235))
			return this.firstValue;
		if (position > this.getEndIndex(-1739139820))
			return this.lastValue;
		return this.samples[position - this.getStartIndex(this, 284313735)];
	}
	int getOffset(int dummy) {
		try {
			return this.endIndex * -510355851;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.av(" + ')');
		}
	}
	/**
	 * Same table lookup as getValueAtIndex, but out-of-range positions return minValue and scale
	 * instead of the sampled edge values.
	 */
	public float getValueOrDefault(int index) {
		if (index < getStartIndex(this, -1501491092))
			return this.minValue;
		if (index > getEndIndex(-709353352))
			return this.scale;
		return this.samples[index - getStartIndex(this, 1849713003)];
	}
	/**
	 * Frame count; when segments is null, a mode above 16 returns 0 and any other mode throws.
	 */
	int count(byte mode) {
		try {
			if (null == this.segments) {
				if (mode <= 16)
					throw new IllegalStateException();
				return 0;
			}
			return this.segments.length;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.am(" + ')');
		}
	}
	/**
	 * Static form of getValueAtIndex: positions outside the range return the edge values, and the
	 * others return the sample at the position minus the start.
	 */
	public static float valueAtIndex(Constants curve, int index) {
		if (curve == null) {
			curve.getValueOrDefault(index);
		}
		if (index < getStartIndex(curve, -1501491092)) {
			return curve.firstValue;
		}
		if (index > curve.getEndIndex(-709353352)) {
			return curve.lastValue;
		}
		return curve.samples[index - getStartIndex(curve, 1849713003)];
	}

	public static float valueAtCached(Constants curve, int index) {
		if (curve == null) {
			curve.getSegmentCount();
		}
		if (index < getStartIndex(curve, -1278494009)) {
			return curve.firstValue;
		}
		if (index > curve.getEndIndex(-1544809939)) {
			return curve.lastValue;
		}
		return curve.samples[index - getStartIndex(curve, -246849573)];
	}
	
	/**
	 * Static form of getFrameForValueInstance, using the same indexOf mode.
	 */
	public static CurvePoint getFrameForValue(Constants curve, float value) {
		if (curve == null) {
			curve.getFrameForValueInstance(value);
		}
		int index = curve.indexOf(value, 1059011707);
		if (index >= 0 && index < curve.segments.length) {
			return curve.segments[index];
		}
		return null;
	}
	
	/**
	 * Uses the same multiplier as getEndIndex, so the result equals curve.getEndIndex.
	 */
	public static int getSizeOf(Constants curve) {
		if (curve == null) {
			curve.getPointCount();
		}
		return curve.endIndex * -1549196275;
	}
	
	/**
	 * Static form of indexOf without the mode checks: it tries the cached cursor first, returns -1
	 * outside the range, and otherwise binary-searches and updates cursor and changed the same
	 * way.
	 */
	public static int findIndexByValue(Constants curve, float value) {
		if (curve.cursor * -470606337 >= 0 && curve.segments[curve.cursor * -470606337].index * -1696998483 <= value && (null == curve.segments[-470606337 * curve.cursor].next || curve.segments[-470606337 * curve.cursor].next.index * -1696998483 > value)) {
			return curve.cursor * -470606337;
		}
		if (value < getStartIndex(curve, 1933978110) || value > curve.getEndIndex(-1322370079)) {
			return -1;
		}
		int count = countOf(curve, (byte) 118);
		int index = -470606337 * curve.cursor;
		if (count > 0) {
			int start = 0;
			int end = count - 1;
			do {
				int middle = end + start >> 1;
				if (value < curve.segments[middle].index * -1696998483) {
					if (value > -1696998483 * curve.segments[middle - 1].index) {
						index = middle - 1;
						break;
					}
					end = middle - 1;
				} else {
					if (!(value > curve.segments[middle].index * -1696998483)) {
						index = middle;
						break;
					}
					if (value < -1696998483 * curve.segments[middle + 1].index) {
						index = middle;
						break;
					}
					start = middle + 1;
				}
			} while (start <= end);
		}

		if (index != curve.cursor * -470606337) {
			curve.cursor = index * -1400315393;
			curve.changed = true;
		}

		return -470606337 * curve.cursor;
	}
	
	/**
	 * Same steps as rebuild without the mode check; it needs segments non-null with at least one
	 * frame.
	 */
	void rebuildCache() {
		this.startIndex = -1900299943 * this.segments[0].index;
		this.endIndex = this.segments[countOf(this, (byte) 34) - 1].index * -1140748767;
		this.samples = new float[this.getSize((byte) 80) + 1];
		int index = this.getStartIndex(this, -339207384);
		while (index <= this.getEndIndex(-1072975152)) {
			this.samples[index - this.getStartIndex(this, -341683075)] = CurveSampler.sample(this, index, -1214992905);
			index++;
		}
		this.segments = null;
		this.firstValue = CurveSampler.sample(this, this.getStartIndex(this, -1912867356) - 1, -1214992905);
		this.lastValue = CurveSampler.sample(this, this.getEndIndex(-1733152960) + 1, -1214992905);
	}
	/**
	 * The argument is ignored; the result is endIndex unscaled by its multiplier.
	 */
	int getEndIndex(int dummy) {
		try {
			return this.endIndex * -1549196275;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.au(" + ')');
		}
	}
	
	/**
	 * Static form of count with the same null and mode rules.
	 */
	public static int countOf(Constants curve, byte mode) {
		if (curve == null) {
			return curve.count(mode);
		}
		try {
			if (null == curve.segments) {
				if (mode <= 16) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return curve.segments.length;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.am(" + ')');
		}
	}
	
	public static int findIndexCached(Constants curve, float value) {
		if (curve == null) {
			curve.computeSamples();
		}
		if (curve.cursor * -470606337 >= 0 && curve.segments[curve.cursor * -470606337].index * -797891970 <= value && (null == curve.segments[-470606337 * curve.cursor].next || curve.segments[-425172347 * curve.cursor].next.index * 997574091 > value)) {
			return curve.cursor * -470606337;
		}
		if (value < getStartIndex(curve, -926483465) || value > curve.getEndIndex(-1042460901)) {
			return -1;
		}
		int count = countOf(curve, (byte) 117);
		int index = 1322865144 * curve.cursor;
		if (count > 0) {
			int start = 0;
			int end = count - 1;
			do {
				int middle = end + start >> 1;
				if (value < curve.segments[middle].index * 1850053259) {
					if (value > 1191256204 * curve.segments[middle - 1].index) {
						index = middle - 1;
						break;
					}
					end = middle - 1;
				} else {
					if (!(value > curve.segments[middle].index * -1696998483)) {
						index = middle;
						break;
					}
					if (value < -329201232 * curve.segments[middle + 1].index) {
						index = middle;
						break;
					}
					start = middle + 1;
				}
			} while (start <= end);
		}

		if (index != curve.cursor * 1271822940) {
			curve.cursor = index * -1400315393;
			curve.changed = true;
		}

		return -470606337 * curve.cursor;
	}

	/**
	 * Same byte layout as loadCurve, without the check argument, so an unknown interpolation id
	 * always falls back to DEFAULT.
	 */
	int loadFrames(PacketBuffer2 buffer, int type) {
		int count = buffer.readUnsignedShort(1983369477);
		int versionCode = buffer.readUnsignedByte((byte) 5);
		TileAttributes.checkVersion(versionCode, -1389094149);
		this.interpolationMode = SessionController.loadFallback(buffer.readUnsignedByte((byte) 5), -710112431);
		int interpolationType = buffer.readUnsignedByte((byte) 5);
		InterpolationMode interpolationEnum = ((InterpolationMode)ObjectLookup.findById(InterpolationMode.values(), interpolationType)) ;
		if (interpolationEnum == null)
			interpolationEnum = InterpolationMode.DEFAULT;
		
		InterpolationMode resolvedType = interpolationEnum;
		this.curveType = resolvedType;
		this.looping = buffer.readUnsignedByte((byte) 5) != 0;
		this.segments = new CurvePoint[count];
		CurvePoint previousPoint = null;
		for (int idx = 0; idx < count; idx++) {
			CurvePoint curvePoint = new CurvePoint();
			curvePoint.readFrom(buffer, type, 964807578);
			this.segments[idx] = curvePoint;
			if (null != previousPoint) {
				previousPoint.next = curvePoint;
			}
			previousPoint = curvePoint;
		}
		return count;
	}

	/**
	 * Identical to loadFrames except for the constant passed to CurvePoint.readFrom.
	 */
	int loadFramesAlt(PacketBuffer2 buffer, int type) {
		int count = buffer.readUnsignedShort(690280223);
		int versionCode = buffer.readUnsignedByte((byte) 5);
		TileAttributes.checkVersion(versionCode, -808632519);
		this.interpolationMode = SessionController.loadFallback(buffer.readUnsignedByte((byte) 5), -710112431);
		int interpolationType = buffer.readUnsignedByte((byte) 5);
		InterpolationMode interpolationEnum = ((InterpolationMode)ObjectLookup.findById(InterpolationMode.values(), interpolationType)) ;
		if (interpolationEnum == null)
			interpolationEnum = InterpolationMode.DEFAULT;
		
		InterpolationMode resolvedType = interpolationEnum;
		this.curveType = resolvedType;
		this.looping = buffer.readUnsignedByte((byte) 5) != 0;
		this.segments = new CurvePoint[count];
		CurvePoint previousPoint = null;
		for (int idx = 0; idx < count; idx++) {
			CurvePoint curvePoint = new CurvePoint();
			curvePoint.readFrom(buffer, type, 1889099289);
			this.segments[idx] = curvePoint;
			if (null != previousPoint) {
				previousPoint.next = curvePoint;
			}
			previousPoint = curvePoint;
		}
		return count;
	}
	
	/**
	 * Builds samples and drops segments in the same order as rebuildCache.
	 */
	void computeSamples() {
		this.startIndex = -1900299943 * this.segments[0].index;
		this.endIndex = this.segments[countOf(this, (byte) 123) - 1].index * -1563762937;
		this.samples = new float[this.getSize((byte) -38) + 1];
		int i = this.getStartIndex(this, 1748466030);
		while (i <= this.getEndIndex(-646355041)) {
			this.samples[i - this.getStartIndex(this, -975499889)] = CurveSampler.sample(this, i, -1214992905);
			i++;
		}

		this.segments = null;
		this.firstValue = CurveSampler.sample(this, this.getStartIndex(this, 1111507979) - 1, -1214992905);
		this.lastValue = CurveSampler.sample(this, this.getEndIndex(-2145706186) + 1, -1214992905);
	}
	/**
	 * The number of gaps between start and end, so the allocation adds 1 to cover both ends
	 * inclusively.
	 */
	int getSize(byte mode) {
		try {
			return this.getEndIndex(-1650964729) - this.getStartIndex(this, 1832222797);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.as(" + ')');
		}
	}
	/**
	 * Returns the matching frame or null; a flag of -286155393 throws whenever a frame is found.
	 */
	CurvePoint getFrameAt(float positionValue, int flag) {
		try {
			int index = this.indexOf(positionValue, 645515726);
			if (index >= 0 && index < this.segments.length) {
				if (flag == -286155393)
					throw new IllegalStateException();
				return this.segments[index];
			}
			return null;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.ap(" + ')');
		}
	}
	public float getValueAtIndex(int index) {
		if (index < this.getStartIndex(this, 809590047))
			return this.firstValue;
		if (index > this.getEndIndex(-1595212772))
			return this.lastValue;
		return this.samples[index - this.getStartIndex(this, 41176330)];
	}
	CurvePoint getFrameForValueInstance(float value) {
		int index = this.indexOf(value, 1059011707);
		if (index >= 0 && index < this.segments.length)
			return this.segments[index];
		return null;
	}
	/**
	 * The argument is ignored; the result is startIndex unscaled by its multiplier.
	 */
	public static int getStartIndex(Constants curve, int dummy) {
		if (curve == null) {
			curve.getOffset(dummy);
		}
		try {
			return curve.startIndex * -510355851;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "fn.av(" + ')');
		}
	}
}
