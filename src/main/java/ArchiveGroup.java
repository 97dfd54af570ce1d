/**
 * Keeps a shared 64-entry LruCache and an archive reference, replaces client.levelCache only when
 * a different cache is passed in, and packs two StringDecoder values into one int. The constructor
 * always throws Error, so no instance can be built.
 */
public class ArchiveGroup extends BaseHolder {
	static void setScene(LevelCache levelCache, int check) {
		try {
			if (levelCache == client.levelCache) {
				if (check <= -709521798) {
					throw new IllegalStateException();
				}
				return;
			}
			client.levelCache = levelCache;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("hd.hg(").append(')').toString());
		}
	}

	ArchiveGroup() throws Throwable {
		throw new Error();
	}

	// the second value goes into the bits above the lowest byte
	public static int packHash(StringDecoder decoder) {
		return decoder.lowValue * 1371372753 | decoder.highValue * 1571400723 << 8;
	}

	public static final int CODE_BANNER = 1011;
	public static LruCache cache = new LruCache(64);
	public static Archive loader;

}
