import java.util.ArrayList;
import java.util.List;

/**
 * The world map's areas and the one on show.
 */
public class WorldMapManager {

	final List<WorldMapArea> areas = new ArrayList<>();
	WorldMapArea current;
	/** The player's position and the position it is heading for, as last written. */
	Coordinate position;
	Coordinate target;
	boolean targetShown;

	/** The area on show, or null. */
	public WorldMapArea getWorldMapRenderer() {
		return this.current;
	}

	/** The area with this id, or null. */
	public WorldMapArea getMapArea(int id, short guard) {
		for (WorldMapArea area : this.areas) {
			if (area.getId(0) == id) {
				return area;
			}
		}

		return null;
	}

	public void setMapArea(WorldMapArea area, byte guard) {
		this.current = area;
	}

	public WorldMapArea getRegionAt(int id, short guard) {
		return this.getMapArea(id, guard);
	}

	/** Shows area with the player at position and, when shown is set, the target marked. */
	public void writePosition(WorldMapArea area, Coordinate position, Coordinate target, boolean shown, int guard) {
		if (area != null) {
			this.current = area;
		}

		this.position = position;
		this.target = target;
		this.targetShown = shown;
	}
}
