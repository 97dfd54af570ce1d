/**
 * Runs the onLoad hook of one Actor2 as script events. When the hook is non-null, start, stop and
 * setVolume each create a ScriptEventImpl, set the actor as its source and the hook as its
 * arguments, and pass it to addLast on the object Network.getInstance returns. Static helpers load
 * DbRowConfig entries through a cache, XTEA-decrypt a buffer in place and step through
 * WorldEntry.worlds.
 */
final class ItemLoadAction implements Lifecycle
{

	ItemLoadAction(final Actor2 itemRef) {
		this.item = itemRef;
	}

	@Override
	public void stop() 
	{
		if (null != Actor2.getHooks(this.item, (byte) 48).onLoad)
		{
			final ScriptEventImpl event = new ScriptEventImpl();

			ScriptEventImpl.assignSourceOf(event, this.item, 751684833);
			event.setArgumentsChecked(Actor2.getHooks(this.item, (byte) 54).onLoad, 1544139600);
			Network.getInstance((byte) -106).addLast(event);
		}
	}

	@Override
	public void setVolume(final int volume) 
	{
		try {
			if (null != Actor2.getHooks(this.item, (byte) 35).onLoad) 
			{
				if(volume >= -1764372569) throw new IllegalStateException();
				final ScriptEventImpl event = new ScriptEventImpl();
				ScriptEventImpl.assignSourceOf(event, this.item,751684833);
				event.setArgumentsChecked(Actor2.getHooks(this.item, (byte) 74).onLoad, -1303222893);
				Network.getInstance((byte) -17).addLast(event);
			}
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "du.al(" + ')');
		}
	}

	@Override
	public void start() 
	{
		if (Actor2.getHooks(this.item, (byte) 93).onLoad!= null) 
		{
			final ScriptEventImpl event = new ScriptEventImpl();

				ScriptEventImpl.assignSourceOf(event, this.item, 751684833);
				event.setArgumentsChecked(Actor2.getHooks(this.item, (byte) 50).onLoad, -1872108085);
				Network.getInstance((byte) 5).addLast(event);
		}
	}
	
	/**
	 * On a cache miss it reads archive file (38, i). When no data comes back, a default entry is
	 * still finished and cached, so a later lookup for i can be served from the cache.
	 */
	public static DbRowConfig getItemDefinition(int i, byte guard) {
		try {
			DbRowConfig itemDefinition =
					(DbRowConfig) DbRowConfig.cache.get(i);
			if (null != itemDefinition) {
				if(guard == 1) throw new IllegalStateException();
				return itemDefinition;
			}

			byte[] data =
					DbRowConfig.archive.getFile(38, i, 1643249914);
			itemDefinition = new DbRowConfig();
			if (null != data) {
				if(guard == 1) throw new IllegalStateException();
				DbRowConfig.readAll(itemDefinition, new PacketBuffer2(data), 2042788851);
			}

			itemDefinition.finish(1740092082);
			DbRowConfig.cache.put(itemDefinition, i);
			return itemDefinition;
		} catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "du.al(" + ')');
		}
	}

	// XTEA-decrypts every whole 8-byte block written so far, in place
	public static void decipherXtea(final PacketBuffer2 buffer, final int[] keys)
	{
		if(buffer == null) buffer.readStringFromBuffer();
		// The block count truncates: 20 written bytes give 2 blocks, and the last 4 bytes are left
		// as they are.
		int size = -602712499 * buffer.position / 8;
		buffer.position = 0;
		
		for (int block = 0; block < size; block++) 
		{
			int first = PacketBuffer2.readInt(buffer, (byte) 5);
			int second = PacketBuffer2.readInt(buffer, (byte) 5);
			// sum starts at 32 times delta wrapped to 32 bits. Subtracting delta once in each of
			// the 32 rounds brings it back to 0, which runs the encryption rounds in reverse.
			int sum = -957401312;
			int delta = -1640531527;

			int strength = 32;
			while (strength-- > 0) 
			{
				second -= first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 3] + sum;
			}

			buffer.position -= -1061731685;
			buffer.writeInt(first, (byte) 75);
			buffer.writeInt(second, (byte) 31);
		}

	}

	/**
	 * Advances iterIndex and returns the entry just before the new index, or null once the index
	 * is no longer below worldCount.
	 */
	static WorldEntry nextSprite(byte iterCount) 
	{
		try 
		{
			if (WorldEntry.iterIndex * 116227959 < WorldEntry.worldCount * -1879435535) 
			{
				if(iterCount <= 1) throw new IllegalStateException();
				return WorldEntry.worlds[(WorldEntry.iterIndex += 1808861767) * 116227959 - 1];
			}
			
			return null;
		} catch (RuntimeException runtimeexception) 
		{
			throw SolverMode.decorateException(runtimeexception, "du.ap(" + ')');
		}
	}

	static int [][] keyTable;
	
	static final int ACTION_USE = 1;
	public static final int ACTION_DROP = 2;
	static final int ACTION_SWAP = 4;

	static final int LIMIT = 24;
	/**
	 * Actor whose hooks are read and who becomes the source of every posted event.
	 */
	final Actor2 item;
}
