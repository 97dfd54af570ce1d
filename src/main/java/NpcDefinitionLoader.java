/**
 * An NPC definition from config group 9 of the config archive (Globals.gameEngine), loaded and
 * kept by get: the models the NPC is built from, its chat-head models and its colour swaps. A
 * player transformed into an NPC is drawn with these.
 *
 * File layout: opcodes (u8) until 0. 1: u8 n, then n u16 models. 2: u8 n, then n u16 chat-head
 * models. 3: u8 n, then n pairs of u16 colours (from, to).
 */
public class NpcDefinitionLoader {

    /** Config group holding the NPCs. */
    static final int GROUP = 9;

    /** The model archive. */
    static Archive modelArchive;
    static LruCache cache = new LruCache(64);
    /** Lit models by NPC id. */
    static LruCache modelCache = new LruCache(50);

    int id;
    int[] models;
    int[] headModels;
    short[] recolorFrom;
    short[] recolorTo;

    /** The NPC with that id. A missing file gives a definition without models. */
    static NpcDefinitionLoader get(int id, byte unused) {
        NpcDefinitionLoader npc = (NpcDefinitionLoader) cache.get(id);
        if (npc != null) {
            return npc;
        }
        npc = new NpcDefinitionLoader();
        npc.id = id;
        byte[] data = Globals.gameEngine.getFile(GROUP, id, 0);
        if (data != null) {
            npc.decode(new PacketBuffer2(data));
        }
        cache.put(npc, id);
        return npc;
    }

    void decode(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1 || opcode == 2) {
                int count = buffer.readUnsignedByte((byte) 5);
                int[] ids = new int[count];
                for (int i = 0; i < count; ++i) {
                    ids[i] = buffer.readUnsignedShort(0);
                }
                if (opcode == 1) {
                    this.models = ids;
                } else {
                    this.headModels = ids;
                }
            } else if (opcode == 3) {
                int count = buffer.readUnsignedByte((byte) 5);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorFrom[i] = (short) buffer.readUnsignedShort(0);
                    this.recolorTo[i] = (short) buffer.readUnsignedShort(0);
                }
            } else {
                throw new IllegalStateException("npc opcode " + opcode);
            }
        }
    }

    private MergedModel build(int[] ids) {
        if (ids == null || ids.length == 0) {
            return null;
        }
        MergedModel[] parts = new MergedModel[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            parts[i] = MergedModel.load(modelArchive, ids[i], 0);
            if (parts[i] == null) {
                return null;
            }
        }
        MergedModel model = parts.length == 1 ? parts[0] : new MergedModel(parts, parts.length);
        if (this.recolorFrom != null) {
            for (int i = 0; i < this.recolorFrom.length; ++i) {
                model.recolor(this.recolorFrom[i], this.recolorTo[i]);
            }
        }
        return model;
    }

    /** The chat-head models merged and recoloured, or null while they are not all loaded. */
    MergedModel getHeadModel(TextureOverride override, int unused) {
        return this.build(this.headModels);
    }

    /**
     * The NPC's model posed by the animations: blended when both are given, one frame of the
     * one given, or an unposed copy. Null while a model file is not loaded.
     */
    Model2 getModel(AnimationDefinition primary, int primaryFrame, AnimationDefinition secondary, int secondaryFrame, TextureOverride override, int unused) {
        Model2 model = (Model2) modelCache.get(this.id);
        if (model == null) {
            MergedModel merged = this.build(this.models);
            if (merged == null) {
                return null;
            }
            model = MergedModel.light(merged, 64, 850, -30, -50, -30);
            modelCache.put(model, this.id);
        }
        if (primary != null && secondary != null) {
            return primary.blendModels(model, primaryFrame, secondary, secondaryFrame, (byte) 0);
        }
        if (primary != null) {
            return AnimationDefinition.applyFrame(primary, model, primaryFrame, (byte) 4);
        }
        if (secondary != null) {
            return AnimationDefinition.applyFrame(secondary, model, secondaryFrame, (byte) 4);
        }
        return model.copy(true);
    }
}
