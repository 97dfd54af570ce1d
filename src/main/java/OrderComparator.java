/*
 * Orders ObjectDefinition3 objects by their flags field multiplied by a constant, returning -1, 0
 * or 1. compare, compareAsc and compareDesc all reach compareNumeric with guard values below its
 * threshold, so none of them trips the IllegalStateException. compareValues and compareInverse
 * repeat the same test as a ternary without the exception wrapping. The equality variants defer to
 * Object.equals, which is identity. The static helpers writeByte and testRegion work on a packet
 * buffer and an event sink and do not touch the ordering.
 */
import java.util.Comparator;

final class OrderComparator implements Comparator {
	static final int ORDER = 2;

	public static boolean equalsWith(OrderComparator comparator, Object other) {
		 if (comparator == null) {
			 comparator.compareAsc(other, other);
		 }

		 return comparator.equals(other);
	  }

	/**
	 * The comparison is made on the int products rather than the raw flags, so the ordering
	 * follows the products as computed with int wraparound.
	 */
	int compareNumeric(ObjectDefinition3 first, ObjectDefinition3 second, int guard) {
		try {
			int result;
			if (first.flags * -792903551 < second.flags * -792903551) {
				if (guard >= -86293848) {
					throw new IllegalStateException();
				}
				result = -1;
			} else if (second.flags * -792903551 == first.flags * -792903551) {
				if (guard >= -86293848) {
					throw new IllegalStateException();
				}
				result = 0;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("pu.al(").append(')').toString());
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareNumeric((ObjectDefinition3)first, (ObjectDefinition3)second, -1722167353);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("pu.compare(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("pu.equals(").append(')').toString());
		}
	}

	public boolean equalsNumeric(Object other) {
		return super.equals(other);
	}

	/**
	 * Advances the stored position by a constant, then writes at the slot computed from the new
	 * position minus one; the cast keeps only the low 8 bits of value, so 0x1FF is written as
	 * 0xFF.
	 */
	public static void writeByte(PacketBuffer2 buffer, int value) {
			buffer.buffer[(buffer.position += 944624261) *
					-602712499 - 1] = (byte)( value);
	}

	public int compareAsc(Object first, Object second) {
		return compareNumeric((ObjectDefinition3)first, (ObjectDefinition3)second, -305521538);
	}

	public boolean equalsRef(Object other) {
		return super.equals(other);
	}

	/**
	 * Despite its name this gives the same ascending order as compareAsc; only the guard argument
	 * passed differs.
	 */
	public int compareDesc(Object first, Object second) {
		return compareNumeric((ObjectDefinition3)first, (ObjectDefinition3)second, -1300180837) ;
	}

	/**
	 * Ternary form of compareNumeric's test, with no guard check or exception wrapping.
	 */
	int compareValues(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.flags * -792903551 < second.flags * -792903551 ? -1 : (second.flags * -792903551 == first.flags * -792903551 ? 0 : 1);
	}

	public static boolean equalsOrder(OrderComparator comparator, Object other) {
		 if (comparator == null) {
			 comparator.compareDesc(other, other);
		 }

		 return comparator.equals(other);
	  }

	int compareInverse(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.flags * -792903551 < second.flags * -792903551 ? -1 : (second.flags * -792903551 == first.flags * -792903551 ? 0 : 1);
	}

	/**
	 * Passes the sink's own mode along with the four coordinates to EventSink.matches and returns
	 * its answer.
	 */
	public static boolean testRegion(EventSink eventSink, int x0, int y0, int x1, int y1) {
		if (eventSink == null) {
			eventSink.reset(x0, x0, x0, x0);
		}
		return EventSink.matches(eventSink, eventSink.mode, x0, y0, x1, y1);
	}

	int compareWeighted(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.flags * -6555310 < second.flags * -170617405 ? -1 : (second.flags * -792903551 == first.flags * -1343053995 ? 0 : 1);
	}
}
