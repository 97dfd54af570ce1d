/**
 * Declares reads of ints and floats; three default methods forward to an abstract read with a
 * fixed argument, as readDefaultValue calls readSmall with 33.
 */
public interface ValueReader {

    int readVarInt(int seed);

    float readFloat();

    default int readDefaultValue() {
        return readSmall((byte) 33);
    }

    int readSmall(byte kind);

    default int readIndexed() {
        return readVarInt(-1261334993);
    }

    default int readCounted() {
        return readSizedValue(1626965421);
    }

    float readFloatAlt();

    int readSigned();

    int readUnsigned();

    int readSizedValue(int size);

    int readPacked();

    int readWide();

    int readNarrow();
}
