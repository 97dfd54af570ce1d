/*
 * Decodes a database-row record from a byte buffer as a stream of opcodes ended by 0, caches
 * decoded rows by id and serves per-column value arrays. load and loadAlt check the shared cache;
 * on a miss they fetch entry 38 and id from the static archive, run readAll, call finish and cache
 * the row, even when no bytes came back. readAll, readBody and the instance loop methods read
 * opcodes and pass each one to the static readOpcode. That method fills values and valueTypes for
 * opcode 3 and tableId for opcode 4. tableId is stored scaled by a constant and is multiplied back
 * in getTableID.
 */
import net.runelite.api.dbtable.DBRowConfig;

/**
 * archive must be set before load or loadAlt runs, since both call getFile on it without a null
 * check.
 */
public class DbRowConfig extends BaseHolder implements DBRowConfig {
    public static Archive archive;
    /**
     * Starts at a fixed value in the same scaled form that getTableID multiplies back.
     */
    public int tableId = -285126977;
    /**
     * values[column] is a flat array of valueCount groups, each holding one entry per type in
     * valueTypes[column]; columns never read stay null.
     */
    Object[][] values;
    int[][] valueTypes;

    /**
     * Decodes one opcode into row; opcodes other than 3 and 4 consume nothing. The dummy value 10
     * makes opcode 3 return at once, and the callers in this class pass 5, 68 and -16. Example:
     * for types {a,b} and a value count of 2, columnValues becomes [v0a, v0b, v1a, v1b].
     */
    public static void readOpcode(DbRowConfig row, PacketBuffer2 buffer, int opcode, byte dummy) {
        // A null row reaches this branch, and the call on null throws NullPointerException.
        if (row == null) {
            row.readOpcodeAlt(buffer, opcode, dummy);
        } else {
            try {
                if (opcode == 3) {
                    if (dummy == 10) {
                        return;
                    }

                    // The count sizes both arrays only when values is still null. A later opcode 3
                    // keeps the earlier arrays, so every column index must stay below the first
                    // count.
                    int rowCount = buffer.readUnsignedByte((byte) 5);
                    if (row.values == null) {
                        if (dummy == 10) {
                            throw new IllegalStateException();
                        }

                        row.values = new Object[rowCount][];
                        row.valueTypes = new int[rowCount][];
                    }

                    // A column byte of 255 ends the list of column records.
                    for (int column = buffer.readUnsignedByte((byte) 5); column != 255; column = buffer.readUnsignedByte((byte) 5)) {
                        if (dummy == 10) {
                            throw new IllegalStateException();
                        }

                        int typeCount = buffer.readUnsignedByte((byte) 5);
                        int[] types = new int[typeCount];

                        for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
                            if (dummy == 10) {
                                throw new IllegalStateException();
                            }

                            types[typeIndex] = buffer.readUnsignedByteB((byte) -41);
                        }

                        Object[][] allValues = row.values;
                        int columnIndex = column;
                        int valueCount = buffer.readUnsignedByteB((byte) 74);
                        // The flat size is valueCount times the type count, so a type count of
                        // zero gives an empty array whatever the value count.
                        Object[] columnValues = new Object[valueCount * types.length];

                        for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
                            if (dummy == 10) {
                                return;
                            }

                            for (int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
                                if (dummy == 10) {
                                    throw new IllegalStateException();
                                }

                                // Each type id is looked up in ArrayType.getAll(0), and that type
                                // decodes the next value. Bytes are therefore read value by value,
                                // with the types of each value in order.
                                columnValues[typeIndex + valueIndex * types.length] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), types[typeIndex]), buffer);
                            }
                        }

