/**
 * An abstract store that resolves an int key to a Value through the subclass's findPrimary, and
 * uses that lookup in two ways. The getters return the Value's content when it exists and
 * isPresent reports true, and null otherwise. The field readers decode a key/value pair from a
 * PacketBuffer2: they read an unsigned short key, look up its entry, and decode the value
 * according to the entry descriptor's valueClass. Several methods catch RuntimeException and
 * rethrow it through SolverMode.decorateException with a short tag.
 */
public abstract class AbstractDataStore extends SpaceChars implements ValueAccessor {
    static final int ENTRY_SIZE = 24;
    static final int NO_INDEX = -2;

    @Override
    public Object getAt(int index, int mode) {
        Object obj;
        try {
            // The result comes from the primary lookup only; a null Value or one whose isPresent
            // is false gives null.
            Value value = this.findPrimary(index, 1217291460);
            if (value != null) {
                // When mode is at or below this threshold, the call throws IllegalStateException
                // instead of returning, even if a value is present.
                if (mode <= -335758523) {
                    throw new IllegalStateException();
                }

                if (value.isPresent(-1796187099)) {
                    obj = value.get(1337242868);
                    return obj;
                }

                if (mode <= -335758523) {
                    throw new IllegalStateException();
                }
            }

           obj = null;
        } catch (RuntimeException e) {
            // Any runtime failure, including one inside findPrimary or Value.get, is rethrown
            // wrapped with this tag.
            throw SolverMode.decorateException(e, "uf.ac(" + ')');
        }

        return obj;
    }

    /**
     * Every getter and field reader in this class goes through this lookup. The field readers
     * dereference the result without a null check, so an unknown key there ends in
     * NullPointerException.
     */
    protected abstract Value findPrimary(int index, int dummy);

    /**
     * getCount, getHashSize and size all return count.
     */
    public int getCount(byte dummy) {
        int count;

        try {
            // Multiplies the stored field by the same constant that size and getHashSize use, so
            // all three return the same number.
            count = 803105357 * this.count;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uf.ab(" + ')');
        }

        return count;
    }

    public static boolean isEmpty(CircularStreamBuffer this0) {
        // Compares the products of the two indices, each with its own multiplier, rather than the
        // raw fields; equal products make this return true.
        return this0.readIndex * 1904735347 == this0.writeIndex * 909808707;
    }

    public int size() {
        return 803105357 * this.count;
    }

    protected abstract Value findSecondary(int index);

    protected abstract Value findTertiary(int index);

    public static boolean loadBytes(Archive this0, int dummy, int archiveId, int tableId) {
        boolean result;
        try {
            // A null array means the file could not be fetched; the method then returns false, or
            // throws when tableId equals the checked value.
            byte[] dataArray = this0.getFile(dummy, archiveId, -168008314);

            if (null == dataArray) {
                if (tableId == -1249640365) {
                    throw new IllegalStateException();
                }

                result = false;
                return result;
            }

            // True is returned only once decoding has finished without a runtime exception; the
            // decoded result is not kept here.
            ImageCodec.decode(dataArray, (short)-15300);
            result = true;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "uf.ap(" + ')');
        }

        return result;
    }

