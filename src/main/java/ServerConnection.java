import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The game server connection: logs in, then sends the queued packets and hands each incoming
 * packet to its decoder.
 *
 * <p>Login: the client sends the byte 14, a two-byte length of what follows, and the login block
 * enciphered with the server's RSA public key (PacketBuffer2.rsaEncrypt: a two-byte length and the
 * result). The block holds the byte 10 (so that it reads as a positive number), four random ints
 * (the ISAAC seeds), the username and the password as zero-terminated strings. The server answers
 * one status byte; 2 accepts, and is followed by one byte, 1 for a members account. From then on
 * each packet starts with its opcode byte, added to the next key of the sender's ISAAC stream: the
 * client's stream is seeded with the four ints, the server's with each of them plus 50. A packet's
 * length is fixed per opcode, or is sent right after the opcode in one byte (VAR_BYTE) or two
 * big-endian bytes (VAR_SHORT); lengths and payloads are not ciphered.
 */
public class ServerConnection {
   /** Settings naming the game server; both default to this machine. */
   static final String HOST_PROPERTY = "client.game.host";
   static final String PORT_PROPERTY = "client.game.port";
   static final int DEFAULT_PORT = 43595;
   /** Settings that log in at start without the login screen. */
   static final String USER_PROPERTY = "client.login.user";
   static final String PASSWORD_PROPERTY = "client.login.password";
   /** Settings giving the server's RSA public key, in hexadecimal, that enciphers the login block. */
   static final String RSA_EXPONENT_PROPERTY = "client.login.rsa.exponent";
   static final String RSA_MODULUS_PROPERTY = "client.login.rsa.modulus";
   static final int LOGIN_BLOCK_START = 10;

   static final int LOGIN_REQUEST = 14;
   static final int LOGIN_OK = 2;
   static final int SERVER_SEED_OFFSET = 50;

   /** Server-to-client opcodes. */
   static final int FRIEND_LIST = 1;
   static final int IGNORE_LIST = 2;
   static final int FRIENDS_CHAT_CHANNEL = 3;
   static final int FRIENDS_CHAT_MEMBER = 4;
   static final int GRAND_EXCHANGE_OFFER = 5;
   static final int REFLECTION_CHECK = 6;
   static final int REGION = 7;
   static final int WORLD_ENTITIES = 8;
   static final int GRAPHICS_OBJECT = 9;
   static final int LOCAL_APPEARANCE = 10;
   static final int SOUND_EFFECT = 11;
   static final int LOC_ADD = 12;
   static final int GROUND_ITEM_ADD = 13;
   static final int GROUND_ITEM_REMOVE = 14;
   /** Payload size of each server-to-client opcode, PacketType.VAR_BYTE or VAR_SHORT when sent. */
   static final int[] SERVER_PACKET_SIZES = {0, PacketType.VAR_SHORT, PacketType.VAR_SHORT, PacketType.VAR_SHORT,
         PacketType.VAR_BYTE, 20, PacketType.VAR_SHORT, PacketType.VAR_SHORT, PacketType.VAR_SHORT, 11, PacketType.VAR_BYTE, 5, 6, 9, 9};

   final Socket socket;
   final DataInputStream in;
   final OutputStream out;
   /** Enciphers the opcodes this client sends. */
   IsaacCipher cipher;
   /** The packet being read, deciphered with the server's stream. */
   final BitBuffer input = new BitBuffer(65536);
   /** Opcode of the packet being read, -1 between packets. */
   int opcode = -1;
   /**
    * Payload length of the packet being read, or its size kind until the length has arrived;
    * stored * 932724759 (read * -404162649).
    */
   int packetLength;
   final List<OutgoingPacket> queue = new ArrayList<>();

   ServerConnection(Socket socket) throws IOException {
      this.socket = socket;
      this.in = new DataInputStream(socket.getInputStream());
      this.out = socket.getOutputStream();
   }

