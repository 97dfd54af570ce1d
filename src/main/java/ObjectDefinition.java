/**
 * The definition of a scene object (loc), as far as the sound code reads it: its footprint, its
 * ambient sound and background sounds with their fades, and the definitions it turns into
 * (transforms) as a variable changes. Int fields are stored multiplied and read as
 * sizeX * 976061623, sizeY * 142094165, ambientSoundId * 1439603373, ambientSoundRange *
 * -1670246677, ambientSoundInnerRange * -385839769, ambientSoundDelayMin * -572033727,
 * ambientSoundDelayMax * -329750153, ambientSoundFadeInDuration * -29123451 and
 * ambientSoundFadeOutDuration * -1938663823.
 *
 * <p>Definitions are files of config group 6, one per id: opcodes until 0, where 1 is the size in
 * x and 2 in y (one byte each); 3 the ambient sound (id as a short, range and inner range in tiles
 * as bytes); 4 the background sounds (minimum and maximum wait in cycles as shorts, a count byte
 * and that many ids as shorts); 5 the falloff curve id (byte); 6 the fade-in curve id (byte) and
 * duration in milliseconds (short); 7 the same for the fade-out; 8 the transforms (variable index
 * as a short, a count byte and that many ids as shorts, 65535 for none).
 */
public class ObjectDefinition {
    static final FadeCurve DEFAULT_FALLOFF = FadeCurve.LINEAR;
    static final FadeCurve DEFAULT_FADE_IN_CURVE = FadeCurve.LINEAR;
    static final FadeCurve DEFAULT_FADE_OUT_CURVE = FadeCurve.LINEAR;
    /** Decoded definitions by id. */
    static LruCache cache = new LruCache(64);
    /** Variable values that transforms select by; the client keeps them current. */
    static int[] varValues = new int[4096];

    int sizeX = 1 * 1594923271;
    int sizeY = 1 * 2138723837;
    int ambientSoundId = -1 * 1208211749;
    int ambientSoundRange;
    int ambientSoundInnerRange;
    int ambientSoundDelayMin;
    int ambientSoundDelayMax;
    int[] ambientSoundIds;
    FadeCurve ambientSoundFalloff = DEFAULT_FALLOFF;
    FadeCurve ambientSoundFadeInCurve = DEFAULT_FADE_IN_CURVE;
    int ambientSoundFadeInDuration = 300 * 476838989;
    FadeCurve ambientSoundFadeOutCurve = DEFAULT_FADE_OUT_CURVE;
    int ambientSoundFadeOutDuration = 300 * -365516143;
    int transformVar = -1;
    int[] transforms;

    /**
     * The definition with this id, decoded on first use. A missing file gives a default
     * definition.
     */
    static ObjectDefinition get(int id) {
        ObjectDefinition definition = (ObjectDefinition) cache.get(id);
        if (definition == null) {
            definition = new ObjectDefinition();
            byte[] data = Globals.gameEngine.getFile(6, id, 1025845895);
            if (data != null) {
                definition.decode(new PacketBuffer2(data));
            }
            cache.put(definition, id);
        }
        return definition;
    }

    void decode(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                sizeX = buffer.readUnsignedByte((byte) 5) * 1594923271;
            } else if (opcode == 2) {
                sizeY = buffer.readUnsignedByte((byte) 5) * 2138723837;
            } else if (opcode == 3) {
                ambientSoundId = buffer.readUnsignedShort(1916998418) * 1208211749;
                ambientSoundRange = buffer.readUnsignedByte((byte) 5) * 829499843;
                ambientSoundInnerRange = buffer.readUnsignedByte((byte) 5) * 1900494423;
            } else if (opcode == 4) {
                ambientSoundDelayMin = buffer.readUnsignedShort(1916998418) * -1801971007;
                ambientSoundDelayMax = buffer.readUnsignedShort(1916998418) * -150257593;
                ambientSoundIds = new int[buffer.readUnsignedByte((byte) 5)];
                for (int i = 0; i < ambientSoundIds.length; i++) {
                    ambientSoundIds[i] = buffer.readUnsignedShort(1916998418);
                }
            } else if (opcode == 5) {
                ambientSoundFalloff = FadeCurve.forId(buffer.readUnsignedByte((byte) 5));
            } else if (opcode == 6) {
                ambientSoundFadeInCurve = FadeCurve.forId(buffer.readUnsignedByte((byte) 5));
                ambientSoundFadeInDuration = buffer.readUnsignedShort(1916998418) * 476838989;
            } else if (opcode == 7) {
                ambientSoundFadeOutCurve = FadeCurve.forId(buffer.readUnsignedByte((byte) 5));
                ambientSoundFadeOutDuration = buffer.readUnsignedShort(1916998418) * -365516143;
            } else if (opcode == 8) {
                transformVar = buffer.readUnsignedShort(1916998418);
                transforms = new int[buffer.readUnsignedByte((byte) 5)];
                for (int i = 0; i < transforms.length; i++) {
                    int id = buffer.readUnsignedShort(1916998418);
                    transforms[i] = id == 65535 ? -1 : id;
                }
            }
        }
    }

    /**
     * The definition that def currently turns into: transforms[value] for the value of its
     * variable (the last entry for values past the end), or null when that entry is -1. A
     * definition without transforms stays itself.
     */
    static ObjectDefinition transform(ObjectDefinition def, int unused) {
        if (def == null || def.transforms == null || def.transforms.length == 0) {
            return def;
        }
        int value = def.transformVar >= 0 && def.transformVar < varValues.length ? varValues[def.transformVar] : 0;
        int id = value >= 0 && value < def.transforms.length ? def.transforms[value] : def.transforms[def.transforms.length - 1];
        return id == -1 ? null : get(id);
    }
}