    public ObjectKey readField(PacketBuffer2 buffer) {
        ObjectKey field;
        // The two-byte key is read first; the entry's type then decides how many following bytes
        // the value consumes.
        int key = buffer.readUnsignedShort(208159408);
        Value entry = this.findPrimary(key, 1217291460);
        field = new ObjectKey(key);
        // A key with no entry makes this line throw NullPointerException before any value bytes
        // are read.
        Class type = entry.descriptor.valueClass;

        // Classes are compared by identity, so only exactly Integer, Long or String take these
        // branches.
        if (Integer.class == type) {
            field.value = PacketBuffer2.readInt(buffer, (byte) 5);
        } else if (type == Long.class) {
            field.value = buffer.readLong((byte) 8);
        } else if (type == String.class) {
            field.value = PacketBuffer2.readJStringStatic(buffer, 1651746618);
        } else {
            // Any other value class must implement RenderListener; otherwise the read fails with
            // IllegalStateException and the value bytes stay unread.
            if (!RenderListener.class.isAssignableFrom(type)) {
                throw new IllegalStateException();
            }

            try {
                // Needs a public no-argument constructor. If construction fails reflectively, the
                // exception is swallowed: field.value is not assigned and onStep never reads the
                // value bytes.
                RenderListener instance = (RenderListener)type.newInstance();
                instance.onStep(buffer, 983891346);
                field.value = instance;
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }

        return field;
    }

    public int getHashSize() {
        return 803105357 * this.count;
    }

    @Override
    public Object getValue(int index) {
        // Same lookup as getAt, but with no mode check and no exception wrapping.
        Value value = this.findPrimary(index, 1217291460);

        if(value != null && value.isPresent(-1796187099)) {
            return value.get(1543069049);
        }

        return null;
    }

    @Override
    public Object getItem(int index) {
        // Differs from getValue only in the argument passed to Value.get.
        Value value = this.findPrimary(index, 1217291460);

        if(value != null && value.isPresent(-1796187099)) {
            return value.get(1474198349);
        }

        return null;
    }

    @Override
    public Object getEntry(int index) {
        // Same present-or-null rule as getValue.
        Value value = this.findPrimary(index, 1217291460);

        if(value != null && value.isPresent(-1796187099)) {
            return value.get(1135784849);
        }

        return null;
    }

    public static CacheNode unwrap(LinkedNodeList this0) {
        if (this0 == null) {
           this0.clearLinks();
        }
        return this0.nextNode(null);
    }

    @Override
    public Object getByKey(int index) {
        // Same present-or-null rule as getValue.
        Value value = this.findPrimary(index, 1217291460);

        if(value != null && value.isPresent(-1796187099)) {
            return value.get(1048119256);
        }

        return null;
    }

    public static ObjectKey readFieldStatic(AbstractDataStore this0, PacketBuffer2 buffer, int dummy) {
        ObjectKey field;
        if (this0 == null) {
            return this0.readFieldChecked(buffer, dummy);
        } else {
            try {
                // Reads the key with the instance method, whereas readFieldChecked uses the static
                // reader; the decoding after that is the same.
                int key = buffer.readUnsignedShort(1280909052);
                Value entry = this0.findPrimary(key, 1217291460);
                field = new ObjectKey(key);
                Class type = entry.descriptor.valueClass;

                if (Integer.class == type) {
                    // In each primitive branch, a dummy equal to this value throws before the
                    // value is read; the RenderListener branch has no such check.
                    if (dummy == 909051027) {
                        throw new IllegalStateException();
                    }

                    field.value = PacketBuffer2.readInt(buffer, (byte) 5);
                } else if (type == Long.class) {
                    if (dummy == 909051027) {
                        throw new IllegalStateException();
                    }

                    field.value = buffer.readLong((byte) 8);
                } else if (type == String.class) {
                    if (dummy == 909051027) {
                        throw new IllegalStateException();
                    }

                    field.value = PacketBuffer2.readJStringStatic(buffer, -1063889271);
                } else {
                    if (!RenderListener.class.isAssignableFrom(type)) {
                        throw new IllegalStateException();
                    }

                    try {
                        RenderListener instance = (RenderListener) type
                                .newInstance();
                        instance.onStep(buffer, 573168289);
                        field.value = instance;
                    } catch (InstantiationException e) {
                    } catch (IllegalAccessException e) {
                    }
                }
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "uf.av(" + ')');
            }

            return field;
        }
    }

    /**
     * 'Reads' a field retrieving the key and value for a certain field
     */
    public ObjectKey readFieldPlain(PacketBuffer2 buffer) {
        // Same decoding as readField: no dummy check and no exception wrapping, so failures
        // surface unchanged.
        int key = buffer.readUnsignedShort(1448679859);
        Value entryValue = this.findPrimary(key, 1217291460);
        ObjectKey result = new ObjectKey(key);
        Class entryType = entryValue.descriptor.valueClass;

        if (Integer.class == entryType) {
            result.value = PacketBuffer2.readInt(buffer, (byte) 5);
        } else if (entryType == Long.class) {
            result.value = buffer.readLong((byte) 8);
        } else if (entryType == String.class) {
            result.value = PacketBuffer2.readJStringStatic(buffer, -1988640853);
        } else {
            if (!RenderListener.class.isAssignableFrom(entryType)) {
                throw new IllegalStateException();
            }

            try {
                RenderListener instance = (RenderListener) entryType
                        .newInstance();
                instance.onStep(buffer, 95963000);
                result.value = instance;
            }

            catch (InstantiationException ex) {
            }

            catch (IllegalAccessException ex) {
            }
        }

        return result;
    }

    /**
     * All three arguments go unchanged to the SpaceChars constructor.
     */
    protected AbstractDataStore(ClientLoader loader, ClientHolder holder, int id) {
        super(loader, holder, id);
    }

    public ObjectKey readFieldChecked(PacketBuffer2 buffer, int dummy) {
        ObjectKey field;
        try {
            int key = PacketBuffer2.readUnsignedShortStatic(buffer, (byte) 5);
            Value entry = this.findPrimary(key, 1217291460);
            field = new ObjectKey(key);
            Class type = entry.descriptor.valueClass;

            if (Integer.class == type) {
                if (dummy == 909051027) {
                    throw new IllegalStateException();
                }

                field.value = PacketBuffer2.readInt(buffer, (byte) 5);
            } else if (type == Long.class) {
                if (dummy == 909051027) {
                    throw new IllegalStateException();
                }

                field.value = buffer.readLong((byte) 8);
            } else if (type == String.class) {
                if (dummy == 909051027) {
                    throw new IllegalStateException();
                }

                field.value = PacketBuffer2.readJStringStatic(buffer, -1063889271);
            } else {
                if (!RenderListener.class.isAssignableFrom(type)) {
                    throw new IllegalStateException();
                }

                try {
                    RenderListener instance = (RenderListener) type
                            .newInstance();
                    instance.onStep(buffer, 573168289);
                    field.value = instance;
                }

                catch (InstantiationException e) {
                } catch (IllegalAccessException e) {
                }
            }
        } catch (RuntimeException e) {
            // Uses the same tag as readFieldStatic, so wrapped failures from the two readers look
            // the same.
            throw SolverMode.decorateException(e, "uf.av(" + ')');
        }

        return field;
    }
}