   /**
    * Connects to the server named by the settings and logs in. The login screen shows the
    * server's status; on acceptance the client is in game state 30 with this connection in
    * client.connection.
    */
   static ServerConnection login(String username, String password) throws IOException {
      String host = System.getProperty(HOST_PROPERTY, "localhost");
      int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
      String exponent = System.getProperty(RSA_EXPONENT_PROPERTY);
      String modulus = System.getProperty(RSA_MODULUS_PROPERTY);
      if (exponent == null || modulus == null) {
         throw new IOException("no login key: set " + RSA_EXPONENT_PROPERTY + " and " + RSA_MODULUS_PROPERTY);
      }
      ServerConnection connection = new ServerConnection(new Socket(host, port));
      try {
         int[] seeds = new int[4];
         SecureRandom random = new SecureRandom();
         for (int i = 0; i < seeds.length; i++) {
            seeds[i] = random.nextInt();
         }
         PacketBuffer2 block = new PacketBuffer2(new byte[512]);
         PacketBuffer2.writeByteStatic(block, LOGIN_BLOCK_START, 0);
         for (int seed : seeds) {
            block.writeInt(seed, (byte) 0);
         }
         block.writeCString(username, (byte) 0);
         block.writeCString(password, (byte) 0);
         block.rsaEncrypt(new BigInteger(exponent, 16), new BigInteger(modulus, 16), (byte) 0);
         PacketBuffer2 request = new PacketBuffer2(new byte[1024]);
         PacketBuffer2.writeByteStatic(request, LOGIN_REQUEST, 0);
         request.writeShort(0, 0);
         int start = request.position * -602712499;
         request.writeBytes(block.buffer, 0, block.position * -602712499, (byte) 0);
         request.writeShortBackward(request.position * -602712499 - start, 0);
         connection.out.write(request.buffer, 0, request.position * -602712499);
         connection.out.flush();

         int status = connection.in.readUnsignedByte();
         ServerLink.setLoginStatus(status, 0);
         if (status != LOGIN_OK) {
            throw new IOException("login refused: " + status);
         }
         client.memberStatus = connection.in.readUnsignedByte() * -1782702263;
         connection.socket.setSoTimeout(1);

         connection.cipher = new IsaacCipher(seeds);
         int[] serverSeeds = new int[4];
         for (int i = 0; i < seeds.length; i++) {
            serverSeeds[i] = seeds[i] + SERVER_SEED_OFFSET;
         }
         connection.input.setCipher(new IsaacCipher(serverSeeds), (byte) 0);
      } catch (IOException | RuntimeException e) {
         connection.close();
         throw e;
      }
      if (Constants.defaultTable == null) {
         Constants.defaultTable = new SocialManager(OptionType.DEFAULT);
      }
      if (GlobalState.localPlayer == null) {
         GlobalState.localPlayer = new ByteEncoder();
      }
      GlobalState.localPlayer.nameKey = new MemberKey(username, OptionType.DEFAULT);
      client.connection = connection;
      Scheduler.setState(30, 0);
      return connection;
   }

   /**
    * Logs in at once when the settings name a user (client.login.user, with client.login.password,
    * empty by default); a refused or failed login leaves the client on the login screen.
    */
   static void loginFromSettings() {
      String username = System.getProperty(USER_PROPERTY);
      if (username == null || client.connection != null) {
         return;
      }
      try {
         login(username, System.getProperty(PASSWORD_PROPERTY, ""));
      } catch (IOException e) {
         Scheduler.setState(10, 0);
      }
   }

   /**
    * Logs in with the login screen's username and password once the screen asks for it (game
    * state 20); a refused or failed login goes back to the login screen.
    */
   static void loginFromScreen() {
      if (client.gameState * 1500592321 != 20 || client.connection != null) {
         return;
      }
      try {
         login(LoginScreen.username, LoginScreen.password);
      } catch (IOException e) {
         Scheduler.setState(10, 0);
      }
   }

   /**
    * Queues a packet; packets go out in the order they were made, which is the order their
    * opcodes took keys from the stream. guard is not used.
    */
   void queuePacket(OutgoingPacket packet, byte guard) {
      this.queue.add(packet);
   }

   /**
    * Writes every queued packet to the socket.
    */
   void flush() throws IOException {
      for (OutgoingPacket packet : this.queue) {
         this.out.write(packet.buffer.buffer, 0, packet.length());
      }
      this.queue.clear();
      this.out.flush();
   }

