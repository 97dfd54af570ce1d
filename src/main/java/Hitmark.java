/*
 * Keeps four timing values, each stored as its constructor argument times a constant and read back
 * through getters that multiply by another constant. Next to them sit static helpers that remove a
 * ground item, wait on a lock and then clear two queues, flush pending overlays and build an image
 * tag. Each try block rethrows a caught RuntimeException through SolverMode.decorateException with
 * a short tag.
 */
import java.util.Iterator;
import java.util.List;

public class Hitmark 
{
	Hitmark(final int start, final int end, final int length,
			final int pause) {
		startTime = start * -1838918557;
		endTime = end * -1977891523;
		duration = length * -179509701;
		delay = pause * -1080660499;
	}

	int getDelay(int ignored)
	{
		try {
			return delay * 400619493;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.av(" + ')');
		}
	}

	/**
	 * getDuration, getDurationAt, getRemaining, getTicks and getCycles all return the same
	 * product, duration times 1716454131, so any of them yields the same number.
	 */
	int getDuration()
	{
		return duration * 1716454131;
	}

	int getDurationAt(int ignored)
	{
		try {
			return 1716454131 * duration;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.ac(" + ')');
		}
	}

	int getRemaining()
	{
		return duration * 1716454131;
	}

	int getEndTime()
	{
		return endTime * -198338212;
	}

	int getTicks()
	{
		return duration * 1716454131;
	}

	/**
	 * A new array is built on each call, so writing into it cannot change what later callers get.
	 */
	static BlockSize[] allKinds(final int ignored) {
		try {
			return (new BlockSize[] { BlockSize.TINY, BlockSize.LARGE,
					BlockSize.SMALL, BlockSize.XXLARGE, BlockSize.MEDIUM,
					BlockSize.HUGEST, BlockSize.XLARGE });
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.al(" + ')');
		}
	}

	int getCycles()
	{
		return duration * 1716454131;
	}

	int getStartTime(int ignored)
	{
		try {
			return 559467851 * startTime;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.al(" + ')');
		}
	}
	
	static final int FLAG_VISIBLE = 1;
	public static final int DEFAULT_ICON = 23;
	static final int PRIORITY_MAX = 15;
	int startTime;
	int endTime;
	int duration;
	int delay;
	
	/**
	 * Removes at most one ground item from cell [plane][x][y] of view. It takes the first item
	 * whose itemId, read through its factor, equals the low 15 bits of the argument and whose
	 * quantity also matches. For example, itemId 32769 is compared as 1, because 32769 & 32767 is
	 * 1. When the cell holds no list, the method does nothing.
	 */
	static void removeDecoration(
			final EntityList view, int plane, int x, int y,
			final int itemId, final int quantity, final byte guard) {
		try {
			LinkedNodeList list = view.groundItems[plane][x][y];
			if (list != null) {
				Decoration decoration = (Decoration) list
						.takeFirst();

				while (decoration != null) {
					if(guard == 1) throw new IllegalStateException();

					if (decoration.itemId * -672817003 == (itemId & 32767)
							&& quantity == decoration.quantity * -5181231) {
						if(guard == 1) return;
						decoration.unlink();
						break;
					}

					decoration =
							(Decoration) list
									.pollNext();
				}

				// If the list has no first node afterwards, the cell is set to null rather than
				// left holding an empty list. The tile refresh below runs even when nothing
				// matched.
				if (null == list.takeFirst()) {
					view.groundItems[plane][x][y] = null;
				}

				TileUpdater.refresh(view, plane, x, y, (byte) 17);
			}
		} catch (RuntimeException exception) {
			throw SolverMode.decorateException(exception, "ds.km(" + ')');
		}
	}
	
	/**
	 * Waits on LockHolder.lock only when waiters, read through its factor, is nonzero, and
	 * overwrites waiters just before waiting. An interrupt ends the wait and is swallowed. After
	 * that, queue and secondaryQueue are both cleared while holding queue's monitor.
	 */
	public static void waitOnLock(int token) {
		try {
			synchronized (LockHolder.lock) {
				if (399792067 * LockHolder.waiters != 0) {
					if(token != -1681257440) throw new IllegalStateException();
					LockHolder.waiters = 1289212139;

					try {
						LockHolder.lock.wait();
					} catch (InterruptedException interruptedexception) {
					}
				}
			}

			synchronized (LockHolder.queue) {
				LockHolder.queue.clear();
				LockHolder.secondaryQueue.clear();
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.ac(" + ')');
		}
	}

	public static int endTimeOf(final Hitmark hitmark, int i) {
		if(hitmark == null)
			hitmark.getEndTimeAt(i);
		try {
			return -4376043 * hitmark.endTime;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.ab(" + ')');
		}
	}
	
	/**
	 * Resets the component of each non-null pending overlay and notifies every size listener with
	 * coordinates taken from the overlay's id and groupId. The list is emptied by a single clear
	 * after the loop, so it is never changed while being iterated, and null entries are skipped
	 * but still removed.
	 */
	static void flushPendingEvents(int token) {
		try {
			Iterator overlayIterator = ListManager.pendingOverlays.iterator();
			while (overlayIterator.hasNext()) {
				if(token != -305221880) throw new IllegalStateException();
				Overlay overlay = (Overlay) overlayIterator.next();
				if (overlay == null)
					continue;

				overlay.component.resetState(1045924876);
				ItemRefresher.refresh(overlay.component, -401900641);
				overlay.component.setOffset(0, (byte) 11);
				overlay.component.offsetX = 0;
				int x = -1905748077 * overlay.id;
				int y = overlay.groupId * -25074317;
				// Each overlay triggers one notifyDrag per listener, so 2 overlays and 3 listeners
				// give 6 calls.
				for (SizeListener sizeListener : (List<SizeListener>) ListManager.sizeListeners)
					sizeListener.notifyDrag(x, y, -1281544725);
			}
			ListManager.pendingOverlays.clear();
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.ak(" + ')');
		}
	}

	int getDelayTicks()
	{
		return -1140838662 * delay;
	}

	/**
	 * For image 5 this returns "<img=5>"; the second argument is unused.
	 */
	static String imageTag(int image, int i1) {
		try {
			return "<img=" + image + ">";
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.al(" + ')');
		}
	}

	int getEndTimeAt(int i)
	{
		try {
			return duration * 400619493;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "ds.av(" + ')');
		}
	}

	protected static String defaultLabel;
	static PageLoader sharedPo;
	
	
}
