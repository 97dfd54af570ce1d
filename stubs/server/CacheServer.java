// Stand-in for the cache (update) server: it serves the groups of the small cache that CacheMaker makes from
// the text under cache-src/, and prints each group request it gets.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Protocol (the client's requester, Physics, speaks it): a request is 6 bytes, priority (1 byte), archive
 * (1 byte), group (4-byte int); the answer is archive (1 byte), group (4-byte int), then the group's
 * container as stored (type, packed length, unpacked length when packed, packed bytes). A group the cache
 * lacks is answered with an empty container (type 0, length 0).
 *
 * <p>Settings: {@code cacheserver.port} (default 43600), {@code cacheserver.source}, the cache text folder
 * (default cache-src), and {@code cacheserver.damage}, a list of ARCHIVE/GROUP whose first answer has one
 * byte changed, so that the client's CRC check refuses it and asks again.
 */
public final class CacheServer implements Runnable {

	private final CacheMaker cache;
	private final ServerSocket socket;
	private final Set<String> damaged = new HashSet<>();
	/** Each request as ARCHIVE/GROUP, in the order they came. */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

	public CacheServer(CacheMaker cache, int port, String damage) throws IOException {
		this.cache = cache;
		this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		for (String group : damage.split(",")) {
			if (!group.isBlank()) {
				damaged.add(group.trim());
			}
		}
	}

	/** Makes the cache from the text folder and serves it on the port (0: any free port). */
	public static CacheServer start(File source, int port, String damage) throws IOException {
		CacheServer server = new CacheServer(CacheMaker.make(source), port, damage);
		Thread thread = new Thread(server, "cache-server");
		thread.setDaemon(true);
		thread.start();
		System.out.println("cache server: serving " + source + " on port " + server.getPort());
		return server;
	}

	/** Starts the server that the settings describe. */
	public static CacheServer startFromSettings() throws IOException {
		return start(new File(System.getProperty("cacheserver.source", "cache-src")),
				Integer.getInteger("cacheserver.port", 43600), System.getProperty("cacheserver.damage", ""));
	}

	/** The requests so far, as ARCHIVE/GROUP; the list may be cleared. */
	public List<String> getRequests() {
		return requests;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread thread = new Thread(() -> serve(client), "cache-server-connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try (Socket connection = client) {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			while (true) {
				int priority = in.readUnsignedByte();
				int archive = in.readUnsignedByte();
				int group = in.readInt();
				byte[] container = cache.container(archive, group);
				requests.add(archive + "/" + group);
				String what = archive == 255 ? group == 255 ? "master table" : "index of archive " + group : "group";
				System.out.println("cache server: request " + archive + "/" + group + " (" + what
						+ (priority == 1 ? ", urgent" : "") + ")" + (container == null ? ": not held" : ""));
				out.writeByte(archive);
				out.writeInt(group);
				if (container == null) {
					out.writeByte(0);
					out.writeInt(0);
				} else {
					byte[] sent = container;
					synchronized (damaged) {
						if (damaged.remove(archive + "/" + group)) {
							sent = container.clone();
							sent[sent.length - 1] ^= 0x55;
							System.out.println("cache server: sent a damaged copy of " + archive + "/" + group);
						}
					}
					out.write(sent);
				}
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		}
	}
}
