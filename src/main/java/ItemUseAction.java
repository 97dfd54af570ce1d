/**
 * Mirrors ItemLoadAction for the actor's onUse hook: when onUse is set, start, stop and setVolume
 * each post a ScriptEventImpl with the actor as its source. Static helpers clear the
 * ObjectDefinition2 cache and hand out Vec3 instances from a shared pool.
 */
final class ItemUseAction implements Lifecycle{

	ItemUseAction(final Actor2 actor) 
	{
		this.item = actor;
	}

	@Override
	public void stop() 
	{
		if (Actor2.getHooks(this.item, (byte) 97).onUse != null) 
		{
			final ScriptEventImpl event = new ScriptEventImpl();
			ScriptEventImpl.assignSourceOf(event, this.item, 751684833);
			event.setArgumentsChecked(Actor2
					.getHooks(this.item, (byte) 88).onUse, 252683129);
			Network.getInstance((byte) -69).addLast(event);
		}
	}

	@Override
	public void setVolume(final int volume) 
	{
		try 
		{
			if (Actor2.getHooks(this.item, (byte) 22).onUse != null) 
			{
				if(volume >= -1764372569) throw new IllegalStateException();
				final ScriptEventImpl event = new ScriptEventImpl();
				ScriptEventImpl.assignSourceOf(event, this.item,
						751684833);
				event.setArgumentsChecked(Actor2.getHooks(this.item, (byte) 25).onUse, 2053087949);
				Network.getInstance((byte) 39).addLast(event);
			}

		} 
		catch (final RuntimeException exception) 
		{
			throw SolverMode.decorateException(exception, "dt.al(" + ')');
		}
	}

	@Override
	public void start() 
	{
		if (Actor2.getHooks(this.item, (byte) 102).onUse != null) 
		{
			final ScriptEventImpl event = new ScriptEventImpl();
			ScriptEventImpl.assignSourceOf(event, this.item,
					751684833);
			event.setArgumentsChecked(Actor2
					.getHooks(this.item, (byte) 36).onUse, 2062985964);
			Network.getInstance((byte) 29).addLast(event);
		}
	}

	public static void clearItemCache(int ignored) {
		try {
			LruCache.clear(ObjectDefinition2.cache);
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "dt.ab(" + ')');
		}
	}

	/**
	 * Under the pool's monitor, it returns a new Vec3 built from source when the pool is empty.
	 * Otherwise it lowers poolSize, sets the top pooled vector from source and returns that same
	 * slot. Callers in this code give such vectors back with recycle once done.
	 */
	public static Vec3 obtainVector(final Vec3 source, final int guard)
	{
		try {
			synchronized(Vec3.pool) 
			{
				if (0 == Vec3.poolSize * 1522300705) {
					if (guard <= -273779076) throw new IllegalStateException();
					return new Vec3(source);
				}

				Vec3 thing = Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705];
				thing.setFromPooled(source, (byte)1);
				
				return Vec3.pool[Vec3.poolSize * 1522300705];
			}
		}catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "dt.ab(" + ')');
		}
	}

	final Actor2 item;
	public static final int CHAT_TYPE = 85;
	static final int BUFFER_SIZE = 1536;
	public static final int MIN_LEVEL = 14;
	public static final int MAX_ITEMS = 16384;
}
