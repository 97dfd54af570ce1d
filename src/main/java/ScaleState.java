/**
 * The number of files in the item group, stored as ProjectionRenderer.initialize writes it.
 */
public class ScaleState {

    static int fileCount;
}
