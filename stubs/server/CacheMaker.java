// Part of the cache server stand-in: makes the small cache that CacheServer serves from the plain text files
// under a folder (cache-src/ by default), one file per archive. Run as a command it also writes the binary
// cache to a folder: mvn -q compile exec:java -Dexec.mainClass=server.CacheMaker [-Dexec.args="cache-src target/cache"]
package server;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * Reads the cache text and builds the containers that the cache server sends.
 *
 * <p>Each *.txt file under the folder makes one archive. A line holds words; '#' starts a comment; a word in
 * double quotes may hold spaces. The words, in the order they come:
 * <ul>
 * <li>{@code archive ID [none|gzip|bzip2]}: the archive the file makes, and how its groups are packed.</li>
 * <li>{@code group ID [NAME]}: starts a group; {@code file ID [NAME]}: starts a file of that group. Names are
 * looked up by hash, case ignored. A group of one file is that file; bigger groups get the chunk table.</li>
 * <li>Values, appended to the current file: {@code u8 N}, {@code u16 N}, {@code u24 N}, {@code i32 N},
 * {@code i64 N}, {@code smart N} (below 128 one byte, else two bytes plus 32768), {@code ssmart N} (signed:
 * -64 to 63 one byte plus 64, else two bytes plus 49152), {@code varint N} (7 bits a
 * byte, low first), {@code f32 N}, {@code str "TEXT"} (0-terminated), {@code hex 0A0B..}.</li>
 * <li>{@code sheet MAXWIDTH MAXHEIGHT}: the current file is a sprite group. {@code palette RRGGBB ...} gives
 * colours 1, 2, ... (0 is clear). {@code frame X Y [WIDTH HEIGHT]} starts a sprite at offset X, Y; the rows
 * that follow, each a word of pixels ('.' clear, '1'-'9' and 'a'-'z' palette colours 1 to 35), are its
 * pixels, repeated to fill WIDTH x HEIGHT when given.</li>
 * <li>{@code glyphs ARCHIVE}, then {@code font GROUP NAME GLYPHGROUP FAMILY STYLE SIZE}: a font drawn from a
 * system font (STYLE plain, bold or italic): group GROUP named NAME gets the metrics file (256 advances, then
 * the ascent) and group GLYPHGROUP of archive ARCHIVE, also named NAME, the glyph sheet of 256 sprites.</li>
 * </ul>
 * Archive 255 holds each archive's index (format 6, named, group version 1) under the archive id, and its
 * group 255 the master table: a CRC and a version int for each archive id from 0 up.
 */
public final class CacheMaker {

	/** Containers by archive, then group. */
	final Map<Integer, Map<Integer, byte[]>> containers = new TreeMap<>();
	private final Map<Integer, ArchiveText> archives = new TreeMap<>();

	private static final class FileText {
		final int id;
		final String name;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SheetText sheet;

