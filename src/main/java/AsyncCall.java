/*
 * Wraps a codec and a buffer in a Callable so the buffer can be decoded later. call() and the
 * three accessor methods all run the same read, and call() also rethrows any runtime failure
 * through SolverMode.decorateException. The static helpers read a flag-selected integer from a
 * packet and map an integer angle onto a float.
 */
import java.util.concurrent.Callable;

/**
 * Accessors delegate to owner.readObject(task) each time; no result is kept here.
 */
public class AsyncCall
implements Callable
{
	
	final client clientProvider;
	
	final MessageCodec owner;
	
	final PacketBuffer2 task;
	
	public static MessageCodec defaultSerializer;
	
	static final int SIZE = 8;
	
	public static final int LIMIT = 27;
	
	
	public Object getResult()
	{
		return owner.readObject(task);
	}
	
	
	@Override
	public Object call()
	{
		
		try
		{
			return owner.readObject(task);
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ab.call(" + ')');
		}
	}
	
	
	public Object computeResult()
	{
		return owner.readObject(task);
	}
	
	
	AsyncCall(client clientProvider, PacketBuffer2 task, MessageCodec owner)
	{
		this.clientProvider = clientProvider;
		this.task = task;
		this.owner = owner;
	}
	
	
	public static double getValue(Interpolator interpolator)
	{
		return interpolator.value;
	}
	
	
	public Object computeValue()
	{
		return owner.readObject(task);
	}
	
	
	static int selectState(PacketBuffer2 packet, byte flags, int shift, byte width)
	{
		
		try
		{
			// two bits of the flags select how many bytes to read
			int mode = (flags >> shift) & 0x3;
			// Example: flags 0x0C with shift 2 gives mode 3, so an int is read. Modes 2 and 3
			// require width 4, otherwise the method throws IllegalStateException.
			if (3 == mode)
			{
				if (width != 4)
				{
					throw new IllegalStateException();
				}
				return PacketBuffer2.readInt(packet, (byte) 5);
			}
			else if (2 == mode)
			{
				if (width != 4)
				{
					throw new IllegalStateException();
				}
				return PacketBuffer2.readSignedShortStatic(packet, 1984858790);
			}
			else if (mode == 1)
			{
				return PacketBuffer2.readByteStatic(packet, 2081931025);
			}
			// Mode 0 reads nothing from the packet and yields 0.
			return 0;
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ab.ab(" + ')');
		}
	}
	
	
	public static float scaleAngle(int angle, int extra)
	{
		
		try
		{
			// Only the low 14 bits of the angle count, so 16385 is treated as 1 and gives about
			// 0.000383.
			return (float) (0.0003834951969714103D * (float) (angle & 0x3fff));
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ab.al(" + ')');
		}
	}

}
