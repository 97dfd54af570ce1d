import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Archives are fetched from the cache server and stored on disk, read back from disk on
 * the next start, and a group whose CRC is wrong is refused and asked for again.
 */
class CacheArchiveTest {
	private server.CacheServer server;

	@AfterEach
	void stopServer() throws Exception {
		server.close();
	}

	@Test
	void firstStartFetchesAndStoresSecondStartReadsTheDisk() throws Exception {
		server = CacheFixture.server("");
		Path folder = Files.createTempDirectory("cache");
		CacheFixture.start(server, folder);
		List<String> first = List.copyOf(server.getRequests());
		assertTrue(first.containsAll(List.of("255/255", "255/0", "255/3", "0/19", "1/0", "3/40")), first.toString());

		server.getRequests().clear();
		CacheFixture.start(server, folder);
		// Only the master table of CRCs; every index and group comes from disk.
		assertEquals(List.of("255/255"), server.getRequests());
		assertEquals(2, client.pageLoaders[client.ARCHIVE_CONFIG].getFile(19, 1, 0)[0] & 0xff);
	}

	@Test
	void groupWithWrongCrcFromServerIsAskedAgain() throws Exception {
		server = CacheFixture.server("0/19");
		CacheFixture.start(server, Files.createTempDirectory("cache"));
		assertEquals(2, server.getRequests().stream().filter("0/19"::equals).count());
		assertEquals(2, client.pageLoaders[client.ARCHIVE_CONFIG].getFile(19, 1, 0)[0] & 0xff);
	}

	@Test
	void groupWithWrongCrcOnDiskIsFetchedAgain() throws Exception {
		server = CacheFixture.server("");
		Path folder = Files.createTempDirectory("cache");
		CacheFixture.start(server, folder);
		// The index entry of config group 19 gives its first sector; change a byte of its data.
		try (RandomAccessFile index = new RandomAccessFile(folder.resolve("cache.idx0").toFile(), "r");
				RandomAccessFile data = new RandomAccessFile(folder.resolve("cache.dat").toFile(), "rw")) {
			index.seek(19 * 6 + 3);
			int sector = (index.readUnsignedByte() << 16) | (index.readUnsignedByte() << 8) | index.readUnsignedByte();
			data.seek(sector * 520L + 8 + 6);
			int value = data.read();
			data.seek(sector * 520L + 8 + 6);
			data.write(value ^ 0x55);
		}

		server.getRequests().clear();
		CacheFixture.start(server, folder);
		assertEquals(List.of("255/255", "0/19"), server.getRequests());
		assertEquals(2, client.pageLoaders[client.ARCHIVE_CONFIG].getFile(19, 1, 0)[0] & 0xff);
	}
}
