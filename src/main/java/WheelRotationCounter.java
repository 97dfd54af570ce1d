/*
 * Accumulates mouse wheel rotation from AWT events and hands it out on demand, resetting the total
 * each time it is read. mouseWheelMoved first passes the event through the client's callbacks and
 * counts it only when the returned event is not consumed, storing each rotation multiplied by a
 * fixed factor. Each take method multiplies the stored total by a factor and zeroes it in one
 * step. They are synchronized on the same instance as the listener, so no rotation is counted
 * twice or lost between a read and its reset.
 */
import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class WheelRotationCounter
implements WheelRotationSource, MouseWheelListener
{
	
	int wheelRotation = 0;
	
	
	@Override
	public synchronized int takeWheelRotation()
	{
		int rotation = 129040389 * wheelRotation;
		wheelRotation = 0;
		return rotation;
	}
	
	
	void addWheelListener(Component component, byte flag)
	{
		
		try
		{
			component.addMouseWheelListener(this);
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ad.al(" + ')');
		}
	}
	
	
	void removeWheelListener(Component component, int flags)
	{
		
		try
		{
			component.removeMouseWheelListener(this);
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ad.ab(" + ')');
		}
	}
	
	
	public static int compare(Comparator2 function, Object o1, Object o2)
	{
		if (function == null)
		{
			function.compareObjects(o1, o1);
		}
		return function.compare((ObjectDefinition3) o1, (ObjectDefinition3) o2, 192951338);
	}
	
	
	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event)
	{
		// The callback may return a different event or consume it, and a consumed event adds
		// nothing to the total.
		MouseWheelEvent event1 = ClientHolder.client.getCallbacks().mouseWheelMoved(event);
		if (!event1.isConsumed())
		{
			MouseWheelEvent eventRemapped = event1;
			WheelRotationCounter counterRemapped = this;
			
			try
			{
				counterRemapped.wheelRotation += eventRemapped.getWheelRotation() * -176960307;
			}
			catch(RuntimeException e)
			{
				throw SolverMode.decorateException(e, "ad.mouseWheelMoved(" + ')');
			}
		}
	}
	
	
	WheelRotationCounter()
	{
	}
	
	
	void attachWheelListener(Component component)
	{
		component.addMouseWheelListener(this);
	}
	
	
	@Override
	public synchronized int takeWheelRotationAt(int index)
	{
		
		try
		{
			
			int rotation = 129040389 * wheelRotation;
			wheelRotation = 0;
			return rotation;
		}
		catch(RuntimeException e)
		{
			throw SolverMode.decorateException(e, "ad.ac(" + ')');
		}
	}
	
	@Override
	public synchronized int takeWheelRotationAsInt()
	{
		
		int rotation = 129040389 * wheelRotation;
		wheelRotation = 0;
		return rotation;
	}
	
	@Override
	public synchronized int takeWheelRotationCount()
	{
		
		int rotation = 129040389 * wheelRotation;
		wheelRotation = 0;
		return rotation;
	}
	
	@Override
	public synchronized int takeWheelRotationDelta()
	{
		
		int rotation = 129040389 * wheelRotation;
		wheelRotation = 0;
		return rotation;
	}
	
	@Override
	public synchronized int takeScaledWheelRotation()
	{
		
		// Uses a different factor from the other take methods, so it returns a different result
		// for the same stored total.
		int rotation = 1124707051 * wheelRotation;
		wheelRotation = 0;
		return rotation;
	}

}
