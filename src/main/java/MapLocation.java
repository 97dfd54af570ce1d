/**
 * A wall or scenery object placed in a world view: where it stands, its footprint in tiles, its
 * rotation (0..3 quarter turns) and the tag that identifies it in the scene. World views keep
 * these in their wall and scenery tables.
 */
public class MapLocation extends CacheNode {

	/** Cached drawing data of a location, dropped when the location is released. */
	static final class Buffers {

		Object model;

		void release(byte unused) {
			model = null;
		}
	}

	/** Plane and tile of the south-west corner. */
	final Coordinate position;

	/** Footprint in tiles; stored multiplied, read as sizeX * -678502515. */
	int sizeX;

	/** Stored multiplied; read as sizeY * 502098815. */
	int sizeY;

	/** Quarter turns; stored multiplied, read as rotation * 2095967375. */
	int rotation;

	/** Scene tag of the object. */
	final long tag;

	final Buffers buffers = new Buffers();

	public MapLocation(int plane, int x, int y, int sizeX, int sizeY, int rotation, long tag) {
		this.position = new Coordinate(plane, x, y);
		this.sizeX = sizeX * -1582728379;
		this.sizeY = sizeY * 554587263;
		this.rotation = rotation * -1485458833;
		this.tag = tag;
	}

	/**
	 * The location's tile in the given view. The coordinate is the location's own, so changing it
	 * moves the location.
	 */
	Coordinate getPosition(EntityList view, short unused) {
		return position;
	}

	/**
	 * The same as getPosition.
	 */
	Coordinate getCoordinate(EntityList view, short unused) {
		return position;
	}

	long getTag(int unused) {
		return tag;
	}

	/**
	 * Moves the location by deltaX tiles east, deltaZ tiles north and deltaY planes up.
	 */
	static void translate(MapLocation location, int deltaX, int deltaZ, int unused, int deltaY, byte unusedToo) {
		Coordinate position = location.position;
		// Coordinate stores x, y and plane multiplied; these are the matching decode and encode
		// factors.
		position.x = (position.x * -37082139 + deltaX) * 1989941741;
		position.y = (position.y * -118146823 + deltaZ) * -501085879;
		position.plane = (position.plane * 1891528233 + deltaY) * -1300689383;
	}
}
