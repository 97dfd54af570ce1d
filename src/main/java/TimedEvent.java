/**
 * An action that an AudioStream runs at an exact sample position of its output. delay is the
 * number of samples until it is due, counted from the stream's last flush. step runs the action
 * and gives the delay to the next run, or -1 when the event is done.
 */
public abstract class TimedEvent extends CacheNode {
    int delay;

    abstract int step(AudioStream stream);
}
