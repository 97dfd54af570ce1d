import net.runelite.api.SceneTilePaint;

/**
 * The flat paint of a scene tile: an HSL colour at each corner (south-west, south-east,
 * north-east, north-west), an optional texture and the colour the minimap uses.
 */
public class ByteArrayAllocator implements SceneTilePaint {

    int swColor;
    int seColor;
    int neColor;
    int nwColor;
    /** Texture id, or -1 for none. */
    int texture;
    int rgb;

    ByteArrayAllocator(int swColor, int seColor, int neColor, int nwColor, int texture, int rgb) {
        this.swColor = swColor;
        this.seColor = seColor;
        this.neColor = neColor;
        this.nwColor = nwColor;
        this.texture = texture;
        this.rgb = rgb;
    }
}
