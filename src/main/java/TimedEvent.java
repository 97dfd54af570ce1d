/**
 * An action that an AudioStream runs at an exact sample position of its output. delay is the
 * number of samples until it is due, counted from the stream's last flush. step runs the action
 * and gives the delay to the next run, or -1 when the event is done.
 */
public class TimedEvent extends CacheNode {
    int delay;
    /** Samples between runs, or -1 to run once. */
    final int interval;
    final Runnable action;

    TimedEvent(int delay, int interval, Runnable action) {
        this.delay = delay;
        this.interval = interval;
        this.action = action;
    }

    int step(AudioStream stream) {
        action.run();
        return interval;
    }

    /**
     * Schedules event on stream, ordered by delay among the stream's pending events.
     */
    static void schedule(AudioStream stream, TimedEvent event) {
        synchronized (stream) {
            AudioStream.flushConsumedStatic(stream);
            stream.linkEventSorted(stream.pending.sentinel.nextNode, event);
        }
    }
}
