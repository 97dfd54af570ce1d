// Stand-in for the web services that the client fetches over HTTP: the world list, JSON manifests and image
// files. It serves them from the plain text under web/ (worlds text, manifest JSON, images as pixel rows), and
// prints each request.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * What a path gives, looked up under the folder (setting {@code webserver.dir}, default web):
 * <ul>
 * <li>{@code /worldlist.ws}: the world list made from {@code worlds.txt}, in the bytes the client reads: an
 * int (the length of what follows), a ushort count, then per world a ushort id, an int type mask, the
 * address and the activity (each text and a zero byte), a location byte and a short player count.</li>
 * <li>{@code /NAME.png}: the file NAME.png, or else a PNG drawn from {@code NAME.png.txt}: a line
 * {@code palette RRGGBB ...} giving colours 1, 2, ..., then one line of pixels a row ('.' clear, '1'-'9' and
 * 'a'-'z' colours 1 to 35).</li>
 * <li>any other file as it is; in a .json file, {@code ${base}} stands for this server's address
 * (http://localhost:PORT/), so that a manifest can name the files beside it.</li>
 * </ul>
 * A missing file gives 404. Setting {@code webserver.port}: the port (default 8080, where the client's
 * setting client.web.url points by default).
 */
public final class WebServer {
	private static final Charset TEXT = Charset.forName("windows-1252");
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	private final File folder;
	private final HttpServer http;

	public WebServer(File folder, int port) throws IOException {
		this.folder = folder;
		this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
	}

	/** Serves the folder on the port (0: any free port). */
	public static WebServer start(File folder, int port) throws IOException {
		WebServer server = new WebServer(folder, port);
		server.http.start();
		System.out.println("web server: serving " + folder + " at " + server.getBase());
		return server;
	}

	/** Starts the server that the settings describe. */
	public static WebServer startFromSettings() throws IOException {
		return start(new File(System.getProperty("webserver.dir", "web")), Integer.getInteger("webserver.port", 8080));
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** This server's address, ending in '/'. */
	public String getBase() {
		return "http://localhost:" + getPort() + "/";
	}

	public void close() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		try {
			body = answer(path);
		} catch (IOException | RuntimeException e) {
			System.out.println("web server: " + path + ": " + e);
			body = null;
		}
		System.out.println("web server: GET /" + path + (body == null ? " not found" : " " + body.length + " bytes"));
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** The bytes that the path gives, or null for none. */
	byte[] answer(String path) throws IOException {
		if (path.contains("..")) {
			return null;
		}
		File file = new File(folder, path);
		if (path.equals("worldlist.ws")) {
			return worldList(new File(folder, "worlds.txt"));
		}
		if (!file.isFile() && path.endsWith(".png") && new File(folder, path + ".txt").isFile()) {
			return image(new File(folder, path + ".txt"));
		}
		if (!file.isFile()) {
			return null;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		if (path.endsWith(".json")) {
			bytes = new String(bytes, StandardCharsets.UTF_8).replace("${base}", getBase()).getBytes(StandardCharsets.UTF_8);
		}
		return bytes;
	}

	/** The words of a line, a word in double quotes holding spaces; '#' starts a comment. */
	static List<String> words(String line) {
		List<String> words = new ArrayList<>();
		Matcher matcher = WORD.matcher(line);
		while (matcher.find()) {
			if (matcher.group(2) != null && matcher.group(2).startsWith("#")) {
				break;
			}
			words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
		}
		return words;
	}

	/**
	 * The world list bytes of a worlds text: one world a line, ID FLAGS ADDRESS LOCATION PLAYERS ACTIVITY
	 * (FLAGS a number, decimal or 0x hex; ACTIVITY in quotes when it holds spaces).
	 */
	static byte[] worldList(File text) throws IOException {
		ByteArrayOutputStream worlds = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(worlds);
		int count = 0;
		for (String line : Files.readAllLines(text.toPath(), StandardCharsets.UTF_8)) {
			List<String> words = words(line);
			if (words.isEmpty()) {
				continue;
			}
			if (words.size() != 6) {
				throw new IOException(text + ": want ID FLAGS ADDRESS LOCATION PLAYERS ACTIVITY: " + line);
			}
			out.writeShort(Integer.parseInt(words.get(0)));
			out.writeInt(Integer.decode(words.get(1)));
			out.write(words.get(2).getBytes(TEXT));
			out.write(0);
			out.write(words.get(5).getBytes(TEXT));
			out.write(0);
			out.write(Integer.parseInt(words.get(3)));
			out.writeShort(Integer.parseInt(words.get(4)));
			count++;
		}
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		DataOutputStream head = new DataOutputStream(list);
		head.writeInt(worlds.size() + 2);
		head.writeShort(count);
		worlds.writeTo(list);
		return list.toByteArray();
	}

	/** A PNG drawn from a palette line and rows of pixels. */
	static byte[] image(File text) throws IOException {
		List<Integer> palette = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for (String line : Files.readAllLines(text.toPath(), StandardCharsets.UTF_8)) {
			List<String> words = words(line);
			if (!words.isEmpty() && words.get(0).equals("palette")) {
				for (String colour : words.subList(1, words.size())) {
					palette.add(Integer.parseInt(colour, 16));
				}
			} else if (!words.isEmpty()) {
				rows.add(words.get(0));
			}
		}
		int width = rows.stream().mapToInt(String::length).max().orElse(0);
		BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(rows.size(), 1), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < rows.size(); y++) {
			String row = rows.get(y);
			for (int x = 0; x < row.length(); x++) {
				int index = Character.digit(row.charAt(x), 36);
				if (index > 0) {
					image.setRGB(x, y, 0xff000000 | palette.get(index - 1));
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
