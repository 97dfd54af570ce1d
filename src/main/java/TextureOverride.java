import net.runelite.api.ColorTextureOverride;

/**
 * A per-slot change of a worn item's look: the colours and textures that replace the item's own
 * recolour and retexture targets, and the model the item is drawn with. The model built with it
 * is kept in cachedModel.
 */
public class TextureOverride implements ColorTextureOverride {

    /** Replacement colours, one per recolour target of the item, or null. */
    short[] colors;
    /** Replacement textures, one per retexture target of the item, or null. */
    short[] textures;
    /** The model id to draw instead of the item's inventory model. */
    int modelId;
    Model2 cachedModel;

    TextureOverride(short[] colors, short[] textures, int modelId) {
        this.colors = colors;
        this.textures = textures;
        this.modelId = modelId;
    }
}
