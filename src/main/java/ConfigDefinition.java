/**
 * A config definition made of parameters only: opcode 249 carries the parameter table, and
 * opcode 0 ends the definition.
 */
public class ConfigDefinition {
   NodeHashTable table;

   ConfigDefinition() {
   }

   void decode(PacketBuffer2 buffer) {
      for (int opcode = buffer.readUnsignedByte((byte) 5); opcode != 0; opcode = buffer.readUnsignedByte((byte) 5)) {
         ClientCacheBase.decodeConfig(this, buffer, opcode);
      }
   }
}
