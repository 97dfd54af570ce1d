/*
 * Extends the byte packet buffer with a cipher key stream and a separate bit cursor, so bytes can
 * be masked with IsaacCipher keys and fields can be read a few bits at a time. Byte reads subtract
 * the cipher's next key and byte writes add it, and each masked byte takes one key, so the order
 * of reads and writes decides which key each byte gets. Bit reading begins with beginBitAccess,
 * which sets bitPosition from the byte position. readBits then moves only bitPosition, and
 * alignToByte rounds it up to whole bytes and stores the result back in position. Every reset
 * method releases the inherited storage and clears the cipher and the bit cursor together.
 */
import net.runelite.api.PacketBuffer;

public class BitBuffer extends PacketBuffer2 implements PacketBuffer {

    /**
     * Entry n has the lowest n bits set, from 0 at index 0 up to all 32 bits (-1) at index 32, so
     * readBits can index it directly by a count of bits from 0 to 32.
     */
    final static int[] BIT_MASKS = new int[]{0, 0x1, 0x3, 0x7, 0xf, 0x1f, 0x3f, 0x7f, 0xff, 0x1ff, 0x3ff, 0x7ff, 0xfff, 0x1fff, 0x3fff, 0x7fff, 0xffff, 0x1ffff, 0x3ffff, 0x7ffff, 0xfffff, 0x1fffff, 0x3fffff, 0x7fffff, 0xffffff, 0x1ffffff, 0x3ffffff, 0x7ffffff, 0xfffffff, 0x1fffffff, 0x3fffffff, 0x7fffffff, -1};
    /**
     * Key stream drawn on by the byte read, write and peek methods here; the key setters replace
     * it and every reset sets it to null.
     */
    IsaacCipher cipher;
    /**
     * Cursor used only by the bit methods, kept apart from the byte position until alignToByte
     * folds it back in.
     */
    int bitPosition;

