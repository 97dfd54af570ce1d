/**
 * The flag sets an object can carry; DEFAULT is the only one.
 */
public class ObjectFlags {
	static final ObjectFlags DEFAULT = new ObjectFlags();
}