   /**
    * Reads every packet that has fully arrived and hands each to its decoder; it does not wait for
    * more. Returns false when the stream has ended.
    */
   boolean processIncoming() throws IOException {
      while (true) {
         if (this.opcode == -1) {
            int raw;
            try {
               // Waits at most a millisecond (the socket's timeout), so that a closed stream is seen.
               raw = this.in.read();
            } catch (java.net.SocketTimeoutException e) {
               return true;
            }
            if (raw < 0) {
               return false;
            }
            this.input.buffer[0] = (byte) raw;
            this.input.position = 0;
            this.opcode = this.input.readUnsignedByte(0);
            if (this.opcode >= SERVER_PACKET_SIZES.length || SERVER_PACKET_SIZES[this.opcode] == 0) {
               throw new IOException("unknown opcode " + this.opcode);
            }
            this.packetLength = SERVER_PACKET_SIZES[this.opcode] * 932724759;
         }
         int length = this.packetLength * -404162649;
         if (length == PacketType.VAR_BYTE) {
            if (this.in.available() < 1) {
               return true;
            }
            length = this.in.readUnsignedByte();
         } else if (length == PacketType.VAR_SHORT) {
            if (this.in.available() < 2) {
               return true;
            }
            length = this.in.readUnsignedShort();
         }
         this.packetLength = length * 932724759;
         if (this.in.available() < length) {
            return true;
         }
         this.in.readFully(this.input.buffer, 0, length);
         this.input.position = 0;
         int opcode = this.opcode;
         this.opcode = -1;
         this.dispatch(opcode, length);
      }
   }

   /**
    * Hands the packet now in input (payload at 0, length bytes) to its decoder.
    */
   void dispatch(int opcode, int length) {
      SocialManager social = Constants.defaultTable;
      switch (opcode) {
      case FRIEND_LIST:
         social.refreshEntries(this.input, length, 0);
         break;
      case IGNORE_LIST:
         EntryLoader.decodeRecords(social.ignoreList, this.input, length, 52953698);
         client.socialChangeCycle = 1460458651 * client.cycle;
         SocialInterface.refresh(0);
         break;
      case FRIENDS_CHAT_CHANNEL:
         if (length == 0) {
            Pending.instance = null;
         } else {
            if (Pending.instance == null) {
               Pending.instance = new FriendsChat(OptionType.DEFAULT, new LocalPlayerInfo());
            }
            Pending.instance.readFullUpdate(this.input);
         }
         break;
      case FRIENDS_CHAT_MEMBER:
         if (Pending.instance != null) {
            Pending.instance.readMemberUpdate(this.input);
         }
         break;
      case GRAND_EXCHANGE_OFFER:
         int slot = this.input.readUnsignedByte((byte) 5);
         client.grandExchangeOffers[slot] = new GrandExchangeOfferImpl(this.input, false);
         break;
      case REFLECTION_CHECK:
         ReflectionUtil.loadReflectionCache(this.input, 0);
         FrameReader.answerPending(this);
         break;
      case REGION:
         RegionSetting.loadRegion(GameContext.current, this.input, 0);
         break;
      case WORLD_ENTITIES:
         ImageDecoder.readEntityUpdates(GameContext.current, this.input, (byte) 31);
         break;
      case GRAPHICS_OBJECT:
         client.readGraphicsObject(this.input);
         break;
      case LOCAL_APPEARANCE:
         client.readLocalAppearance(this.input);
         break;
      case SOUND_EFFECT:
         client.readSoundEffect(this.input);
         break;
      case LOC_ADD:
         client.readLocAdd(this.input);
         break;
      case GROUND_ITEM_ADD:
         client.readGroundItemAdd(this.input);
         break;
      case GROUND_ITEM_REMOVE:
         client.readGroundItemRemove(this.input);
         break;
      default:
         break;
      }
   }

   /**
    * One game cycle of the connection: apply what arrived, show friend notices that are due,
    * then send what was queued. A closed or failed connection is dropped. The host's calls into
    * the social lists hold the same lock (ServerConnection.class).
    */
   static synchronized void tick() {
      ServerConnection connection = client.connection;
      if (connection == null) {
         return;
      }
      try {
         if (!connection.processIncoming()) {
            connection.close();
            return;
         }
         if (Constants.defaultTable != null) {
            Constants.defaultTable.expireOldEntries();
         }
         connection.flush();
      } catch (IOException e) {
         connection.close();
      } catch (RuntimeException e) {
         // A packet that its decoder can't apply ends the session, as a broken stream does.
         e.printStackTrace();
         connection.close();
      }
   }

   /**
    * Closes the socket and, when this is the client's connection, leaves the game: the social
    * lists are cleared and the client goes back to the login screen (state 10).
    */
   void close() {
      try {
         this.socket.close();
      } catch (IOException e) {
      }
      if (client.connection == this) {
         client.connection = null;
         if (Constants.defaultTable != null) {
            Constants.defaultTable.resetState();
         }
         Pending.instance = null;
         Scheduler.setState(10, 0);
      }
   }
}
