/*
 * Serves a temporary folder through server.WebServer on a free port and loads its files through
 * the running client's loadManifest and loadSpriteFromUrl. Each result comes back as a map of
 * plain values. A manifest without a version must give only an error state. The server and client
 * are set up once for all tests and the server is closed after them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A JSON manifest fetched from the web stand-in (in this process, on a free port) through the
 * client's manifest loader (ConfigLoader), with the files its entries name. Needs a display (the client).
 */
class ManifestTest {
	private static server.WebServer web;
	private static client running;

	@BeforeAll
	static void serve() throws Exception {
		// The manifest's entry URLs use ${base}, which the loader replaces with the server's base.
		// As the sprite test shows, dot.png is served from the text picture in dot.png.txt: a
		// palette line and two rows of three.
		Path folder = Files.createTempDirectory("web");
		Files.writeString(folder.resolve("manifest.json"), "{\"version\": 2, \"sources\": {\"main\": {\"label\": \"News\", "
				+ "\"title\": \"This week\", \"entries\": [{\"url\": \"${base}note.txt\"}, {\"url\": \"${base}dot.png\"}], "
				+ "\"items\": [\"a\", \"b\"], \"strings\": {\"greeting\": \"hi\"}, \"ints\": {\"tries\": 3}, \"floats\": [0.5]}}}");
		Files.writeString(folder.resolve("note.txt"), "note");
		Files.writeString(folder.resolve("dot.png.txt"), "palette ff0000\n.1.\n1.1\n");
		Files.writeString(folder.resolve("malformed.json"), "{\"sources\": {\"main\": {\"label\": \"no version\"}}}");
		web = server.WebServer.start(folder.toFile(), 0);
		TestClient.start();
		running = ClientHolder.client;
		// Fetches go through FetchSink for these tests rather than the client's default requester.
		ObjectStateHolder.urlRequester = new FetchSink();
	}

	@AfterAll
	static void close() {
		web.close();
	}

	@Test
	void manifestParsesIntoItsEntries() {
		Map<String, Object> manifest = running.loadManifest(web.getBase() + "manifest.json", "main");
		// The state entry is 2 for this manifest, whose version is 2.
		assertEquals(2, manifest.get("state"));
		assertEquals("News", manifest.get("label"));
		assertEquals("This week", manifest.get("title"));
		List<?> entries = (List<?>) manifest.get("entries");
		// Each entry is reported as its resolved URL and the size fetched; "note" is 4 bytes.
		assertEquals(web.getBase() + "note.txt (4 bytes)", entries.get(0));
		assertFalse(((String) entries.get(1)).endsWith("(no data)"), "the PNG made from its text");
		// Lists and maps come back as their toString text.
		assertEquals("[a, b]", manifest.get("items"));
		assertEquals("{greeting=hi}", manifest.get("strings"));
		assertEquals("{tries=3}", manifest.get("ints"));
		assertEquals("[0.5]", manifest.get("floats"));
	}

	@Test
	void spriteFetchedByUrlDecodes() {
		Map<String, Object> sprite = running.loadSpriteFromUrl(web.getBase() + "dot.png");
		// The sprite is three wide and two tall, from the two rows of three characters in its
		// text.
		assertEquals(3, sprite.get("width"));
		assertEquals(2, sprite.get("height"));
		// A file the server lacks gives null rather than an empty sprite.
		assertEquals(null, running.loadSpriteFromUrl(web.getBase() + "missing.png"), "no answer");
	}

	@Test
	void manifestWithoutVersionEndsInTheErrorState() {
		Map<String, Object> manifest = running.loadManifest(web.getBase() + "malformed.json", "main");
		// A missing version ends in state 6 and builds no other entry.
		assertEquals(6, manifest.get("state"));
		assertEquals(1, manifest.size(), "no manifest built");
	}
}
