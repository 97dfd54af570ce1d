/**
 * A packet on its way to the server: its kind and the buffer holding the ciphered opcode and the
 * payload.
 */
public class OutgoingPacket {
   /** Large enough for the biggest packet the client writes. */
   static final int CAPACITY = 5000;

   final PacketType type;
   public final BitBuffer buffer;

   OutgoingPacket(PacketType type) {
      this.type = type;
      this.buffer = new BitBuffer(CAPACITY);
   }

   /**
    * The bytes written so far, opcode included.
    */
   int length() {
      return this.buffer.position * -602712499;
   }
}
