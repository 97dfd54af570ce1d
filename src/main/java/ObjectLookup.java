/*
 * Groups static helpers for cached colour definitions, a numeric text check, a fixed enum array
 * and linear searches over Component2 arrays. loadCached checks HslColor.cache first; on a miss it
 * reads file data from the game engine, decodes it when present, refreshes the HSL values and
 * caches the result, so later calls with the same id return the same object. Runtime failures are
 * rethrown through SolverMode.decorateException with a short tag.
 */
import java.util.HashMap;

public class ObjectLookup {

	static String[] names;

	public static final int SIZE_SMALL = 7;

	public static final int SIZE_LARGE = 45;

	static final int KIND_COUNT = 3;

	static {
		new HashMap<>();
	}

	/**
	 * Construction always throws, so the class serves only through its static members.
	 */
	ObjectLookup() throws Throwable {
		throw new Error();
	}

	public static void resetState(StateHolder self) {
		if (self == null) {
			self.clear();
		}
		self.active = false;
		self.count = 0;
	}

	public static HslColor loadCached(int arg, int arg2) {
		try {
			HslColor entry = (HslColor) HslColor.cache.get(arg);
			if (entry != null) {
				return entry;
			} else {
				byte[] data = Globals.gameEngine.getFile(1, arg, 1121523397);
				HslColor created = new HslColor();

				// Missing data still yields a default HslColor that is refreshed and cached, so
				// the same id does not trigger another file read.
				if (null != data) {
					if (arg2 <= -1482720590) {
						throw new IllegalStateException();
					}
					created.readBlock(new PacketBuffer2(data), arg, 1245387247);
				}

				HslColor.refreshHsl(created, -933694362);
				HslColor.cache.put(created, arg);
				return created;
			}
		} catch (RuntimeException exc) {
			throw SolverMode.decorateException(exc, "qj.al(" + ')');
		}
	}

	public static boolean isDigits(CharSequence arg, int arg2) {
		try {
			// Delegates to SceneNode.isNumeric with fixed extra arguments; arg2 is not read.
			return SceneNode.isNumeric(arg, 10, true, -1833935579);
		} catch (RuntimeException exc) {
			throw SolverMode.decorateException(exc, "qj.ab(" + ')');
		}
	}

	public static EnumType[] typesOf(int unused) {
		try {
			return new EnumType[] { EnumType.EMPTY, EnumType.ONE, EnumType.TWO };
		} catch (RuntimeException exc) {
			throw SolverMode.decorateException(exc, "qj.al(" + ')');
		}
	}

	/**
	 * Each of the four find methods scans in array order and returns the first element whose
	 * lookupIndex, called with that method's own fixed key, equals arg1; the result is null when
	 * nothing matches or the array is empty.
	 */
	public static Component2 findByKey(Component2[] arg0, int arg1) {
		Component2[] arr0 = arg0;
		for (int index = 0; index < arr0.length; ++index) {
			Component2 widget = arr0[index];
			if (arg1 == widget.lookupIndex(-866978528)) {
				return widget;
			}
		}
		return null;
	}

	public static Component2 findByTag(Component2[] arg0, int arg1) {
		Component2[] arr0 = arg0;
		for (int index = 0; index < arr0.length; ++index) {
			Component2 widget = arr0[index];
			if (arg1 == widget.lookupIndex(449657780)) {
				return widget;
			}
		}
		return null;
	}

	public static Component2 findById(Component2[] arg0, int arg1) {
		Component2[] arr0 = arg0;
		for (int index = 0; index < arr0.length; ++index) {
			Component2 widget = arr0[index];
			if (arg1 == widget.lookupIndex(272120372)) {
				return widget;
			}
		}
		return null;
	}

	public static Component2 findByCode(Component2[] arg0, int arg1) {
		Component2[] arr0 = arg0;
		for (int index = 0; index < arr0.length; ++index) {
			Component2 widget = arr0[index];
			if (arg1 == widget.lookupIndex(-1380731297)) {
				return widget;
			}
		}
		return null;
	}

}
