import java.util.HashMap;

/**
 * What the world map shows for a region: the map element (tileCount, read as
 * tileCount * 1552268675) drawn at it. Regions without an entry show element 0.
 */
public class RegionDefinitions {

    static final HashMap definitions = new HashMap();

    int tileCount;

    RegionDefinitions(int element) {
        this.tileCount = element * -1482868437;
    }

    static RegionDefinitions get(RegionIndex region, int unused) {
        RegionDefinitions definition = (RegionDefinitions) definitions.get(region.id);
        return definition != null ? definition : new RegionDefinitions(0);
    }
}
