/**
 * A setting that carries a single text label. Each read variant takes a string from a
 * PacketBuffer2 and then reads and drops one int, and each write variant copies the label into the
 * Drawer's text field. The main static helper, decodeOpcode, fills EnumDefinition fields from one
 * opcode at a time. Opcodes 1 and 2 set the key and value type characters, 3 and 4 set the default
 * string and int, and 5 and 6 read a counted table of int keys paired with string or int values.
 */
public class LabelSetting extends SettingBase {
   static final int TYPE_ID = 14;
   String label;
   final ConfigGroup group;
   static final int ALT_TYPE_ID = 29;

   @Override
   void readBody(PacketBuffer2 buffer) {
      this.label = PacketBuffer2.readString(buffer, (byte)8);
      // The int after the label is read only to move the buffer past it, which keeps later reads
      // aligned; its value is dropped.
      PacketBuffer2.readInt(buffer, (byte)5);
   }

   @Override
   void readFrom(PacketBuffer2 buffer) {
      this.label = PacketBuffer2.readString(buffer, (byte)55);
      PacketBuffer2.readInt(buffer, (byte)5);
   }

   @Override
   void writeState(Drawer drawer, int check) {
      try {
         drawer.text = this.label;
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gl.ab(" + ')');
      }
   }

   @Override
   void readKey(PacketBuffer2 buffer) {
      this.label = PacketBuffer2.readString(buffer, (byte)32);
      PacketBuffer2.readInt(buffer, (byte)5);
   }

   @Override
   void readState(PacketBuffer2 buffer, int check) {
      try {
         this.label = PacketBuffer2.readString(buffer, (byte)-43);
         PacketBuffer2.readInt(buffer, (byte)5);
      } catch (RuntimeException e) {
         throw SolverMode.decorateException(e, "gl.al(" + ')');
      }
   }

   @Override
   void writeExtra(Drawer drawer) {
      drawer.text = this.label;
   }

   @Override
   void readTail(PacketBuffer2 buffer) {
      this.label = PacketBuffer2.readString(buffer, (byte)-79);
      PacketBuffer2.readInt(buffer, (byte)5);
   }

   public static BaseHolder stepFromStart(NodeList2 list) {
      // a null list fails here with a NullPointerException
      if(list == null) {
         list.firstOrNull();
      }

      // The list walk starts from a null node, and the result is whatever stepFrom returns for
      // that.
      return list.stepFrom(null);
   }

   LabelSetting(ConfigGroup group) {
      this.group = group;
   }

   public static boolean isSoundEnabled(UserPreferences preferences) {
      return preferences.soundEnabled;
   }

   @Override
   void writeBody(Drawer drawer) {
      drawer.text = this.label;
   }

   public static void decodeOpcode(EnumDefinition definition, PacketBuffer2 buffer, int opcode) {
      if(definition == null) {
         definition.readOpcode(buffer, opcode);
      }

      // Any opcode outside 1 to 6 leaves the definition unchanged.
      if(1 == opcode) {
         definition.keyType = (char)buffer.readUnsignedByte((byte)5);
      } else if(2 == opcode) {
         definition.valueType = (char)buffer.readUnsignedByte((byte)5);
      } else if(opcode == 3) {
         definition.defaultString = PacketBuffer2.readString(buffer, (byte)11);
      } else if(4 == opcode) {
         // The default int is stored multiplied by a constant, not as read.
         definition.defaultInt = PacketBuffer2.readInt(buffer, (byte)5) * 324832741;
      } else if(opcode == 5) {
         // The count is an unsigned short, so a table holds at most 65535 entries. It is stored
         // scaled, and every use multiplies it by -1195541527, so both arrays and the loop bound
         // agree on the same length.
         definition.size = buffer.readUnsignedShort(1146192012) * 740887641;
         definition.keys = new int[-1195541527 * definition.size];
         definition.stringValues = new String[definition.size * -1195541527];

         for(int i = 0; i < definition.size * -1195541527; ++i) {
            definition.keys[i] = PacketBuffer2.readInt(buffer, (byte)5);
            // Entries are interleaved in the stream, one int key and then its string, repeated for
            // each entry.
            definition.stringValues[i] = PacketBuffer2.readString(buffer, (byte)-41);
         }
      } else if(opcode == 6) {
         // This is the same layout as opcode 5, but each value is an int. It replaces keys, so a
         // later 5 or 6 discards the keys read by an earlier one.
         definition.size = buffer.readUnsignedShort(-381209438) * 740887641;
         definition.keys = new int[definition.size * -1195541527];
         definition.intValues = new int[definition.size * -1195541527];

         for(int i = 0; i < -1195541527 * definition.size; ++i) {
            definition.keys[i] = PacketBuffer2.readInt(buffer, (byte)5);
            definition.intValues[i] = PacketBuffer2.readInt(buffer, (byte)5);
         }
      }

   }

   @Override
   void writeTo(Drawer drawer) {
      drawer.text = this.label;
   }
}
