/**
 * The kinds of world map area layer, by the type id that precedes each layer in an area file:
 * 0 a block of regions, 1 one region, 2 one chunk, 3 a block of chunks. type is read as
 * type * 981328529, so it is stored times the inverse -54387087.
 */
public class LayerDefinition implements Component2 {

    static final LayerDefinition REGIONS = new LayerDefinition(0, 0);
    static final LayerDefinition REGION = new LayerDefinition(1, 1);
    static final LayerDefinition CHUNK = new LayerDefinition(2, 2);
    static final LayerDefinition CHUNKS = new LayerDefinition(3, 3);

    /** The camera's tile y, read as positionY * 1054088091 (ScriptUtils.updateCamera). */
    static int positionY;

    final int id;
    final int type;

    LayerDefinition(int id, int type) {
        this.id = id;
        this.type = type * -54387087;
    }

    static LayerDefinition[] getValues(int unused) {
        return new LayerDefinition[] { REGIONS, REGION, CHUNK, CHUNKS };
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int lookupIndex(int unused) {
        return this.id;
    }

    @Override
    public int getWidth() {
        return this.id;
    }

    @Override
    public int getHeight() {
        return this.id;
    }

    @Override
    public int getDepth() {
        return this.id;
    }
}
