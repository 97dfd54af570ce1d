/**
 * A comparison of trade records (ObjectDefinition3) that WheelRotationCounter.compare applies.
 */
public interface Comparator2 {

    int compare(ObjectDefinition3 first, ObjectDefinition3 second, int unused);

    int compareObjects(Object first, Object second);
}
