import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts of the client's archive loading against the cache server stand-in (in this process, on
 * a free port), made from the cache text under cache-src/.
 */
final class CacheFixture {
	private static server.CacheServer sharedServer;

	private CacheFixture() {
	}

	/** A cache server serving cache-src/, damaging the first answer for each ARCHIVE/GROUP listed. */
	static server.CacheServer server(String damage) throws Exception {
		return server.CacheServer.start(new File("cache-src"), 0, damage);
	}

	/**
	 * Loads the archives once per run into a new folder, and hands them to the definition classes
	 * again (other tests put archives of their own there), with the definition caches emptied.
	 */
	static synchronized void load() throws Exception {
		if (sharedServer == null) {
			sharedServer = server("");
			start(sharedServer, Files.createTempDirectory("cache"));
		}
		client.handArchivesOut();
		for (LruCache cache : new LruCache[] {AnimationDefinition.animCache, AnimationDefinition.skeletonCache, ItemDefinition.cache,
				SpriteDef.cache, StructDefinition.cache, DbRowConfig.cache, DefinitionLoader.lookupCache, HslColor.cache,
				ObjectDefinition2.cache, CacheStore.cache, LandscapeHeights.definitionCache}) {
			LruCache.clear(cache);
		}
	}

	/**
	 * One start of the client's loading, with the cache folder and server as its settings: opens
	 * the disk store and runs the load step until the archives are handed out, then waits for the
	 * disk worker to finish its writes.
	 */
	static void start(server.CacheServer server, Path folder) throws Exception {
		System.setProperty("cache.dir", folder.toString());
		System.setProperty("cache.port", String.valueOf(server.getPort()));
		java.util.Arrays.fill(client.pageLoaders, null);
		client.openCache();
		long end = System.currentTimeMillis() + 20000L;
		while (client.cacheProgress < 100) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("archives not loaded: " + client.cacheProgress + "%");
			}
			client.loadCache();
			Thread.sleep(5L);
		}
		while (true) {
			synchronized (LockHolder.requests) {
				if (Queues.first(LockHolder.requests) == null && Worker.firstWake == -1L) {
					return;
				}
			}
			Thread.sleep(5L);
		}
	}
}
