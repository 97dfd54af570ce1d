/**
 * Holds a sample cache until WorldMapArea.releaseResource lets it go.
 */
public class ResourceHolder {

    ResourceCache resource;
}
