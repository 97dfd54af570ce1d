/**
 * An enum from config group 8: a key type, a value type, a default, and a table of int keys to
 * string or int values. defaultInt and size are stored multiplied: read as defaultInt *
 * -1245976595 and size * -1195541527.
 */
public class EnumDefinition {
    /** Decoded enums by id. */
    static LruCache cache = new LruCache(64);

    char keyType;
    char valueType;
    String defaultString = "null";
    int defaultInt;
    int size;
    int[] keys;
    String[] stringValues;
    int[] intValues;

    /**
     * Reads opcodes until the terminating 0.
     */
    void decode(PacketBuffer2 buffer, byte unused) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 5);
            if (opcode == 0) {
                return;
            }
            readOpcode(buffer, opcode);
        }
    }

    void readOpcode(PacketBuffer2 buffer, int opcode) {
        LabelSetting.decodeOpcode(this, buffer, opcode);
    }
}