    @Override
    public void releaseBuffer(short unused) {
        try {
            // Releases the inherited storage first, then drops the key stream and the bit cursor,
            // so a reused buffer starts with neither.
            super.releaseBuffer((short) 170);
            cipher = null;
            bitPosition = 0;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.al(" + ')');
        }
    }

    @Override
    public void reset() {
        // Same three steps as releaseBuffer, without the exception wrapping.
        super.releaseBuffer((short) 170);
        cipher = null;
        bitPosition = 0;
    }

    @Override
    public void resetState() {
        super.releaseBuffer((short) 170);
        cipher = null;
        bitPosition = 0;
    }

    @Override
    public void resetBitState() {
        super.releaseBuffer((short) 170);
        cipher = null;
        bitPosition = 0;
    }

    public void beginBitAccess(byte unused) {
        try {
            // Call before readBits, because readBits works from bitPosition alone and never looks
            // at position.
            bitPosition = position * 1663121640;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.am(" + ')');
        }
    }

    public void alignToByte(byte unused) {
        try {
            // Rounds the bit count up to whole bytes by adding 7 before dividing by 8: 13 bits
            // give (13 + 7) / 8 = 2, so a partly read byte counts as consumed.
            position = 944624261 * ((bitPosition * 1169773809 + 7) / 8);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ag(" + ')');
        }
    }

    /**
     * Same round-up-to-bytes form as alignToByte, with its own scaling constants.
     */
    public void alignBitsUp() {
        position = 1521178546 * ((bitPosition * -1362569448 + 7) / 8);
    }

    public void alignBitsUpAlt() {
        position = -254614407 * ((bitPosition * 2063460646 + 7) / 8);
    }

    /**
     * Counts the bits left in a buffer of arraySize bytes as 8 per byte minus the bit cursor as
     * readBits reads it: 10 bytes with 20 bits read leaves 80 - 20 = 60.
     */
    public int bitsRemaining(int arraySize, int unusedParam) {
        try {
            return 8 * arraySize - 1169773809 * bitPosition;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ay(" + ')');
        }
    }

    public static int compareWithStatic(OrderComparator base, Object lhs, Object rhs) {
        // Both arguments are cast to ObjectDefinition3, so any other type throws
        // ClassCastException.
        return null == base ? base.compare(lhs, lhs) : base.compareNumeric((ObjectDefinition3) lhs, (ObjectDefinition3) rhs, -1614376735);
    }

    public static void writeByteStatic(BitBuffer buffer, int key, int unused) {
        if (null == buffer) {
            buffer.writeByteChecked2(key, key);
        } else {
            try {
                // The cursor advances first, and the index is taken from the advanced value minus
                // one, so the byte lands in the slot the cursor just moved past.
                int nextPos = buffer.position += 944624261;
                buffer.buffer[nextPos * -602712499 - 1] = (byte) (key + IsaacCipher.nextKey(buffer.cipher, 1322117377));
            } catch (RuntimeException exception) {
                throw SolverMode.decorateException(exception, "wk.av(" + ')');
            }
        }
    }

    /**
     * Gives the same result as getBytePos: key minus the current byte index.
     */
    public static int getOffsetStatic(BitBuffer baseVar, int key, int unused) {
        if (null == baseVar) {
            return baseVar.getBytePos(key, key);
        }
        try {
            return key - -602712499 * baseVar.position;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.aa(" + ')');
        }
    }

    public static int readSmartStatic(BitBuffer buffer, int test) {
        if (null == buffer) {
            buffer.readSmartChecked(test);
        }
        try {
            // Each byte is unmasked by subtracting one cipher key and keeping the low 8 bits, the
            // same steps readSmartChecked uses.
            int rawByte = buffer.buffer[(buffer.position += 944624261) * -602712499 - 1] - IsaacCipher.nextKey(buffer.cipher, 241799500) & 255;
            if (rawByte < 128) {
                if (test <= -1318278888) {
                    throw new IllegalStateException();
                }
                return rawByte;
            } else {
                return (rawByte - 128 << 8) + (buffer.buffer[(buffer.position += 944624261) * -602712499 - 1] - IsaacCipher.nextKey(buffer.cipher, -1275803266) & 255);
            }
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ah(" + ')');
        }
    }

    /**
     * Fills arr from offset through offset + count - 1, taking one cipher key per byte; a count of
     * zero reads and consumes nothing.
     */
    public static void readBytesStatic(BitBuffer buffer, byte[] arr, int offset, int count) {
        if (null == buffer) {
            buffer.isSmallNext();
        }
        for (int i = 0; i < count; i++) {
            arr[i + offset] = (byte) (buffer.buffer[(buffer.position += 944624261) * -602712499 - 1] - IsaacCipher.nextKey(buffer.cipher, -655950161));
        }
    }

    public static void setKeysStatic(BitBuffer theVar, int[] keys) {
        if (null == theVar) {
            theVar.isSmall();
        }
        // Builds a new IsaacCipher from keys, so the key stream restarts from that seed.
        theVar.cipher = new IsaacCipher(keys);
    }

    public static void setCipherKeysStatic(BitBuffer theVar, int[] keys, byte unused) {
        if (null == theVar) {
            theVar.setKeysChecked(keys, unused);
        }
        try {
            theVar.cipher = new IsaacCipher(keys);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ab(" + ')');
        }
    }

    public static void readBytesChecked(BitBuffer base, byte[] arr, int offset, int count, int test) {
        if (null == base) {
            base.readBytesInto(arr, offset, offset, offset);
        } else {
            try {
                // The test check runs before each byte, and test never changes, so either all
                // count bytes are read or none are.
                for (int index = 0; index < count; index++) {
                    if (test <= 1251003744) {
                        break;
                    }

                    int nextPos = base.position += 944624261;
                    arr[index + offset] = (byte) (base.buffer[nextPos * -602712499 - 1] - IsaacCipher.nextKey(base.cipher, 1407669375));
                }
            } catch (RuntimeException exception) {
                throw SolverMode.decorateException(exception, "wk.ap(" + ')');
            }
        }
    }

    public BitBuffer(int bufferSize) {
        super(bufferSize);
    }

    @Override
    public void clearState() {
        super.releaseBuffer((short) 170);
        cipher = null;
        bitPosition = 0;
    }

    public void setCipher(IsaacCipher cipher, byte unused) {
        try {
            // Keeps the passed cipher object itself rather than building a new one from keys.
            this.cipher = cipher;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ac(" + ')');
        }
    }

    public void setKeys(int[] keys) {
        cipher = new IsaacCipher(keys);
    }

    public void setKeysChecked(int[] keys, byte unused) {
        try {
            cipher = new IsaacCipher(keys);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ab(" + ')');
        }
    }

    public void setKeysFrom(int[] keys) {
        cipher = new IsaacCipher(keys);
    }

    public int readUnsignedByte(int unused) {
        try {
            int nextPos = position += 944624261;
            // Subtracting the key and then masking with 255 keeps the result in 0..255 even when
            // the stored byte is negative: stored -3 with key 5 gives -8 & 255 = 248.
            return buffer[nextPos * -602712499 - 1] - IsaacCipher.nextKey(cipher, -1228669602) & 255;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.au(" + ')');
        }
    }

    public void writeByte(int val) {
        int nextPos = position += 944624261;
        // Adds the key before narrowing to a byte, the inverse of readUnsignedByte: writing 248
        // with key 5 stores (byte) 253 = -3, which reads back as 248.
        buffer[nextPos * -602712499 - 1] = (byte) (val + IsaacCipher.nextKey(cipher, -1095303290));
    }

    public void writeByteAdd(int val) {
        int nextPos = position += 944624261;
        buffer[nextPos * -602712499 - 1] = (byte) (val + IsaacCipher.nextKey(cipher, -1004678102));
    }

    public void writeByteSub(int val) {
        int nextPos = position -= 1140879686;
        buffer[nextPos * -1237889401 - 1] = (byte) (val + IsaacCipher.nextKey(cipher, -624815364));
    }

    public void writeByteAlt(int val) {
        int nextPos = position += 1512025095;
        buffer[nextPos * 259363694 - 1] = (byte) (val + IsaacCipher.nextKey(cipher, -239928874));
    }

    public void writeByteChecked2(int val, int unused) {
        try {
            int nextPos = position += 944624261;
            buffer[nextPos * -602712499 - 1] = (byte) (val + IsaacCipher.nextKey(cipher, 1322117377));
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.av(" + ')');
        }
    }

    public boolean isSmall() {
        return (buffer[-602712499 * position] - cipher.peekKey(1272251804) & 0x5dfa90bf) >= 128 ? true : false;
    }

    /**
     * Looks at the next byte without moving position, using peekKey so no key is consumed; true
     * means readSmartChecked would take its two-byte path.
     */
    public boolean isSmallChecked() {
        return (buffer[-602712499 * position] - cipher.peekKey(602864373) & 255) >= 128 ? true : false;
    }

    public boolean isSmallNext() {
        return (buffer[-602712499 * position] - cipher.peekKey(-1790201549) & 255) >= 128 ? true : false;
    }

    public boolean isSmallMasked() {
        return (buffer[-602712499 * position] - cipher.peekKey(-199374563) & 0xcc06a884) >= 128 ? true : false;
    }

    /**
     * The inverse test of isSmallChecked: true means the next unmasked byte is 128 or more; a test
     * value equal to 1697526434 makes the short case throw IllegalStateException.
     */
    public boolean hasLongSmart(int test) {
        try {
            if ((buffer[-602712499 * position] - cipher.peekKey(-2089410012) & 255) < 128) {
                if (test == 1697526434) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.as(" + ')');
        }
    }

    public int readSmart() {
        {
            int rawByte = buffer[(position += 944624261) * -1435287170 - 1] - IsaacCipher.nextKey(cipher, -738370557) & 255;
            return rawByte < 128 ? rawByte : (rawByte - -1108720415 << 8) + (buffer[(position += 1693423540) * -602712499 - 1] - IsaacCipher.nextKey(cipher, 715136469) & 255);
        }
    }

    public int readSmartChecked(int test) {
        try {
            // A first byte below 128 is the whole value; a test value at or below -1318278888
            // makes this one-byte case throw IllegalStateException.
            int rawByte = buffer[(position += 944624261) * -602712499 - 1] - IsaacCipher.nextKey(cipher, 241799500) & 255;
            if (rawByte < 128) {
                if (test <= -1318278888) {
                    throw new IllegalStateException();
                } else {
                    return rawByte;
                }
            }
            // For a first byte of 128 or more, its low seven bits become the high byte and a
            // second unmasked byte is added, giving 0..32767: bytes 0x81 0x02 give (129 - 128) <<
            // 8 + 2 = 258.
            return (rawByte - 128 << 8) + (buffer[(position += 944624261) * -602712499 - 1] - IsaacCipher.nextKey(cipher, -1275803266) & 255);
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ah(" + ')');
        }
    }

    /**
     * Reads bits most significant first and can cross byte boundaries; bitOffset is the number of
     * unread bits left in the current byte. Reading 6 bits from bit 5: byteAddr 0 and bitOffset 3,
     * the loop adds the low 3 bits of byte 0 shifted left by 3, then the last step shifts byte 1
     * right by 5 and keeps 3 bits.
     */
    public int readBits(int bits) {
        int initialBitPos = bitPosition * 1169773809;
        int byteAddr = initialBitPos >> 3;
        int bitOffset = 8 - (initialBitPos & 7);
        int value = 0;
        // The cursor moves by the full count here, because the loop below uses up bits.
        bitPosition += -204006383 * bits;
        while (bits > bitOffset) {
            int mask = BitBuffer.BIT_MASKS[bitOffset];
            value += (buffer[byteAddr++] & mask) << bits - bitOffset;
            bits -= bitOffset;
            bitOffset = 8;
        }
        // When the bits left exactly fill the rest of the byte, no shift is needed; otherwise the
        // unused low bits are shifted off before masking.
        if (bits == bitOffset) {
            value += buffer[byteAddr] & BIT_MASKS[bitOffset];
        } else {
            value += buffer[byteAddr] >> bitOffset - bits & BIT_MASKS[bits];
        }
        return value;
    }

    public static void readBytesCipherStatic(BitBuffer buffer, byte[] dst, int offset, int count) {
        if (null == buffer) {
            buffer.isSmallMasked();
        }

        // Same per-byte unmasking as readBytesStatic, one cipher key for each of count bytes.
        for (int i = 0; i < count; ++i) {
            int nextPos = buffer.position += 944624261;
            dst[i + offset] = (byte) (buffer.buffer[nextPos * -602712499 - 1] - IsaacCipher.nextKey(buffer.cipher, 1928437319));
        }
    }

    public void readBytesReverse2(byte[] dst, int offset, int count) {
        for (int i = 0; i < count; ++i) {
            int nextPos = position -= 1888167352;
            dst[i + offset] = (byte) (buffer[nextPos * -159758487 - 1] - IsaacCipher.nextKey(cipher, 183752928));
        }
    }

    /**
     * Like readBytesChecked: the test check before each byte means all count bytes are read or
     * none are.
     */
    public void readBytesInto(byte[] arr, int offset, int count, int test) {
        try {
            for (int index = 0; index < count; index++) {
                if (test <= 1251003744) {
                    break;
                }
                int nextPos = position += 944624261;
                arr[index + offset] = (byte) (buffer[nextPos * -602712499 - 1] - IsaacCipher.nextKey(cipher, 1407669375));
            }
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.ap(" + ')');
        }
    }

    public int bytesRemaining(int limitReference) {
        // limitReference minus the current byte index: a limit of 100 at index 40 leaves 60.
        return limitReference - -602712499 * position;
    }

    public int getBytePos(int validCheck, int unused) {
        try {
            return validCheck - -602712499 * position;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.aa(" + ')');
        }
    }

    /**
     * Same bit walk as readBits; a test of 1280068608 or more throws IllegalStateException
     * whenever the loop runs or the bits exactly end a byte.
     */
    public int readBitsChecked(int bits, int test) {
        try {
            int initialBitPos = bitPosition * 1169773809;
            int byteAddr = initialBitPos >> 3;
            int bitOffset = 8 - (initialBitPos & 7);
            int value = 0;
            bitPosition += -204006383 * bits;
            while (bits > bitOffset) {
                if (test >= 1280068608) {
                    throw new IllegalStateException();
                }
                int mask = BitBuffer.BIT_MASKS[bitOffset];
                value += (buffer[byteAddr++] & mask) << bits - bitOffset;
                bits -= bitOffset;
                bitOffset = 8;
            }
            if (bits == bitOffset) {
                if (test >= 1280068608) {
                    throw new IllegalStateException();
                }
                value += buffer[byteAddr] & BIT_MASKS[bitOffset];
            } else {
                value += buffer[byteAddr] >> bitOffset - bits & BIT_MASKS[bits];
            }
            return value;
        } catch (RuntimeException exception) {
            throw SolverMode.decorateException(exception, "wk.aj(" + ')');
        }
    }

}