		FileText(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private static final class GroupText {
		final int id;
		final String name;
		final Map<Integer, FileText> files = new TreeMap<>();

		GroupText(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private static final class ArchiveText {
		int compression;
		final Map<Integer, GroupText> groups = new TreeMap<>();
	}

	private static final class SheetText {
		int maxWidth;
		int maxHeight;
		final List<Integer> palette = new ArrayList<>();
		final List<int[]> frames = new ArrayList<>();
		final List<List<String>> rows = new ArrayList<>();
	}

	/** Builds the cache from the *.txt files under the folder. */
	public static CacheMaker make(File folder) throws IOException {
		CacheMaker maker = new CacheMaker();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".txt"));
		if (files == null) {
			throw new IOException("no cache text folder " + folder);
		}
		java.util.Arrays.sort(files);
		for (File file : files) {
			maker.read(file);
		}
		maker.pack();
		return maker;
	}

	/** Writes the containers as ARCHIVE/GROUP.dat under the folder. */
	public static void main(String[] args) throws IOException {
		CacheMaker maker = make(new File(args.length > 0 ? args[0] : "cache-src"));
		File out = new File(args.length > 1 ? args[1] : "target/cache");
		for (Map.Entry<Integer, Map<Integer, byte[]>> archive : maker.containers.entrySet()) {
			File folder = new File(out, String.valueOf(archive.getKey()));
			folder.mkdirs();
			for (Map.Entry<Integer, byte[]> group : archive.getValue().entrySet()) {
				Files.write(new File(folder, group.getKey() + ".dat").toPath(), group.getValue());
			}
		}
		System.out.println("cache written to " + out);
	}

	/** The container of a group, or null. */
	public byte[] container(int archive, int group) {
		Map<Integer, byte[]> groups = containers.get(archive);
		return groups == null ? null : groups.get(group);
	}

	private void read(File text) throws IOException {
		ArchiveText archive = null;
		GroupText group = null;
		FileText file = null;
		int glyphArchive = -1;
		int lineNumber = 0;
		for (String line : Files.readAllLines(text.toPath(), StandardCharsets.UTF_8)) {
			++lineNumber;
			List<String> words = split(line);
			try {
				for (int i = 0; i < words.size();) {
					String word = words.get(i++);
					switch (word) {
					case "archive":
						int id = Integer.parseInt(words.get(i++));
						archive = archives.computeIfAbsent(id, k -> new ArchiveText());
						archive.compression = i < words.size() ? compression(words.get(i++)) : 0;
						group = null;
						file = null;
						break;
					case "group":
						int groupId = Integer.parseInt(words.get(i++));
						String groupName = i < words.size() && isName(words.get(i)) ? words.get(i++) : null;
						group = new GroupText(groupId, groupName);
						archive.groups.put(groupId, group);
						file = null;
						break;
					case "file":
						int fileId = Integer.parseInt(words.get(i++));
						String fileName = i < words.size() && isName(words.get(i)) ? words.get(i++) : null;
						file = new FileText(fileId, fileName);
						group.files.put(fileId, file);
						break;
					case "sheet":
						file.sheet = new SheetText();
						file.sheet.maxWidth = Integer.parseInt(words.get(i++));
						file.sheet.maxHeight = Integer.parseInt(words.get(i++));
						break;
					case "palette":
						while (i < words.size()) {
							file.sheet.palette.add(Integer.parseInt(words.get(i++), 16));
						}
						break;
					case "frame":
						int[] frame = new int[4];
						for (int k = 0; k < 4 && i < words.size(); ++k) {
							frame[k] = Integer.parseInt(words.get(i++));
						}
						file.sheet.frames.add(frame);
						file.sheet.rows.add(new ArrayList<>());
						break;
					case "glyphs":
						glyphArchive = Integer.parseInt(words.get(i++));
						break;
					case "font":
						int fontGroup = Integer.parseInt(words.get(i++));
						String fontName = words.get(i++);
						int glyphGroup = Integer.parseInt(words.get(i++));
						Font font = new Font(words.get(i++), style(words.get(i++)), Integer.parseInt(words.get(i++)));
						font(archive, fontGroup, fontName, archives.computeIfAbsent(glyphArchive, k -> new ArchiveText()), glyphGroup, font);
						break;
					default:
						if (file != null && file.sheet != null && !file.sheet.rows.isEmpty() && !isValueWord(word)) {
							file.sheet.rows.get(file.sheet.rows.size() - 1).add(word);
						} else {
							value(new DataOutputStream(file.bytes), word, words.get(i++));
						}
					}
				}
			} catch (RuntimeException e) {
				throw new IOException(text + ":" + lineNumber + ": " + e, e);
			}
		}
	}

	/** True for a word that is neither a value type nor another word of the format. */
	private static boolean isName(String word) {
		switch (word) {
		case "archive": case "group": case "file": case "sheet": case "palette": case "frame": case "glyphs": case "font":
			return false;
		default:
			return !isValueWord(word);
		}
	}

	private static boolean isValueWord(String word) {
		switch (word) {
		case "u8": case "u16": case "u24": case "i32": case "i64": case "smart": case "ssmart": case "varint": case "f32": case "str": case "hex":
			return true;
		default:
			return false;
		}
	}

	private static void value(DataOutputStream out, String type, String value) {
		try {
			switch (type) {
			case "u8":
				out.writeByte(Integer.decode(value));
				break;
			case "u16":
				out.writeShort(Integer.decode(value));
				break;
			case "u24":
				int medium = Integer.decode(value);
				out.writeByte(medium >> 16);
				out.writeShort(medium);
				break;
			case "i32":
				out.writeInt((int) Long.decode(value).longValue());
				break;
			case "i64":
				out.writeLong(Long.decode(value));
				break;
			case "smart":
				int smart = Integer.decode(value);
				if (smart < 128) {
					out.writeByte(smart);
				} else {
					out.writeShort(smart + 32768);
				}
				break;
			case "ssmart":
				int signed = Integer.decode(value);
				if (signed >= -64 && signed < 64) {
					out.writeByte(signed + 64);
				} else {
					out.writeShort(signed + 49152);
				}
				break;
			case "varint":
				int varint = Integer.decode(value);
				do {
					out.writeByte((varint & 0x7f) | (varint > 0x7f ? 0x80 : 0));
					varint >>>= 7;
				} while (varint != 0);
				break;
			case "f32":
				out.writeFloat(Float.parseFloat(value));
				break;
			case "str":
				out.write(value.getBytes(StandardCharsets.ISO_8859_1));
				out.writeByte(0);
				break;
			case "hex":
				for (int k = 0; k + 1 < value.length(); k += 2) {
					out.writeByte(Integer.parseInt(value.substring(k, k + 2), 16));
				}
				break;
			default:
				throw new IllegalArgumentException("unknown word " + type);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int compression(String word) {
		switch (word) {
		case "none":
			return 0;
		case "bzip2":
			return 1;
		case "gzip":
			return 2;
		default:
			throw new IllegalArgumentException("unknown compression " + word);
		}
	}

	private static int style(String word) {
		return word.equals("bold") ? Font.BOLD : word.equals("italic") ? Font.ITALIC : Font.PLAIN;
	}

	/** Splits a line into words; quoted words keep their spaces; '#' ends the line. */
	private static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); ++i) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"') {
					quoted = false;
					words.add(word.toString());
					word = null;
				} else {
					word.append(c);
				}
			} else if (c == '"') {
				quoted = true;
				word = new StringBuilder();
			} else if (c == '#') {
				break;
			} else if (Character.isWhitespace(c)) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	/** Draws the 256 characters of a font into a glyph sheet and its metrics file. */
	private static void font(ArchiveText fonts, int fontGroup, String name, ArchiveText glyphs, int glyphGroup, Font font) {
		BufferedImage image = new BufferedImage(font.getSize() * 3, font.getSize() * 3, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		graphics.setFont(font);
		java.awt.FontMetrics metrics = graphics.getFontMetrics();
		int ascent = metrics.getAscent();
		FileText metricsFile = new FileText(0, null);
		FileText sheetFile = new FileText(0, null);
		SheetText sheet = sheetFile.sheet = new SheetText();
		sheet.palette.add(0xffffff);
		for (int c = 0; c < 256; ++c) {
			String text = new String(new byte[] {(byte) c}, java.nio.charset.Charset.forName("windows-1252"));
			int advance = c < 32 || c == 127 || text.equals("\ufffd") ? 0 : Math.min(255, metrics.stringWidth(text));
			metricsFile.bytes.write(advance);
			graphics.setColor(java.awt.Color.BLACK);
			graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
			graphics.setColor(java.awt.Color.WHITE);
			if (advance > 0) {
				graphics.drawString(text, font.getSize(), font.getSize() + ascent);
			}
			int left = image.getWidth(), top = image.getHeight(), right = -1, bottom = -1;
			for (int y = 0; y < image.getHeight(); ++y) {
				for (int x = 0; x < image.getWidth(); ++x) {
					if ((image.getRGB(x, y) & 0xff) > 127) {
						left = Math.min(left, x);
						right = Math.max(right, x);
						top = Math.min(top, y);
						bottom = Math.max(bottom, y);
					}
				}
			}
			List<String> rows = new ArrayList<>();
			if (right < 0) {
				sheet.frames.add(new int[] {0, 0, 0, 0});
			} else {
				for (int y = top; y <= bottom; ++y) {
					StringBuilder row = new StringBuilder();
					for (int x = left; x <= right; ++x) {
						row.append((image.getRGB(x, y) & 0xff) > 127 ? '1' : '.');
					}
					rows.add(row.toString());
				}
				sheet.frames.add(new int[] {Math.max(0, left - font.getSize()), Math.max(0, top - font.getSize()),
						right - left + 1, bottom - top + 1});
			}
			sheet.rows.add(rows);
		}
		graphics.dispose();
		metricsFile.bytes.write(ascent);
		sheet.maxWidth = image.getWidth();
		sheet.maxHeight = image.getHeight();
		GroupText metricsGroup = new GroupText(fontGroup, name);
		metricsGroup.files.put(0, metricsFile);
		fonts.groups.put(fontGroup, metricsGroup);
		GroupText sheetGroup = new GroupText(glyphGroup, name);
		sheetGroup.files.put(0, sheetFile);
		glyphs.groups.put(glyphGroup, sheetGroup);
	}

	/** The sprite group file of a sheet: pixels, palette, then the header and the count. */
	private static byte[] encodeSheet(SheetText sheet) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int count = sheet.frames.size();
		int[][] sizes = new int[count][2];
		for (int f = 0; f < count; ++f) {
			int[] frame = sheet.frames.get(f);
			List<String> rows = sheet.rows.get(f);
			int width = frame[2] > 0 ? frame[2] : rows.isEmpty() ? 0 : rows.get(0).length();
			int height = frame[3] > 0 ? frame[3] : rows.size();
			sizes[f][0] = width;
			sizes[f][1] = height;
			out.writeByte(0);
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					String row = rows.get(y % rows.size());
					out.writeByte(pixel(row.charAt(x % row.length())));
				}
			}
		}
		for (int colour : sheet.palette) {
			out.writeByte(colour >> 16);
			out.writeShort(colour);
		}
		out.writeShort(sheet.maxWidth);
		out.writeShort(sheet.maxHeight);
		out.writeByte(sheet.palette.size());
		for (int k = 0; k < 4; ++k) {
			for (int f = 0; f < count; ++f) {
				int[] frame = sheet.frames.get(f);
				out.writeShort(k < 2 ? frame[k] : sizes[f][k - 2]);
			}
		}
		out.writeShort(count);
		return bytes.toByteArray();
	}

	private static int pixel(char c) {
		if (c == '.') {
			return 0;
		}
		if (c >= '1' && c <= '9') {
			return c - '0';
		}
		if (c >= 'a' && c <= 'z') {
			return c - 'a' + 10;
		}
		throw new IllegalArgumentException("pixel " + c);
	}

	/** Packs each group, each archive's index, and the master table. */
	private void pack() throws IOException {
		ByteArrayOutputStream master = new ByteArrayOutputStream();
		DataOutputStream masterOut = new DataOutputStream(master);
		Map<Integer, byte[]> indexes = new TreeMap<>();
		int last = archives.isEmpty() ? -1 : ((TreeMap<Integer, ArchiveText>) archives).lastKey();
		for (int id = 0; id <= last; ++id) {
			ArchiveText archive = archives.get(id);
			if (archive == null) {
				masterOut.writeInt(0);
				masterOut.writeInt(0);
				continue;
			}
			Map<Integer, byte[]> groups = new TreeMap<>();
			ByteArrayOutputStream index = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(index);
			out.writeByte(6);
			out.writeInt(1);
			out.writeByte(1);
			out.writeShort(archive.groups.size());
			int previous = 0;
			for (int group : archive.groups.keySet()) {
				out.writeShort(group - previous);
				previous = group;
			}
			for (GroupText group : archive.groups.values()) {
				out.writeInt(hash(group.name));
			}
			for (GroupText group : archive.groups.values()) {
				byte[] container = container(groupData(group), archive.compression);
				groups.put(group.id, container);
				out.writeInt(crc(container));
			}
			for (int k = 0; k < archive.groups.size(); ++k) {
				out.writeInt(1);
			}
			for (GroupText group : archive.groups.values()) {
				out.writeShort(group.files.size());
			}
			for (GroupText group : archive.groups.values()) {
				previous = 0;
				for (int file : group.files.keySet()) {
					out.writeShort(file - previous);
					previous = file;
				}
			}
			for (GroupText group : archive.groups.values()) {
				for (FileText file : group.files.values()) {
					out.writeInt(hash(file.name));
				}
			}
			containers.put(id, groups);
			byte[] indexContainer = container(index.toByteArray(), archive.compression);
			indexes.put(id, indexContainer);
			masterOut.writeInt(crc(indexContainer));
			masterOut.writeInt(1);
		}
		indexes.put(255, container(master.toByteArray(), 0));
		containers.put(255, indexes);
	}

	private static int hash(String name) {
		return name == null ? 0 : name.toLowerCase().hashCode();
	}

	private static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	/** The files of a group: one file alone, or the files one after another and the chunk table. */
	private static byte[] groupData(GroupText group) throws IOException {
		List<byte[]> files = new ArrayList<>();
		for (FileText file : group.files.values()) {
			files.add(file.sheet != null ? encodeSheet(file.sheet) : file.bytes.toByteArray());
		}
		if (files.size() == 1) {
			return files.get(0);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (byte[] file : files) {
			out.write(file);
		}
		int previous = 0;
		for (byte[] file : files) {
			out.writeInt(file.length - previous);
			previous = file.length;
		}
		out.writeByte(1);
		return bytes.toByteArray();
	}

	/** A container: type, packed length, unpacked length (when packed), packed bytes. */
	static byte[] container(byte[] data, int compression) throws IOException {
		byte[] packed = data;
		if (compression != 0) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (OutputStream out = compression == 1 ? new BZip2CompressorOutputStream(bytes) : new GZIPOutputStream(bytes)) {
				out.write(data);
			}
			packed = bytes.toByteArray();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(compression);
		out.writeInt(packed.length);
		if (compression != 0) {
			out.writeInt(data.length);
		}
		out.write(packed);
		return bytes.toByteArray();
	}
}
