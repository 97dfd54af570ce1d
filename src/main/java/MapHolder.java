import java.util.Map;

/**
 * A holder of one map.
 */
public class MapHolder {

	Map map;
}
