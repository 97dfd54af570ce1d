// Stand-in for the game server. It listens on this machine, does the login, then sends the packets written in
// a plain text script and prints each packet that the client sends, decoded into its fields. It holds no
// game: what the client is told is what the script says.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The game server stand-in. Settings: server.game.port (default 43595, the client's client.game.port
 * default) and server.game.script (the script file; none sends nothing).
 *
 * <p>Login: the client sends the byte 14, a two-byte length, and a block enciphered with the stand-in's RSA
 * key (a two-byte length and the number), which holds the byte 10, four seed ints, the username and the
 * password as zero-terminated strings. The stand-in makes its key at start and hands the public half to the
 * client through client.login.rsa.exponent and client.login.rsa.modulus. It accepts every login (status 2,
 * then 1 for a members account). The client enciphers its opcodes with ISAAC seeded with the four ints, the
 * stand-in with each of them plus 50.
 *
 * <p>Script: one line per packet, a packet name and its fields as {@code type:value}: u8 and i8 (one byte),
 * u16 (two), i32 (four), i64 (eight), str (the text, then a zero byte; "quote" text with spaces), hex (raw
 * bytes), bitsN (N bits, high bit first; the next byte field starts on a fresh byte). {@code field*N} writes a
 * field N times. The length of a variable-size packet is put in front by the stand-in. {@code wait MS}
 * pauses; # starts a comment. The packet names: friends, ignores, chat-channel, chat-member, offer,
 * reflection, region, entities, graphic, look, sound, loc, ground-item, ground-item-remove.
 */
public final class GameServer {
	static final Charset TEXT = Charset.forName("windows-1252");
	static final int VAR_BYTE = -1;
	static final int VAR_SHORT = -2;
	/** Server-to-client packets: opcode and size (VAR_BYTE/VAR_SHORT for a length sent in front). */
	static final Map<String, int[]> SENT = new java.util.HashMap<>(Map.of("friends", new int[] {1, VAR_SHORT}, "ignores", new int[] {2, VAR_SHORT},
			"chat-channel", new int[] {3, VAR_SHORT}, "chat-member", new int[] {4, VAR_BYTE}, "offer", new int[] {5, 20},
			"reflection", new int[] {6, VAR_SHORT}, "region", new int[] {7, VAR_SHORT}, "entities", new int[] {8, VAR_SHORT},
			"graphic", new int[] {9, 11}, "look", new int[] {10, VAR_BYTE}));
	static {
		SENT.put("sound", new int[] {11, 5});
		SENT.put("loc", new int[] {12, 6});
		SENT.put("ground-item", new int[] {13, 9});
		SENT.put("ground-item-remove", new int[] {14, 9});
	}
	/** Client-to-server packets by opcode: name and size. */
	static final String[] RECEIVED_NAMES = {null, "text", "component-action", "click", "click-legacy", "single-byte",
			"option-select", "add-ignore", "remove-ignore", "remove-friend", "add-friend", "rank-update", "reflection-reply"};
	static final int[] RECEIVED_SIZES = {0, VAR_BYTE, VAR_SHORT, 7, 6, 1, VAR_BYTE, VAR_BYTE, VAR_BYTE, VAR_BYTE, VAR_BYTE,
			VAR_BYTE, VAR_SHORT};
	static final Pattern TOKEN = Pattern.compile("\\S*\"[^\"]*\"\\S*|\\S+");

	final ServerSocket socket;
	final List<String> script;
	/** Everything the stand-in printed, in order; tests read it. */
	public final BlockingQueue<String> printed = new LinkedBlockingQueue<>();
	/** Entry kinds of the reflection checks sent, oldest first, to decode their answers. */
	final List<int[]> checkKinds = java.util.Collections.synchronizedList(new ArrayList<>());

	/** The RSA key that the login block is enciphered with, made once. */
	static final KeyPair LOGIN_KEY = makeLoginKey();

	static KeyPair makeLoginKey() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			return generator.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	GameServer(int port, List<String> script) throws IOException {
		this.socket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		this.script = script;
	}

