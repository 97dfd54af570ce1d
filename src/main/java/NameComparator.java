/*
 * Orders ObjectDefinition3 objects by the string from getLabelAt using String.compareTo, so the
 * order is lexicographic by UTF-16 code unit and case-sensitive. compare, compareSecondary and
 * compareObjects all cast both arguments and delegate to compareByLabel, while the other compareBy
 * methods follow the same pattern with different getLabelAt arguments. The equality variants all
 * defer to Object.equals, which is identity. Two static helpers stand apart from sorting: one
 * tests the interface volume against a scaled threshold, the other forwards a text-region match to
 * MenuTable.insert.
 */
import java.util.Comparator;

final class NameComparator implements Comparator {
	static final int PRIORITY = 1;
	public static final int VERSION = 13;

	int compareByName(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.getLabelAt(-680909417).compareTo(second.getLabelAt(-504233719));
	}

	/**
	 * True when the interface volume read from SocialManager.preferences is at least
	 * client.threshold multiplied by a constant.
	 */
	static boolean isAboveThreshold(int guard) {
		try {
			return UserPreferences.getInterfaceVolumeStatic(SocialManager.preferences, -946169240) >= -1788542515 * client.threshold;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("ps.pi(").append(')').toString());
		}
	}

	/**
	 * Both labels are fetched before comparing; a null label on either side makes compareTo throw
	 * NullPointerException, which is rewrapped like any other RuntimeException.
	 */
	int compareByLabel(ObjectDefinition3 first, ObjectDefinition3 second, byte guard) {
		try {
			return first.getLabelAt(-875325289).compareTo(second.getLabelAt(502583929));
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("ps.al(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("ps.equals(").append(')').toString());
		}
	}

	/**
	 * An argument that is not an ObjectDefinition3 fails the cast with ClassCastException, which
	 * reaches the caller as the WrappedException from SolverMode.decorateException rather than
	 * bare.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return compareByLabel((ObjectDefinition3)first, (ObjectDefinition3)second, (byte)1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("ps.compare(").append(')').toString());
		}
	}

	/**
	 * Same ordering as compare but without the exception wrapping, so cast failures surface as a
	 * plain ClassCastException.
	 */
	public int compareSecondary(Object first, Object second) {
		return compareByLabel((ObjectDefinition3)first, (ObjectDefinition3)second, (byte)1);
	}

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	public boolean sameAsRef(Object other) {
		return super.equals(other);
	}

	public boolean matchesRef(Object other) {
		return super.equals(other);
	}

	public int compareObjects(Object first, Object second) {
		return compareByLabel((ObjectDefinition3)first,(ObjectDefinition3) second, (byte) 1);
	}

	int compareByKey(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.getLabelAt(-1023712292).compareTo(second.getLabelAt(160067077));
	}

	int compareByOther(ObjectDefinition3 first, ObjectDefinition3 second) {
		return first.getLabelAt(-404192120).compareTo(second.getLabelAt(108083247));
	}

	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	/**
	 * Delegates to MenuTable.insert with the fixed trailing arguments false and -1 and returns its
	 * result unchanged.
	 */
	static final int matchRegion(String string, String pattern, int x0, int y0, int x1, int y1, int minLength, int maxMatchLength) {
		try {
			return MenuTable.insert(string, pattern, x0, y0, x1, y1, minLength, false, -1, -13468995);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("ps.mm(").append(')').toString());
		}
	}
}
