/**
 * Runnable whose run names the current thread and makes one pass over the two engine slots. Each
 * non-null engine is processed, and any Exception is reported to ErrorLog instead of escaping.
 * tickEngines and flushEngines make the same pass for a given instance without renaming the
 * thread.
 */
public class SoundEngineThread implements Runnable 
{

	public static final int SOUND_NONE = 0;
	/**
	 * Because the reference is volatile, the next pass sees a replaced array.
	 */
	volatile ScreenConfig[] engines;
	static final int PRIORITY_HIGH = 106;
	static final int PRIORITY_LOW = 72;
	static final int STATE_RUNNING = 1;

	public void nameThread()
	{
		Thread.currentThread().setName("Sound Engine");
	}

	public static void tickEngines(final SoundEngineThread instance_)
	{
		if(instance_ == null) instance_.run();
		try 
		{
			for (int i = 0; i < 2; i++)
			{
				final ScreenConfig engine = instance_.engines[i];
				if (null != engine)
					engine.process(1899557122);
			}

		} 
		catch (final Exception e) 
		{
			ErrorLog.report(null, e, 1708463474);
		}
	}

	@Override
	public void run() 
	{
		this.nameThread();
		try 
		{
			try 
			{
				for (int i = 0; i < 2; i++) 
				{
					final ScreenConfig engine = this.engines[i];
					if (null != engine) 
					{
						engine.process(-1564064627);
					}
				}

			} 
			catch (final Exception e) 
			{
				ErrorLog.report(null, e, 303005103);
			}

		} 
		catch (final RuntimeException e)
		{
			throw SolverMode.decorateException(e, "dv.run(" + ')');
		}
	}

	public static void flushEngines(final SoundEngineThread instance_) 
	{
		if(instance_ == null) instance_.run();
		else
		try 
		{
			for (int i = 0; i < 2; i++) 
			{
	
				final ScreenConfig engine = instance_.engines[i];
				if (null != engine) 
				{
					engine.process(885874064);
				}
			}
		} 
		catch (final Exception e) 
		{
			ErrorLog.report(null, e, 1205263424);
		}
	}


	SoundEngineThread() 
	{
		this.engines = new ScreenConfig[2];
	}
	
	static int [] threadBuffer;
	static String threadName;

	/**
	 * Throws when max is below min; otherwise clamp(0, 10, 15) gives 10 and clamp(0, 10, -3) gives
	 * 0. That exception is rethrown through SolverMode.decorateException like any other.
	 */
	public static float clamp(final float min, final float max, final float val, int nsource) {
		try {
			if (max < min) {
				throw new IllegalArgumentException("max: " + max + " can not be lower than min: " + min);
			}

			return Math.max(min, Math.min(val, max));
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "dv.ag(" + ')');
		}
	}
}
