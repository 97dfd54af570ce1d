/**
 * A player kit: the body part it fills, the models it is built from, and the colours and textures
 * it swaps. Kits are files of config group 3; their models are read from archive (the model
 * archive).
 *
 * File layout: opcodes (u8) until 0. 1: u8 body part (0..6 for the male parts in kit order, 7..13
 * for the female ones). 2: u8 n, then n u16 body model ids. 3: not selectable in the look editor.
 * 4: u8 n, then n pairs of u16 colours (from, to). 5: u8 n, then n pairs of u16 textures
 * (from, to). 6: five u16 chat-head model ids, 65535 for none.
 */
public class KitDefinition {

    /** Config group holding the kits. */
    static final int GROUP = 3;
    /** Body parts per gender. */
    static final int PARTS = 7;

    /** The model archive. */
    static Archive archive;
    static LruCache cache = new LruCache(64);

    int bodyPartId = -1;
    int[] bodyModels;
    /** The five chat-head model ids, -1 where there is none. */
    int[] modelIds;
    short[] recolorFrom;
    short[] recolorTo;
    short[] retextureFrom;
    short[] retextureTo;
    boolean nonSelectable;

    void decode(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                this.bodyPartId = buffer.readUnsignedByte((byte) 5);
            } else if (opcode == 2) {
                int count = buffer.readUnsignedByte((byte) 5);
                this.bodyModels = new int[count];
                for (int i = 0; i < count; ++i) {
                    this.bodyModels[i] = buffer.readUnsignedShort(0);
                }
            } else if (opcode == 3) {
                this.nonSelectable = true;
            } else if (opcode == 4) {
                int count = buffer.readUnsignedByte((byte) 5);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorFrom[i] = (short) buffer.readUnsignedShort(0);
                    this.recolorTo[i] = (short) buffer.readUnsignedShort(0);
                }
            } else if (opcode == 5) {
                int count = buffer.readUnsignedByte((byte) 5);
                this.retextureFrom = new short[count];
                this.retextureTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.retextureFrom[i] = (short) buffer.readUnsignedShort(0);
                    this.retextureTo[i] = (short) buffer.readUnsignedShort(0);
                }
            } else if (opcode == 6) {
                this.modelIds = new int[5];
                for (int i = 0; i < 5; ++i) {
                    int id = buffer.readUnsignedShort(0);
                    this.modelIds[i] = id == 65535 ? -1 : id;
                }
            } else {
                throw new IllegalStateException("kit opcode " + opcode);
            }
        }
    }

    /** Fills what the file left out: no head models. */
    void prepare() {
        if (this.modelIds == null) {
            this.modelIds = new int[] { -1, -1, -1, -1, -1 };
        }
    }

    /** True when the kit fills body part part (0..6) for gender (0 male, 1 female). */
    static boolean matches(KitDefinition kit, int part, int gender, int unused) {
        return kit.bodyPartId == part + (gender == 1 ? PARTS : 0);
    }

    /** True when every body model file is in the model archive. */
    static boolean isBodyLoaded(KitDefinition kit, byte unused) {
        if (kit.bodyModels == null) {
            return true;
        }
        for (int i = 0; i < kit.bodyModels.length; ++i) {
            if (!archive.isFileReady(kit.bodyModels[i], 0, 1844748769)) {
                return false;
            }
        }
        return true;
    }

    boolean isHeadLoaded(byte unused) {
        return RequestBody.allPresent(this);
    }

    /** The body models merged and recoloured, or null when the kit has none. */
    MergedModel getBodyModel(int unused) {
        return this.build(this.bodyModels);
    }

    /** The chat-head models merged and recoloured, or null when the kit has none. */
    MergedModel getHeadModel(int unused) {
        return this.build(this.modelIds);
    }

    private MergedModel build(int[] ids) {
        if (ids == null) {
            return null;
        }
        MergedModel[] parts = new MergedModel[ids.length];
        int count = 0;
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] != -1) {
                MergedModel part = MergedModel.load(archive, ids[i], 0);
                if (part != null) {
                    parts[count++] = part;
                }
            }
        }
        if (count == 0) {
            return null;
        }
        MergedModel model = count == 1 ? parts[0] : new MergedModel(parts, count);
        if (this.recolorFrom != null) {
            for (int i = 0; i < this.recolorFrom.length; ++i) {
                model.recolor(this.recolorFrom[i], this.recolorTo[i]);
            }
        }
        if (this.retextureFrom != null) {
            for (int i = 0; i < this.retextureFrom.length; ++i) {
                model.retexture(this.retextureFrom[i], this.retextureTo[i]);
            }
        }
        return model;
    }
}
