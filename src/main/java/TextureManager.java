/*
 * Keeps a table of SpriteTexture entries read from one archive and decodes their pixel arrays on
 * demand from sprites in a second archive, holding decoded pixels in a bounded recently-used
 * cache. Each pixel request moves the texture to the front of loadQueue and marks it loaded. A new
 * decode either takes a free slot from the remaining counter or evicts the texture at the back of
 * the queue. Brightness is passed into every decode, so each brightness change drops all cached
 * pixels and refills the counter from capacity. The animation passes scroll only textures
 * requested since the previous pass, then clear their loaded flag.
 */
import net.runelite.api.Texture;
import net.runelite.api.TextureProvider;

public class TextureManager implements PointCloudOps, TextureProvider
{
	/**
	 * Indexed by texture id, which is the file id within group 0; ids missing from the archive
	 * leave null slots.
	 */
	SpriteTexture[] textures;
	/**
	 * Holds the textures whose pixels are decoded, most recently requested at the front, so
	 * removeLast yields the entry to evict.
	 */
	LinkedNodeList loadQueue;
	/**
	 * Free cache slots, only written and read through fixed multipliers; a zero reading means the
	 * cache is full and the next decode must evict.
	 */
	int remaining;
	/**
	 * The slot count that remaining is refilled from whenever the cache is cleared.
	 */
	int capacity;
	Archive archive;
	/**
	 * Passed to every decode, so pixels already cached keep whatever brightness was current when
	 * they were decoded.
	 */
	double brightness;
	/**
	 * Passed, scaled, into each decode; releaseAll also copies it into capacity.
	 */
	int capacityBudget1;
	static final int DEFAULT_BATCH = 10;
	public static final int TEXTURE_AREA = 4096;
	public static final int TEXTURE_SHIFT = 7;

	public TextureManager(Archive textureArchive, Archive spriteArchive, final int textureCapacity, double initialBrightness, final int budget)
	{
		brightness = 1.0D;
		capacityBudget1 = 550648960;
		remaining = 0;
		loadQueue = new LinkedNodeList();
		archive = spriteArchive;
		// Both values are replaced by initArchive at the end of the constructor.
		setCapacity(textureCapacity);
		setRemaining(textureCapacity);
		brightness = initialBrightness;
		capacityBudget1 = budget * 2051122297;
		// With no file list the table stays empty, and the load-percent methods then report 100.
		int[] fileIds = textureArchive.getGroupFileIds(0, -1379078382);
		if (fileIds != null)
		{
			int count = fileIds.length;
			// Sized by the group's file count but filled by file id, so any id with no file stays
			// null.
			textures = new SpriteTexture[Archive.getGroupFileCount(textureArchive, 0, 1151429300)];
			for (int index = 0; index < count; ++index)
			{
				// Parses each file's bytes into one texture stored at that file's id.
				PacketBuffer2 buffer = new PacketBuffer2(textureArchive.takeFile(0, fileIds[index], 1132122574));
				textures[fileIds[index]] = new SpriteTexture(buffer);
			}
		}
		else
		{
			textures = new SpriteTexture[0];
		}
		this.initArchive(textureArchive, spriteArchive, textureCapacity, initialBrightness, budget);
	}

	public void setCapacity(int value)
	{
		capacity = value * -1565438713;
	}

	public void setRemaining(int value)
	{
		remaining = value * -1904136067;
	}

