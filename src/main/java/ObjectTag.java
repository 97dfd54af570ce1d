/**
 * Reads the packed tag of a scene object: bits 14 and 15 hold its kind (0 player, 1 NPC, 2 loc,
 * 3 ground item).
 */
public class ObjectTag {
	static final int KIND_SHIFT = 14;
	static final int KIND_LOC = 2;

	static boolean isLoc(long tag) {
		return (tag >> KIND_SHIFT & 3) == KIND_LOC;
	}
}
