/**
 * Shared client strings and lookups: the current world, three config strings, the name lists
 * counted by SpriteDef.countEntries, and the range lookup over CanvasState chains.
 */
public final class Dispatcher {

	/** Current world number, read as world * -565834461. */
	static int world;
	static String firstText;
	static String secondText;
	static String thirdText;
	static String[] baseNames = new String[0];
	static String[] extraNames = new String[0];
	static String[] optionNames = new String[0];

	/** The range of the chain that covers slot, or null. */
	public static CanvasState resolve(CanvasState chain, int slot, byte guard) {
		for (CanvasState range = chain; range != null; range = range.next) {
			if (range.start * -84860095 <= slot && slot <= range.end * -1851820471) {
				return range;
			}
		}

		return null;
	}
}