	/**
	 * Counts sprite ids the sprite archive can supply. Example: two textures listing 3 and 1
	 * sprites with 2 available gives 2 * 100 / 4 = 50; integer division truncates, so 1 of 3 gives
	 * 33. Returns 0 when textures exist but none lists sprite ids.
	 */
	public int getLoadPercent()
	{
		if (this.textures.length == 0)
		{
			return 100;
		}
		else
		{
			int total = 0;
			int loaded = 0;
			SpriteTexture[] all = this.textures;
			for (int index = 0; index < all.length; ++index)
			{
				SpriteTexture texture = all[index];
				if (texture != null && texture.spriteIds != null)
				{
					total += texture.spriteIds.length;
					int[] spriteIds = texture.spriteIds;
					for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex)
					{
						int spriteId = spriteIds[spriteIndex];
						if (Archive.tryLoadFile(archive, spriteId, -1979841535))
						{
							++loaded;
						}
					}
				}
			}
			if (total == 0)
			{
				return 0;
			}
			else
			{
				return loaded * 100 / total;
			}
		}
	}

	// Overrides the requested cache size with a fixed 128 entries.
	public void initArchive(Archive textureArchive, Archive spriteArchive, int textureCapacity, double initialBrightness, int budget)
	{
		setCapacity(128);
		setRemaining(128);
	}

	@Override
	public int[] getPixels(int textureId, int guard)
	{
		try
		{
			SpriteTexture texture = textures[textureId];
			if (texture == null)
			{
				return null;
			}
			else
			{
				if (texture.pixels != null)
				{
					if (guard == 349508589)
					{
						throw new IllegalStateException();
					}
					loadQueue.linkFront(texture);
					texture.loaded = true;
					return texture.pixels;
				}
				else if (SpriteTexture.decodeFramesFrom(texture, brightness, -1185184311 * capacityBudget1, archive))
				{
					if (guard == 349508589)
					{
						throw new IllegalStateException();
					}
					else
					{
						// Evict the least recently used texture once the cache is full
						if (0 == -839530283 * remaining)
						{
							((SpriteTexture)loadQueue.removeLast()).clearPixels();
						}
						else
						{
							// Takes one free slot; in the full branch the counter stays at zero
							// because one texture leaves as another enters.
							remaining -= -1904136067;
						}
						loadQueue.linkFront(texture);
						texture.loaded = true;
						return texture.pixels;
					}
				}
				else
				{
					return null;
				}
			}
		}
		catch (RuntimeException e)
		{
			// Rethrows any runtime failure after tagging it with a method label through
			// SolverMode.
			throw SolverMode.decorateException(e, "jd.ac(" + ')');
		}
	}

	@Override
	public int getAverageHslHueMaybe(int textureId, int guard)
	{
		try
		{
			// The texture's fileId serves as its colour; a missing entry yields 0.
			return textures[textureId] != null ? textures[textureId].fileId : 0;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.av(" + ')');
		}
	}

	@Override
	public boolean isTransparent(int textureId, int guard)
	{
		try
		{
			return textures[textureId].transparent;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.au(" + ')');
		}
	}

	public SpriteTexture[] getTextureArray()
	{
		return textures;
	}

	/**
	 * Sets brightness and drops every cached pixel array; capacity itself is left unchanged and
	 * remaining is refilled from it.
	 */
	public void clearCacheAtReducedCapacity(double value)
	{
		try
		{
			this.brightness = value;
			resetCache(this, -296973829);
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.ab(" + ')');
		}
	}

	/**
	 * Guard must be 65 or the method throws. Each animated texture requested since the last pass
	 * is scrolled by delta and its flag cleared, so unused textures stop moving; the overhead
	 * callback then runs.
	 */
	public void animateAndDraw(int delta, byte guard)
	{
		try
		{
			for (int index = 0; index < textures.length; ++index)
			{
				if (guard != 65)
				{
					throw new IllegalStateException();
				}
				SpriteTexture texture = textures[index];
				if (texture != null)
				{
					if (guard != 65)
					{
						throw new IllegalStateException();
					}
					if (0 != texture.animationDirection && texture.loaded)
					{
						SpriteTexture.scrollStatic(texture, delta);
						texture.loaded = false;
					}
				}
			}
			drawOverheads(delta);
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.ah(" + ')');
		}
	}

	/**
	 * Clears pixels on every texture, swaps in an empty queue and refills remaining from capacity,
	 * so all slots are free again.
	 */
	public static void resetCache(TextureManager manager, int guard)
	{
		if (manager == null)
		{
			manager.releaseAll(guard);
			return;
		}
		try
		{
			for (int index = 0; index < manager.textures.length; ++index)
			{
				if (null != manager.textures[index])
				{
					manager.textures[index].clearPixels();
				}
			}
			manager.loadQueue = new LinkedNodeList();
			manager.remaining = 691665243 * manager.capacity;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.as(" + ')');
		}
	}

	/**
	 * Same count and percentage as getLoadPercent, but any nonzero guard throws.
	 */
	public static int percentLoadedCheckedStatic(TextureManager manager, byte guard)
	{
		if (manager == null)
		{
			manager.getLoadPercentChecked(guard);
		}
		try
		{
			if (manager.textures.length == 0)
			{
				return 100;
			}
			int total = 0;
			int loaded = 0;
			SpriteTexture[] all = manager.textures;
			for (int index = 0; index < all.length; ++index)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				SpriteTexture texture = all[index];
				if (texture != null)
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}
					if (texture.spriteIds == null)
					{
						if (guard != 0)
						{
							throw new IllegalStateException();
						}
						continue;
					}
					total += texture.spriteIds.length;
					int[] spriteIds = texture.spriteIds;
					for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex)
					{
						if (guard != 0)
						{
							throw new IllegalStateException();
						}
						int spriteId = spriteIds[spriteIndex];
						if (Archive.tryLoadFile(manager.archive, spriteId, -2022130021))
						{
							if (guard != 0)
							{
								throw new IllegalStateException();
							}
							++loaded;
						}
					}
				}
			}
			if (total == 0)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				return 0;
			}
			else
			{
				return loaded * 100 / total;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.al(" + ')');
		}
	}

	/**
	 * Assigns brightness and then clears the cache through resetCache.
	 */
	public static void setBrightnessStatic(TextureManager manager, double value)
	{
		if (manager == null)
		{
			manager.setBrightnessNoWrap(value);
		}
		else
		{
			manager.brightness = value;
			resetCache(manager, -805396957);
		}
	}

	public static int percentLoadedStatic(TextureManager manager)
	{
		if (manager == null)
		{
			manager.getLoadPercentUnchecked();
		}
		if (manager.textures.length == 0)
		{
			return 100;
		}
		else
		{
			int total = 0;
			int loaded = 0;
			SpriteTexture[] all = manager.textures;
			for (int index = 0; index < all.length; ++index)
			{
				SpriteTexture texture = all[index];
				if (texture != null && texture.spriteIds != null)
				{
					total += texture.spriteIds.length;
					int[] spriteIds = texture.spriteIds;
					for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex)
					{
						int spriteId = spriteIds[spriteIndex];
						if (Archive.tryLoadFile(manager.archive, spriteId, -2138839264))
						{
							++loaded;
						}
					}
				}
			}
			if (total == 0)
			{
				return 0;
			}
			else
			{
				return loaded * 100 / total;
			}
		}
	}

	/**
	 * Ignores delta and only fires the drawAboveOverheads client callback.
	 */
	public void drawOverheads(int delta)
	{
		ClientHolder.client.getCallbacks().drawAboveOverheads();
	}

	/**
	 * Forwards to clearCacheAtReducedCapacity.
	 */
	public void setBrightness(double value)
	{
		clearCacheAtReducedCapacity(value);
	}

	/**
	 * Brightness setters here all assign the value and then clear the cache.
	 */
	public void setBrightnessQuiet(double value)
	{
		brightness = value;
		resetCache(this, -634239424);
	}

	public void updateBrightness(double value)
	{
		this.brightness = value;
		resetCache(this, 163098132);
	}

	public void setBrightnessNoWrap(double value)
	{
		this.brightness = value;
		resetCache(this, -568735135);
	}

	/**
	 * Same scrolling pass as animateAndDraw, without the guard check or the overhead callback.
	 */
	public void flushPending(int delta)
	{
		for (int index = 0; index < textures.length; ++index)
		{
			SpriteTexture texture = textures[index];
			if (texture != null && 0 != texture.animationDirection && texture.loaded)
			{
				SpriteTexture.scrollStatic(texture, delta);
				texture.loaded = false;
			}
		}
	}

	/**
	 * Same reset as resetCache; clearTextures below repeats it.
	 */
	public void clearCache()
	{
		for (int index = 0; index < textures.length; ++index)
		{
			if (null != textures[index])
			{
				textures[index].clearPixels();
			}
		}
		loadQueue = new LinkedNodeList();
		remaining = 691665243 * capacity;
	}

	public void clearTextures()
	{
		for (int index = 0; index < textures.length; ++index)
		{
			if (null != textures[index])
			{
				textures[index].clearPixels();
			}
		}
		loadQueue = new LinkedNodeList();
		remaining = 691665243 * capacity;
	}

	/**
	 * Calls release rather than clearPixels on each texture and sets capacity from
	 * capacityBudget1, leaving remaining as it was.
	 */
	public void releaseAll(int guard)
	{
		try
		{
			for (int index = 0; index < textures.length; ++index)
			{
				if (null != textures[index])
				{
					textures[index].release();
				}
			}
			loadQueue = new LinkedNodeList();
			capacity = 691665243 * capacityBudget1;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.as(" + ')');
		}
	}

	/**
	 * Skips textures whose spriteIds is null, then counts frameTints entries, handing each tint
	 * value to tryLoadFile as a file id. Any nonzero guard throws.
	 */
	public int getLoadPercentChecked(byte guard)
	{
		try
		{
			if (this.textures.length == 0)
			{
				return 100;
			}
			int total = 0;
			int loaded = 0;
			SpriteTexture[] all = this.textures;
			for (int index = 0; index < all.length; ++index)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				SpriteTexture texture = all[index];
				if (texture != null)
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}
					if (texture.spriteIds == null)
					{
						if (guard != 0)
						{
							throw new IllegalStateException();
						}
						continue;
					}
					total += texture.frameTints.length;
					int[] frameTints = texture.frameTints;
					for (int tintIndex = 0; tintIndex < frameTints.length; ++tintIndex)
					{
						if (guard != 0)
						{
							throw new IllegalStateException();
						}
						int tint = frameTints[tintIndex];
						if (Archive.tryLoadFile(archive, tint, -2022130021))
						{
							if (guard != 0)
							{
								throw new IllegalStateException();
							}
							++loaded;
						}
					}
				}
			}
			if (total == 0)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				return 0;
			}
			else
			{
				return loaded * 100 / total;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, "jd.al(" + ')');
		}
	}

	/**
	 * Same counting as getLoadPercent, with no guard and no exception tagging.
	 */
	public int getLoadPercentUnchecked()
	{
		if (this.textures.length == 0)
		{
			return 100;
		}
		else
		{
			int total = 0;
			int loaded = 0;
			SpriteTexture[] all = this.textures;
			for (int index = 0; index < all.length; ++index)
			{
				SpriteTexture texture = all[index];
				if (texture != null && texture.spriteIds != null)
				{
					total += texture.spriteIds.length;
					int[] spriteIds = texture.spriteIds;
					for (int spriteIndex = 0; spriteIndex < spriteIds.length; ++spriteIndex)
					{
						int spriteId = spriteIds[spriteIndex];
						if (Archive.tryLoadFile(archive, spriteId, -1969522292))
						{
							++loaded;
						}
					}
				}
			}
			if (total == 0)
			{
				return 0;
			}
			else
			{
				return loaded * 100 / total;
			}
		}
	}

	public double getBrightness()
	{
		return brightness;
	}

	/**
	 * Uses a fixed guard value, so this returns the texture's fileId or 0.
	 */
	public int getDefaultColor(int textureId)
	{
		return getAverageHslHueMaybe(textureId, -1759511923);
	}

	/**
	 * Returns the internal array itself, so writes to it change the manager's table.
	 */
	public Texture[] getTextures()
	{
		return getTextureArray();
	}

	/**
	 * Passes a guard other than 349508589, so the guarded getPixels returns pixels rather than
	 * throwing.
	 */
	public int[] load(int textureId)
	{
		return getPixels(textureId, 1719377543);
	}

	@Override
	public int[] loadPixels(int textureId)
	{
		SpriteTexture texture = textures[textureId];
		if (texture != null)
		{
			if (texture.pixels != null)
			{
				loadQueue.linkFront(texture);
				texture.loaded = true;
				return texture.pixels;
			}
			if (SpriteTexture.decodeFramesFrom(texture, brightness, 513938095 * capacityBudget1, archive))
			{
				if (0 == -839530283 * remaining)
				{
					((SpriteTexture)loadQueue.removeLast()).clearPixels();
				}
				else
				{
					remaining -= 201861869;
				}
				loadQueue.linkFront(texture);
				texture.loaded = true;
				return texture.pixels;
			}
		}
		return null;
	}

	@Override
	public int[] getPixels(int textureId)
	{
		SpriteTexture texture = textures[textureId];
		if (texture != null)
		{
			if (texture.pixels != null)
			{
				loadQueue.linkFront(texture);
				texture.loaded = true;
				return texture.pixels;
			}
			if (SpriteTexture.decodeFramesFrom(texture, brightness, -1185184311 * capacityBudget1, archive))
			{
				if (0 == -839530283 * remaining)
				{
					((SpriteTexture)loadQueue.removeLast()).clearPixels();
				}
				else
				{
					remaining -= -1904136067;
				}
				loadQueue.linkFront(texture);
				texture.loaded = true;
				return texture.pixels;
			}
		}
		return null;
	}

	@Override
	public int getTextureColor(int textureId)
	{
		if (textures[textureId] != null)
		{
			return textures[textureId].fileId;
		}
		return 0;
	}

	@Override
	public boolean isTransparent(int textureId)
	{
		return textures[textureId].transparent;
	}

	@Override
	public boolean isTransparentTexture(int textureId)
	{
		return textures[textureId].transparent;
	}
}