	/** Starts listening on localhost (port 0 takes a free port) and serves each login on its own thread. */
	public static GameServer start(int port, List<String> script) throws IOException {
		GameServer server = new GameServer(port, script);
		RSAPublicKey key = (RSAPublicKey) LOGIN_KEY.getPublic();
		System.setProperty("client.login.rsa.exponent", key.getPublicExponent().toString(16));
		System.setProperty("client.login.rsa.modulus", key.getModulus().toString(16));
		Thread thread = new Thread(server::acceptAll, "Game server stand-in");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	/** Starts the stand-in that the settings describe. */
	public static GameServer startFromSettings() throws IOException {
		String script = System.getProperty("server.game.script");
		return start(Integer.getInteger("server.game.port", 43595),
				script == null ? List.of() : java.nio.file.Files.readAllLines(java.nio.file.Path.of(script), TEXT));
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}

	void acceptAll() {
		while (!socket.isClosed()) {
			try {
				Socket connection = socket.accept();
				Thread thread = new Thread(() -> serve(connection), "Game server connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	void print(String text) {
		System.out.println("game server: " + text);
		printed.add(text);
	}

	/** Logs the client in, starts the script, then prints each packet that arrives until the client leaves. */
	void serve(Socket connection) {
		try (connection) {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			OutputStream out = connection.getOutputStream();
			if (in.readUnsignedByte() != 14) {
				print("not a login request");
				return;
			}
			byte[] request = new byte[in.readUnsignedShort()];
			in.readFully(request);
			ByteBuffer sealed = ByteBuffer.wrap(request);
			byte[] number = new byte[sealed.getShort() & 0xffff];
			sealed.get(number);
			RSAPrivateKey key = (RSAPrivateKey) LOGIN_KEY.getPrivate();
			ByteBuffer login = ByteBuffer.wrap(new BigInteger(number).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray());
			if (login.get() != 10) {
				print("not a login block");
				return;
			}
			int[] seeds = {login.getInt(), login.getInt(), login.getInt(), login.getInt()};
			print("login " + readString(login));
			out.write(new byte[] {2, 1});
			out.flush();
			Isaac inCipher = new Isaac(seeds);
			int[] serverSeeds = seeds.clone();
			for (int i = 0; i < serverSeeds.length; i++) {
				serverSeeds[i] += 50;
			}
			Isaac outCipher = new Isaac(serverSeeds);
			Thread sender = new Thread(() -> runScript(out, outCipher), "Game server script");
			sender.setDaemon(true);
			sender.start();
			while (true) {
				int raw = in.read();
				if (raw < 0) {
					break;
				}
				int opcode = (raw - inCipher.next()) & 255;
				int size = opcode < RECEIVED_SIZES.length ? RECEIVED_SIZES[opcode] : 0;
				if (size == 0) {
					print("unknown opcode " + opcode + ", connection dropped");
					break;
				}
				int length = size == VAR_BYTE ? in.readUnsignedByte() : size == VAR_SHORT ? in.readUnsignedShort() : size;
				byte[] payload = new byte[length];
				in.readFully(payload);
				print("received " + RECEIVED_NAMES[opcode] + " " + decode(opcode, ByteBuffer.wrap(payload)));
			}
			print("client left");
		} catch (IOException | RuntimeException e) {
			print("connection ended: " + e);
		}
	}

	/** Sends the script's packets in order. */
	void runScript(OutputStream out, Isaac cipher) {
		try {
			for (String line : script) {
				line = line.replaceFirst("^\\s*#.*", "").trim();
				if (line.isEmpty()) {
					continue;
				}
				String[] words = tokens(line);
				if (words[0].equals("wait")) {
					Thread.sleep(Long.parseLong(words[1]));
					continue;
				}
				int[] type = SENT.get(words[0]);
				if (type == null) {
					print("script: unknown packet " + words[0]);
					continue;
				}
				byte[] payload = encode(Arrays.copyOfRange(words, 1, words.length));
				if (type[0] == 6) {
					checkKinds.add(reflectionKinds(ByteBuffer.wrap(payload)));
				}
				if (type[1] >= 0 && payload.length != type[1]) {
					print("script: " + words[0] + " takes " + type[1] + " bytes, not " + payload.length);
				}
				ByteArrayOutputStream packet = new ByteArrayOutputStream();
				packet.write(type[0] + cipher.next());
				if (type[1] == VAR_SHORT) {
					packet.write(payload.length >> 8);
				}
				if (type[1] < 0) {
					packet.write(payload.length);
				}
				packet.write(payload);
				out.write(packet.toByteArray());
				out.flush();
				print("sent " + words[0] + " (" + payload.length + " bytes)");
			}
		} catch (IOException | InterruptedException | RuntimeException e) {
			print("script stopped: " + e);
		}
	}

	static String[] tokens(String line) {
		List<String> words = new ArrayList<>();
		for (Matcher m = TOKEN.matcher(line); m.find();) {
			words.add(m.group());
		}
		return words.toArray(new String[0]);
	}

	/** The payload of a script line's fields. */
	public static byte[] encode(String... fields) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int bits = 0;
		int bitCount = 0;
		for (String field : fields) {
			int colon = field.indexOf(':');
			String type = field.substring(0, colon);
			String value = field.substring(colon + 1);
			int repeat = 1;
			Matcher times = Pattern.compile("(.*)\\*(\\d+)").matcher(value);
			if (!value.startsWith("\"") && times.matches()) {
				value = times.group(1);
				repeat = Integer.parseInt(times.group(2));
			}
			value = value.replace("\"", "");
			for (int r = 0; r < repeat; r++) {
				if (type.startsWith("bits")) {
					int n = Integer.parseInt(type.substring(4));
					long number = Long.decode(value);
					for (int i = n - 1; i >= 0; i--) {
						bits = bits << 1 | (int) (number >>> i & 1);
						if (++bitCount == 8) {
							out.write(bits);
							bits = bitCount = 0;
						}
					}
					continue;
				}
				if (bitCount > 0) {
					out.write(bits << (8 - bitCount));
					bits = bitCount = 0;
				}
				switch (type) {
				case "u8": case "i8": writeNumber(out, Long.decode(value), 1); break;
				case "u16": writeNumber(out, Long.decode(value), 2); break;
				case "i32": writeNumber(out, Long.decode(value), 4); break;
				case "i64": writeNumber(out, Long.decode(value), 8); break;
				case "str": out.writeBytes(value.getBytes(TEXT)); out.write(0); break;
				case "hex":
					for (int i = 0; i + 1 < value.length(); i += 2) {
						out.write(Integer.parseInt(value.substring(i, i + 2), 16));
					}
					break;
				default: throw new IllegalArgumentException("unknown field type " + type);
				}
			}
		}
		if (bitCount > 0) {
			out.write(bits << (8 - bitCount));
		}
		return out.toByteArray();
	}

	static void writeNumber(ByteArrayOutputStream out, long value, int bytes) {
		for (int i = bytes - 1; i >= 0; i--) {
			out.write((int) (value >>> (i * 8)));
		}
	}

	static String readString(ByteBuffer in) {
		int start = in.position();
		while (in.get() != 0) {
		}
		return new String(in.array(), start, in.position() - start - 1, TEXT);
	}

	/** The kinds of a reflection check's entries, read from its payload. */
	static int[] reflectionKinds(ByteBuffer in) {
		int[] kinds = new int[in.get() & 255];
		in.getInt();
		for (int i = 0; i < kinds.length; i++) {
			int kind = kinds[i] = in.get() & 255;
			readString(in);
			readString(in);
			if (kind == 1) {
				in.getInt();
			} else if (kind >= 3) {
				int args = in.get() & 255;
				for (int a = 0; a <= args; a++) {
					readString(in);
				}
				for (int a = 0; kind == 3 && a < args; a++) {
					in.position(in.position() + 4 + in.getInt(in.position()));
				}
			}
		}
		return kinds;
	}

	/** A client packet's fields as text. */
	String decode(int opcode, ByteBuffer in) {
		switch (opcode) {
		case 1:
			return "text=" + readString(in);
		case 3:
			// y (low byte first), elapsed ms << 1 | right-button flag and x (each low byte + 128 first), a zero byte between
			int y = (in.get() & 255) | (in.get() & 255) << 8;
			int timeAndFlag = (in.get() - 128 & 255) | (in.get() & 255) << 8;
			in.get();
			int x = (in.get() - 128 & 255) | (in.get() & 255) << 8;
			return "x=" + x + " y=" + y + " elapsed=" + (timeAndFlag >> 1) + " right=" + (timeAndFlag & 1);
		case 5:
			return "value=" + (in.get() & 255);
		case 6:
			return "group=" + (in.get() & 255) + " index=" + (in.getShort() & 0xffff) + " flag=" + in.get() + " text="
					+ readString(in);
		case 7: case 8: case 9: case 10:
			return "name=" + readString(in);
		case 11:
			return "name=" + readString(in) + " rank=" + (128 - (in.get() & 255));
		case 12:
			StringBuilder text = new StringBuilder("id=" + in.getInt());
			int[] kinds = checkKinds.isEmpty() ? new int[0] : checkKinds.remove(0);
			for (int i = 0; i < kinds.length && in.hasRemaining(); i++) {
				int result = in.get();
				text.append(" [").append(i).append("] ");
				if (result < 0) {
					text.append("error ").append(result);
				} else if (kinds[i] == 0 || kinds[i] == 2 || kinds[i] == 4) {
					text.append(kinds[i] == 0 ? "value " : "modifiers ").append(in.getInt());
				} else if (kinds[i] == 1) {
					text.append("set");
				} else {
					// a call's answer is a tag in place of the 0: 0 null, 1 a number, 2 a string, 4 another object
					text.append(result == 0 ? "null" : result == 1 ? "number " + in.getLong() : result == 2
							? "string \"" + readString(in) + "\"" : "object");
				}
			}
			return text.toString();
		default:
			StringBuilder bytes = new StringBuilder("bytes=");
			while (in.hasRemaining()) {
				bytes.append(String.format("%02x", in.get()));
			}
			return bytes.toString();
		}
	}

	/**
	 * The ISAAC keystream that enciphers the opcodes, results taken from the top of each block of 256 down, as
	 * the client's cipher does.
	 */
	static final class Isaac {
		final int[] results = new int[256];
		final int[] memory = new int[256];
		int a;
		int b;
		int c;
		int count;

		Isaac(int[] seed) {
			System.arraycopy(seed, 0, results, 0, seed.length);
			int[] m = new int[8];
			Arrays.fill(m, 0x9e3779b9);
			for (int i = 0; i < 4; i++) {
				mix(m);
			}
			for (int pass = 0; pass < 2; pass++) {
				int[] source = pass == 0 ? results : memory;
				for (int i = 0; i < 256; i += 8) {
					for (int j = 0; j < 8; j++) {
						m[j] += source[i + j];
					}
					mix(m);
					System.arraycopy(m, 0, memory, i, 8);
				}
			}
			generate();
		}

		int next() {
			if (count == 0) {
				generate();
			}
			return results[--count];
		}

		void generate() {
			b += ++c;
			for (int i = 0; i < 256; i++) {
				int x = memory[i];
				int shift = i & 3;
				a ^= shift == 0 ? a << 13 : shift == 1 ? a >>> 6 : shift == 2 ? a << 2 : a >>> 16;
				a += memory[(i + 128) & 255];
				int y = memory[(x >>> 2) & 255] + a + b;
				memory[i] = y;
				b = memory[(y >>> 10) & 255] + x;
				results[i] = b;
			}
			count = 256;
		}

		static void mix(int[] m) {
			int[] shifts = {11, -2, 8, -16, 10, -4, 8, -9};
			for (int i = 0; i < 8; i++) {
				int s = shifts[i];
				m[i] ^= s > 0 ? m[(i + 1) & 7] << s : m[(i + 1) & 7] >>> -s;
				m[(i + 3) & 7] += m[i];
				m[(i + 1) & 7] += m[(i + 2) & 7];
			}
		}
	}
}
