import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A reflection check sent by the server: for each entry, a field or method of a client class and
 * what to do with it. Kind 0 reads an int field, 1 sets an int field to fieldIndices[i], 2 reads a
 * field's modifiers, 3 invokes a method with the serialized arguments in paramBytes[i] (an argument
 * of a class outside java.lang fails with -11), and 4 reads a method's modifiers. An entry that
 * could not be resolved keeps its negative error code.
 */
public class FrameReader extends CacheNode {
   /** The classes a kind 3 argument may be made of: those of java.lang, such as String and Integer. */
   static final ObjectInputFilter ARGUMENT_FILTER = ObjectInputFilter.Config.createFilter("java.lang.*;!*");
   /** Entry count, stored * -1899188503 (read * 1586039129). */
   int count;
   /** Check id echoed in the answer, stored * -642267619 (read * -1311560651). */
   int seed;
   int[] kinds;
   int[] errorCodes;
   Field[] fields;
   int[] fieldIndices;
   Method[] methods;
   byte[][][] paramBytes;

   FrameReader() {
   }

   /**
    * Answers every check waiting in ReflectionUtil.lookupCache, oldest first, each with one
    * REFLECTION_REPLY packet on the connection.
    */
   static void answerPending(ServerConnection connection) {
      for (FrameReader check = (FrameReader) ReflectionUtil.lookupCache.peekNext(); check != null; check = (FrameReader) ReflectionUtil.lookupCache.peekNext()) {
         check.unlinkSelf();
         OutgoingPacket packet = ObjectLayer.createPacket(PacketType.REFLECTION_REPLY, connection.cipher, 0);
         packet.buffer.writeShort(0, 0);
         int start = packet.buffer.position * -602712499;
         check.writeAnswer(packet.buffer);
         packet.buffer.writeShortBackward(packet.buffer.position * -602712499 - start, 0);
         connection.queuePacket(packet, (byte) 0);
      }
   }

   /**
    * Writes the check id, then per entry a result byte: the error code (below 0) when the entry
    * failed, else 0 followed by an int for kinds 0 and 2 and 4, nothing for kind 1, and for kind
    * 3 a result tag: 0 null, 1 a number (long follows), 2 a string (text follows), 4 anything
    * else.
    */
   void writeAnswer(PacketBuffer2 out) {
      out.writeInt(this.seed * -1311560651, (byte) 0);
      for (int i = 0; i < this.count * 1586039129; i++) {
         if (this.errorCodes[i] != 0) {
            PacketBuffer2.writeByteStatic(out, this.errorCodes[i], 0);
            continue;
         }
         try {
            int kind = this.kinds[i];
            if (kind == 0 || kind == 1 || kind == 2) {
               Field field = this.fields[i];
               field.setAccessible(true);
               if (kind == 0) {
                  int value = field.getInt(null);
                  PacketBuffer2.writeByteStatic(out, 0, 0);
                  out.writeInt(value, (byte) 0);
               } else if (kind == 1) {
                  field.setInt(null, this.fieldIndices[i]);
                  PacketBuffer2.writeByteStatic(out, 0, 0);
               } else {
                  PacketBuffer2.writeByteStatic(out, 0, 0);
                  out.writeInt(field.getModifiers(), (byte) 0);
               }
            } else if (kind == 3) {
               Method method = this.methods[i];
               byte[][] blobs = this.paramBytes[i];
               Object[] args = new Object[blobs.length];
               for (int j = 0; j < blobs.length; j++) {
                  ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(blobs[j]));
                  stream.setObjectInputFilter(ARGUMENT_FILTER);
                  args[j] = stream.readObject();
               }
               method.setAccessible(true);
               Object result = method.invoke(null, args);
               if (result == null) {
                  PacketBuffer2.writeByteStatic(out, 0, 0);
               } else if (result instanceof Number) {
                  PacketBuffer2.writeByteStatic(out, 1, 0);
                  out.writeLongBE(((Number) result).longValue());
               } else if (result instanceof String) {
                  PacketBuffer2.writeByteStatic(out, 2, 0);
                  out.writeCString((String) result, (byte) 0);
               } else {
                  PacketBuffer2.writeByteStatic(out, 4, 0);
               }
            } else if (kind == 4) {
               PacketBuffer2.writeByteStatic(out, 0, 0);
               out.writeInt(this.methods[i].getModifiers(), (byte) 0);
            }
         } catch (ClassNotFoundException e) {
            PacketBuffer2.writeByteStatic(out, -10, 0);
         } catch (InvalidClassException e) {
            PacketBuffer2.writeByteStatic(out, -11, 0);
         } catch (StreamCorruptedException e) {
            PacketBuffer2.writeByteStatic(out, -12, 0);
         } catch (OptionalDataException e) {
            PacketBuffer2.writeByteStatic(out, -13, 0);
         } catch (IllegalAccessException e) {
            PacketBuffer2.writeByteStatic(out, -14, 0);
         } catch (IllegalArgumentException e) {
            PacketBuffer2.writeByteStatic(out, -15, 0);
         } catch (InvocationTargetException e) {
            PacketBuffer2.writeByteStatic(out, -16, 0);
         } catch (SecurityException e) {
            PacketBuffer2.writeByteStatic(out, -17, 0);
         } catch (IOException e) {
            PacketBuffer2.writeByteStatic(out, -18, 0);
         } catch (NullPointerException e) {
            PacketBuffer2.writeByteStatic(out, -19, 0);
         } catch (Exception e) {
            PacketBuffer2.writeByteStatic(out, -20, 0);
         } catch (Throwable e) {
            PacketBuffer2.writeByteStatic(out, -21, 0);
         }
      }
   }
}
