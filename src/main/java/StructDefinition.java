/**
 * Loads definitions from the archive and caches them by id in a shared LruCache built with 64.
 * Each load method checks the cache, fetches the file and decodes opcodes until a zero byte. It
 * then calls onDecoded and caches the result even when no file data existed, so a missing id
 * yields an empty definition. Opcode 1 fills intData with per-slot arrays of ArrayType ids. For
 * flagged slots it also fills objData with rows of values decoded by those types.
 */
public class StructDefinition extends BaseHolder {

    public static Archive archive;
    /**
     * Shared by every load method and keyed by id.
     */
    public static LruCache cache = new LruCache(64);
    /**
     * Indexed by slot; each array holds the type ids read for that slot, which also give objData's
     * column types.
     */
    public int[][] intData;
    public Object[][] objData;

    /**
     * Reads one opcode byte at a time and hands each non-zero one to decodeOpcode. Both branches
     * of the zero check return, so flag has no effect on the result.
     */
    void decode(PacketBuffer2 buffer, byte flag) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 5);
                if (opcode == 0) {
                    if (flag >= 1) return;
                    return;
                }
                decodeOpcode(this, buffer, opcode, 524063323);
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ws.ab(" + ')');
        }
    }

    /**
     * Has an empty body, yet every load method calls it after decoding.
     */
    void onDecoded(byte flag) {
        try {
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ws.av(" + ')');
        }
    }

    public Object[][] getObjData() {
        return objData;
    }


    void reset() {
    }

    /**
     * Data comes from group 39 of archive. When getFile returns null, the new definition keeps
     * null intData and objData but is still cached under id, so later calls return that same empty
     * instance.
     */
    public static StructDefinition loadScene(int id) {
        StructDefinition cached = (StructDefinition) StructDefinition.cache.get(id);
        if (null != cached) {
            return cached;
        }

        byte[] data = StructDefinition.archive.getFile(39, id, 156875120);
        StructDefinition created = new StructDefinition();


        if (data != null) {
            created.decode(new PacketBuffer2(data), (byte) -4);
        }

        created.onDecoded((byte) -76);
        cache.put(created, id);
        return created;
    }

    /**
     * Same loop as decode without the exception wrapping; the guard it passes is above the
     * threshold checked in decodeOpcode.
     */
    void decodeBody(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(this, buffer, opcode, -144766900);
        }
    }

    /**
     * Follows the same steps as loadScene, but asks the archive with a different first argument
     * than the 39 used by the other load methods.
     */
    public static StructDefinition loadRegion(int id) {
        StructDefinition cached = (StructDefinition) cache.get(id);
        if (null != cached) {
        return cached;
        }

        byte[] data = archive.getFile(-190836103, id, -1674833981);
        StructDefinition created = new StructDefinition();

        if (data != null) {
            created.decode(new PacketBuffer2(data), (byte) -79);
        }
        created.onDecoded((byte) -59);
        cache.put(created, id);
        return created;
    }

    /**
     * Identical in steps and archive group to loadScene.
     */
    public static StructDefinition loadGroup(int id) {
        StructDefinition cached = (StructDefinition) cache.get(id);
        if (null != cached) {
            return cached;
        }

        byte[] data = StructDefinition.archive.getFile(39, id, 657285170);
        StructDefinition created = new StructDefinition();

        if (data != null) {
            created.decode(new PacketBuffer2(data), (byte) -19);
        }

        created.onDecoded((byte) -109);

        cache.put(created, id);
        return created;
    }

    StructDefinition() {
    }

    /**
     * Decodes opcode 1 like decodeOpcode but without guard checks or exception wrapping; any other
     * opcode reads nothing.
     */
    public static void decodeStatic(StructDefinition definition, PacketBuffer2 buffer, int opcode) {
        // dereferences null on purpose to raise a NullPointerException
        if (definition == null) definition.getIntData();
        if (opcode == 1) {
            int count = buffer.readUnsignedByte((byte) 5);
            if (definition.intData == null) {
                definition.intData = new int[count][];
            }

            for (int key = buffer.readUnsignedByte((byte) 5); key != 255; key = buffer.readUnsignedByte((byte) 5)) {
                int index = key & 0x7f;
                boolean hasObjects = (key & 0x80) != 0;
                int[] values = new int[buffer.readUnsignedByte((byte) 5)];

                for (int j = 0; j < values.length; ++j) {
                    values[j] = buffer.readUnsignedByteB((byte) -2);
                }

                definition.intData[index] = values;

                if (hasObjects) {
                    if (null == definition.objData) {
                        definition.objData = new Object[definition.intData.length][];
                    }

                    Object[][] objectData = definition.objData;
                    int slotIndex = index;
                    int rows = buffer.readUnsignedByteB((byte) -26);
                    Object[] flat = new Object[rows * values.length];

                    for (int r = 0; r < rows; ++r) {
                        for (int c = 0; c < values.length; ++c) {
                            flat[r * values.length + c] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), values[c]), buffer);
                        }
                    }

                    objectData[slotIndex] = flat;
                }
            }
        }
    }

    /**
     * Only opcode 1 reads data; any other opcode consumes no bytes, so decode moves straight on to
     * the next opcode byte. The guard checks throw or return early only at or below -500121769.
     * The callers decode and decodeBody pass 524063323 and -144766900, which both stay above it.
     */
    public static void decodeOpcode(StructDefinition definition, PacketBuffer2 buffer, int opcode, int guard) {
        // dereferences null on purpose to raise a NullPointerException
        if (definition == null) definition.decodeInstance(buffer, opcode, opcode);

        try {
            if (opcode == 1) {
                // count sizes intData only on first use. If intData already exists this byte is
                // read and ignored, and later slot indexes must stay below the first count.
                int count = buffer.readUnsignedByte((byte) 5);
                if (definition.intData == null) {
                    if (guard <= -500121769) return;
                    definition.intData = new int[count][];
                }

                for (int key = buffer.readUnsignedByte((byte) 5); key != 255; key = buffer.readUnsignedByte((byte) 5)) {
                    if (guard <= -500121769) throw new IllegalStateException();
                    // The low seven bits give the slot, 0 to 127, and the top bit says objects
                    // follow. Key 0x85, for instance, fills slot 5 with objects, while 255 ends
                    // the list.
                    int index = key & 0x7f;
                    boolean hasObjects = (key & 0x80) != 0;
                    if (hasObjects) {
                        if (guard <= -500121769) throw new IllegalStateException();
                        hasObjects = true;
                    } else {
                        hasObjects = false;
                    }
                    int[] values = new int[buffer.readUnsignedByte((byte) 5)];

                    for (int j = 0; j < values.length; ++j) {
                        if (guard <= -500121769) return;
                        values[j] = buffer.readUnsignedByteB((byte) -2);
                    }

                    definition.intData[index] = values;
                    if (hasObjects) {
                        if (guard <= -500121769) return;
                        if (null == definition.objData) {
                            if (guard <= -500121769) throw new IllegalStateException();
                            // objData takes the length of intData, so the two share slot indexes.
                            definition.objData = new Object[definition.intData.length][];
                        }

                        Object[][] objectData = definition.objData;
                        int slot = index;
                        int rows = buffer.readUnsignedByteB((byte) -45);
                        // Values are laid out row by row: with 3 type ids and 2 rows, flat holds 6
                        // cells, and row 1, column 2 lands at 1 * 3 + 2 = 5.
                        Object[] flat = new Object[rows * values.length];

                        for (int r = 0; r < rows; ++r) {
                            if (guard <= -500121769) throw new IllegalStateException();
                            for (int c = 0; c < values.length; ++c) {
                                // Each cell is decoded with the ArrayType whose id sits in its
                                // column, so every row follows the same column types.
                                flat[r * values.length + c] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), values[c]), buffer);
                            }
                        }

                        objectData[slot] = flat;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ws.ac(" + ')');
        }
    }

    void clearData() {
    }

    /**
     * Identical in steps and archive group to loadScene.
     */
    public static StructDefinition loadSprite(int id) {
        StructDefinition cached = (StructDefinition) cache.get(id);
        if (null != cached) {
            return cached;
        }

        byte[] data = StructDefinition.archive.getFile(39, id, 313389301);
        StructDefinition created = new StructDefinition();

        if (data != null) {
            created.decode(new PacketBuffer2(data), (byte) -38);
        }

        created.onDecoded((byte) -45);

        cache.put(created, id);
        return created;
    }

    /**
     * Returns the field itself, so changes to the returned arrays show in this definition.
     */
    public int[][] getIntData() {
        return this.intData;
    }


    /**
     * Same layout as decodeOpcode, but read through other buffer methods. Counts and rows use
     * readSignedIntSmart and type ids use readUnsignedByteNeg. The first key uses
     * readNegatedUnsignedByteB and each later key uses readMediumSigned.
     */
    void decodeInstance(PacketBuffer2 buffer, int opcode, int guard) {
        try {
            if (opcode == 1) {
                int count = buffer.readSignedIntSmart((byte) 5);
                if (this.intData == null) {
                    if (guard <= -500121769) return;
                    this.intData = new int[count][];
                }

                for (int key = buffer.readNegatedUnsignedByteB(); key != 255; key = buffer.readMediumSigned((byte) 5)) {
                    if (guard <= -500121769) throw new IllegalStateException();
                    int index = key & 0x7f;
                    boolean hasObjects = (key & 0x80) != 0;
                    if (hasObjects) {
                        if (guard <= -500121769) throw new IllegalStateException();
                        hasObjects = true;
                    } else {
                        hasObjects = false;
                    }
                    int[] values = new int[buffer.readSignedIntSmart((byte) 5)];

                    for (int j = 0; j < values.length; ++j) {
                        if (guard <= -500121769) return;
                        values[j] = buffer.readUnsignedByteNeg((byte) -2);
                    }

                    this.intData[index] = values;
                    if (hasObjects) {
                        if (guard <= -500121769) return;
                        if (null == this.objData) {
                            if (guard <= -500121769) throw new IllegalStateException();
                            this.objData = new Object[this.intData.length][];
                        }

                        Object[][] objectData = this.objData;
                        int slot = index;
                        int rows = buffer.readSignedIntSmart((byte) -45);
                        Object[] flat = new Object[rows * values.length];

                        for (int r = 0; r < rows; ++r) {
                            if (guard <= -500121769) throw new IllegalStateException();
                            for (int c = 0; c < values.length; ++c) {
                                flat[r * values.length + c] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), values[c]), buffer);
                            }
                        }

                        objectData[slot] = flat;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "ws.ac(" + ')');
        }
    }
}
