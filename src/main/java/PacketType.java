/**
 * A client-to-server packet kind: its opcode and its size. A fixed size counts the payload bytes
 * after the opcode; VAR_BYTE and VAR_SHORT packets start their payload with a one-byte or two-byte
 * length, which the code that fills the packet writes itself.
 */
public class PacketType {
   static final int VAR_BYTE = -1;
   static final int VAR_SHORT = -2;

   /** A chat line: length byte, then the text. */
   public static final PacketType textMessage = new PacketType(1, VAR_BYTE);
   /** A component action with arguments: length short, then the fields and arguments. */
   public static final PacketType componentAction = new PacketType(2, VAR_SHORT);
   /** A mouse click: y, time and flag, a zero byte, x. */
   public static final PacketType inputEvent = new PacketType(3, 7);
   /** A mouse click in the older layout: time and flag, y, x. */
   public static final PacketType inputEventLegacy = new PacketType(4, 6);
   /** A single zero byte. */
   public static final PacketType SINGLE_BYTE = new PacketType(5, 1);
   /** An option picked from an option group: length, group, index, flag, text. */
   public static final PacketType OPTION_SELECT = new PacketType(6, VAR_BYTE);
   /** Name packets of the social lists: length byte, then the name. */
   public static final PacketType ADD_IGNORE = new PacketType(7, VAR_BYTE);
   public static final PacketType REMOVE_IGNORE = new PacketType(8, VAR_BYTE);
   public static final PacketType REMOVE_FRIEND = new PacketType(9, VAR_BYTE);
   /** Asks the server to add a friend: length byte, then the name. */
   public static final PacketType LOGIN_NOTICE = new PacketType(10, VAR_BYTE);
   /** A friend's rank: length byte, the name, then the rank byte. */
   public static final PacketType RANK_UPDATE = new PacketType(11, VAR_BYTE);
   /** The answer to a reflection check: length short, then the results. */
   public static final PacketType REFLECTION_REPLY = new PacketType(12, VAR_SHORT);

   final int id;
   final int size;

   PacketType(int id, int size) {
      this.id = id;
      this.size = size;
   }
}
