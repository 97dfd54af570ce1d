/**
 * Two things are named FrameGroup by their users.
 *
 * As a skeleton (new FrameGroup(id, data), shared by the frames of an AnimationSet): the
 * transform groups of a model, each with a type (0 origin, 1 translate, 2 rotate, 3 scale,
 * 5 alpha) and the vertex or face labels it moves. Skeleton file: u8 group count, one u8 type
 * per group, then per group a u8 label count and that many u8 labels.
 *
 * As a spot animation (FrameGroup.lookup(id), config group 13 of Globals.gameEngine): the model
 * a graphic is drawn with and the sequence that poses it. sequenceId is read as
 * sequenceId * 902931601, so it is stored times the inverse -1169253263. Spot animation file:
 * opcodes (u8) until 0. 1: u16 model. 2: u16 sequence. 3: u16 horizontal scale. 4: u16 vertical
 * scale (128 = 1). 5: u8 ambient. 6: u8 contrast. 7: u8 n, then n pairs of u16 colours (from, to).
 */
public class FrameGroup {

    /** Config group holding the spot animations. */
    static final int GROUP = 13;

    /** The model archive spot animation models are read from. */
    static Archive modelArchive;
    static LruCache definitions = new LruCache(64);
    /** Lit, unposed spot animation models by id. */
    static LruCache models = new LruCache(30);

    int id;
    /** Skeleton: group count, types and labels. */
    int count;
    int[] types;
    int[][] labels;
    /** Spot animation: model, sequence, scale, lighting and colour swaps. */
    int modelId = -1;
    int sequenceId = -1 * -1169253263;
    int scaleXZ = 128;
    int scaleY = 128;
    int ambient;
    int contrast;
    short[] recolorFrom;
    short[] recolorTo;

    FrameGroup(int id, byte[] data) {
        this.id = id;
        PacketBuffer2 buffer = new PacketBuffer2(data);
        this.count = buffer.readUnsignedByte((byte) 5);
        this.types = new int[this.count];
        this.labels = new int[this.count][];
        for (int group = 0; group < this.count; ++group) {
            this.types[group] = buffer.readUnsignedByte((byte) 5);
        }
        for (int group = 0; group < this.count; ++group) {
            int labelCount = buffer.readUnsignedByte((byte) 5);
            this.labels[group] = new int[labelCount];
            for (int i = 0; i < labelCount; ++i) {
                this.labels[group][i] = buffer.readUnsignedByte((byte) 5);
            }
        }
    }

    private FrameGroup(int id) {
        this.id = id;
    }

    /** The spot animation with that id; a missing file gives one with no model or sequence. */
    static FrameGroup lookup(int id, short unused) {
        FrameGroup spot = (FrameGroup) definitions.get(id);
        if (spot != null) {
            return spot;
        }
        spot = new FrameGroup(id);
        byte[] data = Globals.gameEngine.getFile(GROUP, id, 0);
        if (data != null) {
            spot.decodeSpot(new PacketBuffer2(data));
        }
        definitions.put(spot, id);
        return spot;
    }

    void decodeSpot(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                this.modelId = buffer.readUnsignedShort(0);
            } else if (opcode == 2) {
                this.sequenceId = buffer.readUnsignedShort(0) * -1169253263;
            } else if (opcode == 3) {
                this.scaleXZ = buffer.readUnsignedShort(0);
            } else if (opcode == 4) {
                this.scaleY = buffer.readUnsignedShort(0);
            } else if (opcode == 5) {
                this.ambient = buffer.readUnsignedByte((byte) 5);
            } else if (opcode == 6) {
                this.contrast = buffer.readUnsignedByte((byte) 5);
            } else if (opcode == 7) {
                int n = buffer.readUnsignedByte((byte) 5);
                this.recolorFrom = new short[n];
                this.recolorTo = new short[n];
                for (int i = 0; i < n; ++i) {
                    this.recolorFrom[i] = (short) buffer.readUnsignedShort(0);
                    this.recolorTo[i] = (short) buffer.readUnsignedShort(0);
                }
            } else {
                throw new IllegalStateException("spot animation opcode " + opcode);
            }
        }
    }

    /**
     * The spot animation's model posed at frame of its sequence, or null when it has no model or
     * the model is not loaded yet.
     */
    Model2 getModel(int frame, int unused) {
        if (this.modelId == -1) {
            return null;
        }
        Model2 model = (Model2) models.get(this.id);
        if (model == null) {
            MergedModel merged = MergedModel.load(modelArchive, this.modelId, 0);
            if (merged == null) {
                return null;
            }
            if (this.recolorFrom != null) {
                for (int i = 0; i < this.recolorFrom.length; ++i) {
                    merged.recolor(this.recolorFrom[i], this.recolorTo[i]);
                }
            }
            if (this.scaleXZ != 128 || this.scaleY != 128) {
                merged.scale(this.scaleXZ, this.scaleY, this.scaleXZ);
            }
            model = MergedModel.light(merged, this.ambient + 64, this.contrast + 850, -30, -50, -30);
            models.put(model, this.id);
        }
        int sequence = this.sequenceId * 902931601;
        if (sequence == -1) {
            return model.copy(true);
        }
        return AnimationDefinition.applyFrame(AnimationDefinition.getById(sequence), model, frame, (byte) 4);
    }
}