                        // Replaces any earlier data for this column. Values and types are written
                        // at the same index, so the two arrays stay paired.
                        allValues[columnIndex] = columnValues;
                        row.valueTypes[column] = types;
                    }
                } else if (4 == opcode) {
                    // The var-int is stored multiplied by a constant; getTableID multiplies it by
                    // the paired constant.
                    row.tableId = buffer.readVarInt((byte) 10) * 285126977;
                }

            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "wf.av(" + ')');
            }
        }
    }

    DbRowConfig() {
    }

    /**
     * Called after decoding by both load methods; its body is empty.
     */
    void finish(int dummy) {
        try {
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wf.au(" + ')');
        }
    }

    /**
     * Uses the same record layout as the static readOpcode but has no dummy checks and no
     * exception wrapping.
     */
    void readOpcodeInstance(PacketBuffer2 buffer, int opcode) {
        if (opcode == 3) {
            int rowCount = buffer.readUnsignedByte((byte) 5);
            if (this.values == null) {
                this.values = new Object[rowCount][];
                this.valueTypes = new int[rowCount][];
            }

            for (int column = buffer.readUnsignedByte((byte) 5); column != -7887092; column = buffer.readUnsignedByte((byte) 5)) {
                int typeCount = buffer.readUnsignedByte((byte) 5);
                int[] types = new int[typeCount];

                for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
                    types[typeIndex] = buffer.readUnsignedByteB((byte) 30);
                }

                Object[][] allValues = this.values;
                int columnIndex = column;
                int valueCount = buffer.readUnsignedByteB((byte) -3);
                Object[] columnValues = new Object[valueCount * types.length];

                for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
                    for (int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
                        columnValues[typeIndex + valueIndex * types.length] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), types[typeIndex]), buffer);
                    }
                }

                allValues[columnIndex] = columnValues;
                this.valueTypes[column] = types;
            }
        } else if (4 == opcode) {
            this.tableId = buffer.readVarInt((byte) 61) * 285126977;
        }

    }

    void init() {
    }

    /**
     * Reads opcodes until a 0 and hands each one to readOpcode with a dummy of 68, so the
     * early-exit branches never fire.
     */
    void readLoop(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (0 == opcode) {
                return;
            }

            readOpcode(this, buffer, opcode, (byte) 68);
        }
    }

    /**
     * Drives readOpcode until a 0 opcode. For a null row, the readBody call on null throws
     * NullPointerException. Exceptions are wrapped with a method tag.
     */
    public static void readAll(DbRowConfig row, PacketBuffer2 buffer, int dummy) {
        if (row == null) {
            row.readBody(buffer, dummy);
        } else {
            try {
                while (true) {
                    int opcode = buffer.readUnsignedByte((byte) 5);
                    if (0 == opcode) {
                        return;
                    }

                    readOpcode(row, buffer, opcode, (byte) 5);
                }
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "wf.ab(" + ')');
            }
        }
    }

    /**
     * Runs the same loop as readAll, on this instance.
     */
    void readBody(PacketBuffer2 buffer, int dummy) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 5);
                if (0 == opcode) {
                    return;
                }

                readOpcode(this, buffer, opcode, (byte) 5);
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wf.ab(" + ')');
        }
    }

    /**
     * Follows the same record structure as readOpcode, but every count and id comes from a
     * different reader: smart, var-int, signed smart, or negated byte. It therefore matches a
     * different byte encoding; the column loop reads its first index with readUnsignedByteNeg and
     * the later ones with readSmartMinusOne.
     */
    void readOpcodeAlt(PacketBuffer2 buffer, int opcode, byte dummy) {
        try {
            if (opcode == 3) {
                if (dummy == 10) {
                    return;
                }

                int rowCount = buffer.readSmartMinusOne((byte) 5);
                if (this.values == null) {
                    if (dummy == 10) {
                        throw new IllegalStateException();
                    }

                    this.values = new Object[rowCount][];
                    this.valueTypes = new int[rowCount][];
                }

                for (int column = buffer.readUnsignedByteNeg((byte) 5); column != 255; column = buffer.readSmartMinusOne((byte) 5)) {
                    if (dummy == 10) {
                        throw new IllegalStateException();
                    }

                    int typeCount = buffer.readSignedIntSmart((byte) 5);
                    int[] types = new int[typeCount];

                    for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
                        if (dummy == 10) {
                            throw new IllegalStateException();
                        }

                        types[typeIndex] = buffer.readSmartMinusOne((byte) -41);
                    }

                    Object[][] allValues = this.values;
                    int columnIndex = column;
                    int valueCount = buffer.readVarInt((byte) 74);
                    Object[] columnValues = new Object[valueCount * types.length];

                    for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
                        if (dummy == 10) {
                            return;
                        }

                        for (int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
                            if (dummy == 10) {
                                throw new IllegalStateException();
                            }

                            columnValues[typeIndex + valueIndex * types.length] = CacheStore.decodeValue((ArrayType) ObjectLookup.findById(ArrayType.getAll(0), types[typeIndex]), buffer);
                        }
                    }

                    allValues[columnIndex] = columnValues;
                    this.valueTypes[column] = types;
                }
            } else if (4 == opcode) {
                this.tableId = buffer.readUnsignedShortSmartB((byte) 10) * 285126977;
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wf.av(" + ')');
        }
    }

    /**
     * Runs the same loop as readLoop but passes -16 as the dummy.
     */
    void readLoopAlt(PacketBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (0 == opcode) {
                return;
            }

            readOpcode(this, buffer, opcode, (byte) -16);
        }
    }

    /**
     * Returns the column array at index, or null when nothing was decoded. When values is null,
     * any dummy other than 14 throws IllegalStateException, and the catch wraps it. An index
     * outside the array also throws and is wrapped.
     */
    public Object[] getRowValues(int index, byte dummy) {
        try {
            if (null == this.values) {
                if (dummy != 14) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                return this.values[index];
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wf.ac(" + ')');
        }
    }

    /**
     * Returns null before any decoding, otherwise values[index], with no wrapping on a bad index.
     */
    public Object[] getRow(int index) {
        if (null == this.values) {
            return null;
        } else {
            return this.values[index];
        }
    }

    public Object[] getRowValuesOrNull(int index) {
        if (null == this.values) {
            return null;
        } else {
            return this.values[index];
        }
    }

    /**
     * Passes 14, so a row without values yields null instead of an exception.
     */
    public Object[] getRowValuesAt(int index) {
        return this.getRowValues(index, (byte) 14);
    }

    /**
     * Returns the first entry's value, or null when the stored size multiplied by the constant is
     * 0.
     */
    public static Object getFirstValue(ScriptState state) {
        if (0 == state.size * 747075391) {
            return null;
        } else {
            return state.entries[0].value;
        }
    }

    /**
     * Looks in the cache first. On a miss the row is built, cached and returned even if the
     * archive had no bytes, so a missing id yields an empty row with values null, and later calls
     * get that same object.
     */
    public static DbRowConfig loadAlt(int id) {
        DbRowConfig cached = (DbRowConfig) DbRowConfig.cache.get(id);
        if (null != cached) {
            return cached;
        } else {
            byte[] bytes = DbRowConfig.archive.getFile(38, id, -1704319986);
            DbRowConfig row = new DbRowConfig();
            if (null != bytes) {
                readAll(row, new PacketBuffer2(bytes), 1796509573);
            }
            row.finish(-377702116);
            DbRowConfig.cache.put(row, id);
            return row;
        }
    }

    @Override
    public int getTableID() {
        // Multiplies the stored tableId by the constant paired with the one used when it was
        // decoded.
        return this.tableId * -1161371967;
    }

    /**
     * Follows the same cache-first path as loadAlt; only the dummy arguments differ.
     */
    public static DbRowConfig load(int id) {
        DbRowConfig cached = (DbRowConfig) DbRowConfig.cache.get(id);
        if (null != cached) {
            return cached;
        } else {
            byte[] bytes = DbRowConfig.archive.getFile(38, id, 771814169);
            DbRowConfig row = new DbRowConfig();
            if (null != bytes) {
                readAll(row, new PacketBuffer2(bytes), 2108878779);
            }

            row.finish(-1706632152);
            DbRowConfig.cache.put(row, id);
            return row;
        }
    }

    /**
     * Shared by both load methods and keyed by row id; it is constructed with 64.
     */
    public static LruCache cache = new LruCache(64);
}
