import java.util.HashMap;
import java.util.Map;

/**
 * Named entries shared by the loaders.
 */
public class Registry {

	final Map<String, Object> entries = new HashMap<>();
}
