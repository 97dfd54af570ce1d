/**
 * An item definition from config group 10: its inventory model and icon framing, the slot it is
 * worn in and the slots it empties, the body and head models it is worn with, its colour and
 * texture swaps, and its noted, variant, placeholder and stack-count forms.
 *
 * File layout: opcodes (u8) until 0.
 * 1: u16 inventory model.
 * 2: u16 zoom, u16 pitch, u16 yaw, u16 roll, s16 offset x, s16 offset y of the icon.
 * 3: stackable.
 * 4: u8 worn slot, u8 cleared slot, u8 second cleared slot (255 for none).
 * 5, 6: u8 n, then n u16 male (5) or female (6) body models.
 * 7, 8: u8 n, then n u16 male (7) or female (8) chat-head models.
 * 9, 10: u8 n, then n pairs of u16 colours (9) or textures (10), from and to.
 * 11: u16 noted id, u16 noted template. 12: u16 variant id, u16 variant template.
 * 13: u16 placeholder id, u16 placeholder template.
 * 14: u8 n, then n pairs of u16 item id and u16 count threshold.
 * 15: u16 scale x, y, z (128 = 1). 16: s8 ambient, s8 contrast. 17: u16 option bits.
 *
 * The int fields are read through the multipliers in their comments and stored times the
 * inverses.
 */
public class ItemDefinition2 {

    /** The model archive. */
    static Archive secondaryArchive;
    /** Whether member items are shown as such. */
    static boolean enabled;
    /** Item icons by id, quantity and look. */
    static LruCache iconCache = new LruCache(100);

    int id;
    int inventoryModel = -1;
    /** x -906466857 */
    int iconZoom = 2000 * -1505650201;
    /** x -1560888575 */
    int iconPitch;
    /** x 878972275 */
    int iconYaw;
    /** x -477879985 */
    int iconRoll;
    /** x 787716311 */
    int iconOffsetX;
    /** x -1340763403 */
    int iconOffsetY;
    /** x 170263685: 1 for stackable items. */
    int stackMode;
    /** x -645439097 */
    int equipSlot = -1 * -2043112393;
    /** x -1945482635 */
    int clearedSlot = -1 * -109726243;
    /** x 1001863375 */
    int clearedSlot2 = -1 * -914698705;
    int[] maleModels;
    int[] femaleModels;
    int[] maleHeads;
    int[] femaleHeads;
    short[] recolorFrom;
    short[] recolorTo;
    short[] retextureFrom;
    short[] retextureTo;
    /** x 7689281 */
    int notedId = -1 * 855686081;
    /** x -1013268529 */
    int notedTemplate = -1 * 1779296047;
    /** x -1392128885 */
    int variantId = -1 * 861092643;
    /** x 545240291 */
    int variantTemplate = -1 * -306499381;
    /** x 81357237 */
    int placeholderId = -1 * 699202717;
    /** x 350698355 */
    int placeholderTemplate = -1 * -1981062725;
    int[] countObjectIds;
    int[] countThresholds;
    /** x -729259567 */
    int scaleX = 128 * -20736207;
    int scaleY = 128;
    /** x 942022283 */
    int scaleZ = 128 * 1534253347;
    int ambient;
    /** x 393141075 */
    int contrast;
    int options;

