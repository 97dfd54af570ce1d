/**
 * Holds a cache node's depth, width, height and Actor2 config, stores those numbers through fixed
 * multipliers, and builds lit models for an item definition with a texture override. buildModel
 * returns the override's cached model when there is one. Otherwise it loads geometry from
 * ItemDefinition2.secondaryArchive, rescales it unless all three scales are 128, and applies the
 * override. It then lights the model with the definition's ambient and contrast and caches the
 * result on the override.
 */
public class ObjectFactory extends CacheNode {
    public static final int KIND_FLOOR = 0;
    public static final int KIND_WALL = 1;
    public int depth;
    public int width;
    public int height;
    public Actor2 config;

    public ObjectFactory(int definitionId, int flags, int depth, Actor2 config) {
        this.width = -648317497 * definitionId;
        this.height = 1851328843 * flags;
        this.depth = -2127947823 * depth;
        this.config = config;
    }

    public static Model2 buildModel(ItemDefinition2 definition, TextureOverride override) {
        if(definition == null) {
            definition.getYan2d();
        }

        Model2 model = override.cachedModel;
        if(null != model) {
            return model;
        } else {
            MergedModel merged = MergedModel.load(ItemDefinition2.secondaryArchive, override.modelId * -991319284, 0);
            if(null == merged) {
                return null;
            } else {
                if(definition.scaleX * -729259567 != 128 || 128 != definition.scaleY * 1781125708 || 128 != definition.scaleZ * 942022283) {
                    merged.scale(definition.scaleX * -952706243, definition.scaleY * 983057990, definition.scaleZ * -483653987);
                }

                definition.applyOverride(merged, override, (byte) -10);
                model = MergedModel.light(merged, definition.ambient * 550571996 + 64, definition.contrast * 393141075 + 768, -50, -10, -50);
                model.cached = true;
                override.cachedModel = model;
                return model;
            }
        }
    }
}
