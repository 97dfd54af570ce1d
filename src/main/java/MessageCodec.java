/**
 * Writes values of one type into a PacketBuffer2 and reads them back. The read and write
 * variants of an implementation use the same encoding.
 */
public interface MessageCodec {

	void writeObject(Object value, PacketBuffer2 message, int unused);

	void writeSimple(Object value, PacketBuffer2 message);

	Object readValue(PacketBuffer2 message);

	Object readValueAlt(PacketBuffer2 message);

	Object readObject(PacketBuffer2 message);

	Object readObjectWithTag(PacketBuffer2 message, short unused);
}
