/**
 * A world map area layer of type 1: one 64-tile region of the game world, shown at another
 * region on the map. Payload: u8 level, u8 level count, u16 source region x and y, u16 map region
 * x and y.
 *
 * The class also makes the packets the client sends (createPacket).
 */
public class ObjectLayer extends Owner2 {
   ObjectLayer() {
   }

   @Override
   public void readFrom(PacketBuffer2 buffer, int check) {
      int plane = buffer.readUnsignedByte((byte) 5);
      int levels = buffer.readUnsignedByte((byte) 5);
      int sourceX = buffer.readUnsignedShort(0);
      int sourceY = buffer.readUnsignedShort(0);
      int mapX = buffer.readUnsignedShort(0);
      int mapY = buffer.readUnsignedShort(0);
      this.set(plane, levels, sourceX * REGION, sourceY * REGION, REGION, REGION, mapX * REGION, mapY * REGION);
   }

   /**
    * A new packet of the type whose opcode is already written, added to the next key of the
    * cipher's stream; the caller writes the payload (and, for VAR_BYTE and VAR_SHORT types, the
    * length in front of it). guard is not used.
    */
   static OutgoingPacket createPacket(PacketType type, IsaacCipher cipher, int guard) {
      OutgoingPacket packet = new OutgoingPacket(type);
      packet.buffer.setCipher(cipher, (byte) 0);
      BitBuffer.writeByteStatic(packet.buffer, type.id, 0);
      return packet;
   }
}