    void decode(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            switch (opcode) {
                case 1:
                    this.inventoryModel = buffer.readUnsignedShort(0);
                    break;
                case 2:
                    this.iconZoom = buffer.readUnsignedShort(0) * -1505650201;
                    this.iconPitch = buffer.readUnsignedShort(0) * -2036185855;
                    this.iconYaw = buffer.readUnsignedShort(0) * -213786693;
                    this.iconRoll = buffer.readUnsignedShort(0) * 2030196143;
                    this.iconOffsetX = (short) buffer.readUnsignedShort(0) * -1425614105;
                    this.iconOffsetY = (short) buffer.readUnsignedShort(0) * 1688406365;
                    break;
                case 3:
                    this.stackMode = 1330730061;
                    break;
                case 4:
                    this.equipSlot = buffer.readUnsignedByte((byte) 5) * -2043112393;
                    this.clearedSlot = slot(buffer.readUnsignedByte((byte) 5)) * -109726243;
                    this.clearedSlot2 = slot(buffer.readUnsignedByte((byte) 5)) * -914698705;
                    break;
                case 5:
                    this.maleModels = readIds(buffer);
                    break;
                case 6:
                    this.femaleModels = readIds(buffer);
                    break;
                case 7:
                    this.maleHeads = readIds(buffer);
                    break;
                case 8:
                    this.femaleHeads = readIds(buffer);
                    break;
                case 9: {
                    int count = buffer.readUnsignedByte((byte) 5);
                    this.recolorFrom = new short[count];
                    this.recolorTo = new short[count];
                    for (int i = 0; i < count; ++i) {
                        this.recolorFrom[i] = (short) buffer.readUnsignedShort(0);
                        this.recolorTo[i] = (short) buffer.readUnsignedShort(0);
                    }
                    break;
                }
                case 10: {
                    int count = buffer.readUnsignedByte((byte) 5);
                    this.retextureFrom = new short[count];
                    this.retextureTo = new short[count];
                    for (int i = 0; i < count; ++i) {
                        this.retextureFrom[i] = (short) buffer.readUnsignedShort(0);
                        this.retextureTo[i] = (short) buffer.readUnsignedShort(0);
                    }
                    break;
                }
                case 11:
                    this.notedId = buffer.readUnsignedShort(0) * 855686081;
                    this.notedTemplate = buffer.readUnsignedShort(0) * 1779296047;
                    break;
                case 12:
                    this.variantId = buffer.readUnsignedShort(0) * 861092643;
                    this.variantTemplate = buffer.readUnsignedShort(0) * -306499381;
                    break;
                case 13:
                    this.placeholderId = buffer.readUnsignedShort(0) * 699202717;
                    this.placeholderTemplate = buffer.readUnsignedShort(0) * -1981062725;
                    break;
                case 14: {
                    int count = buffer.readUnsignedByte((byte) 5);
                    // EntryLoader.renderItemIcon scans ten forms; those not given keep threshold 0.
                    this.countObjectIds = new int[Math.max(10, count)];
                    this.countThresholds = new int[Math.max(10, count)];
                    for (int i = 0; i < count; ++i) {
                        this.countObjectIds[i] = buffer.readUnsignedShort(0);
                        this.countThresholds[i] = buffer.readUnsignedShort(0);
                    }
                    break;
                }
                case 15:
                    this.scaleX = buffer.readUnsignedShort(0) * -20736207;
                    this.scaleY = buffer.readUnsignedShort(0);
                    this.scaleZ = buffer.readUnsignedShort(0) * 1534253347;
                    break;
                case 16:
                    this.ambient = (byte) buffer.readUnsignedByte((byte) 5);
                    this.contrast = (byte) buffer.readUnsignedByte((byte) 5) * 742400219;
                    break;
                case 17:
                    this.options = buffer.readUnsignedShort(0);
                    break;
                default:
                    throw new IllegalStateException("item opcode " + opcode);
            }
        }
    }

    private static int slot(int value) {
        return value == 255 ? -1 : value;
    }

    private static int[] readIds(PacketBuffer2 buffer) {
        int count = buffer.readUnsignedByte((byte) 5);
        int[] ids = new int[count];
        for (int i = 0; i < count; ++i) {
            ids[i] = buffer.readUnsignedShort(0);
        }
        return ids;
    }

    /** True when option bit option is set. */
    boolean accepts(int option, byte unused) {
        return option >= 0 && option < 32 && (this.options >> option & 1) != 0;
    }

    int getYan2d() {
        return this.iconYaw * 878972275;
    }

    static boolean isBodyLoaded(ItemDefinition2 item, int gender, TextureOverride override, byte unused) {
        return allReady(gender == 1 ? item.femaleModels : item.maleModels);
    }

    boolean isHeadLoaded(int gender, TextureOverride override, int unused) {
        return allReady(gender == 1 ? this.femaleHeads : this.maleHeads);
    }

    private static boolean allReady(int[] ids) {
        if (ids == null) {
            return true;
        }
        for (int i = 0; i < ids.length; ++i) {
            if (!secondaryArchive.isFileReady(ids[i], 0, 1844748769)) {
                return false;
            }
        }
        return true;
    }

    /** The worn body models for the gender, merged and recoloured, or null when there are none. */
    MergedModel getBodyModel(int gender, TextureOverride override, byte unused) {
        return this.build(gender == 1 ? this.femaleModels : this.maleModels, override);
    }

    /** The chat-head models for the gender, merged and recoloured, or null when there are none. */
    MergedModel getHeadModel(int gender, TextureOverride override, int unused) {
        return this.build(gender == 1 ? this.femaleHeads : this.maleHeads, override);
    }

    private MergedModel build(int[] ids, TextureOverride override) {
        if (ids == null || ids.length == 0) {
            return null;
        }
        MergedModel[] parts = new MergedModel[ids.length];
        int count = 0;
        for (int i = 0; i < ids.length; ++i) {
            MergedModel part = MergedModel.load(secondaryArchive, ids[i], 0);
            if (part != null) {
                parts[count++] = part;
            }
        }
        if (count == 0) {
            return null;
        }
        MergedModel model = count == 1 ? parts[0] : new MergedModel(parts, count);
        this.applyOverride(model, override, (byte) 0);
        return model;
    }

    /**
     * Swaps the item's colours and textures. An override's colours and textures replace the
     * item's own targets entry for entry.
     */
    void applyOverride(MergedModel model, TextureOverride override, byte unused) {
        if (this.recolorFrom != null) {
            short[] to = override != null && override.colors != null ? override.colors : this.recolorTo;
            for (int i = 0; i < this.recolorFrom.length && i < to.length; ++i) {
                model.recolor(this.recolorFrom[i], to[i]);
            }
        }
        if (this.retextureFrom != null) {
            short[] to = override != null && override.textures != null ? override.textures : this.retextureTo;
            for (int i = 0; i < this.retextureFrom.length && i < to.length; ++i) {
                model.retexture(this.retextureFrom[i], to[i]);
            }
        }
    }

    /** The inventory model, scaled, recoloured and lit, or null when it is not loaded. */
    Model2 getModel(int quantity, int unused) {
        if (this.inventoryModel == -1) {
            return null;
        }
        MergedModel model = MergedModel.load(secondaryArchive, this.inventoryModel, 0);
        if (model == null) {
            return null;
        }
        int x = this.scaleX * -729259567;
        int z = this.scaleZ * 942022283;
        if (x != 128 || this.scaleY != 128 || z != 128) {
            model.scale(x, this.scaleY, z);
        }
        this.applyOverride(model, null, (byte) 0);
        return MergedModel.light(model, this.ambient + 64, this.contrast * 393141075 + 768, -50, -10, -50);
    }
}
