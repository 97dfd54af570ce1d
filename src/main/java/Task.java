/**
 * One step of the music pipeline that ListManager runs. update is called once per cycle until it
 * returns true; stepFade is the same step without the guard check. A task that fails records its
 * message and reports it to its parent.
 */
public abstract class Task {
    /** Guard value that update's callers pass. */
    static final int RUN = 916292501;

    final Task parent;
    String name = "Task";
    boolean failed;
    String failure;

    Task(Task parent) {
        this.parent = parent;
    }

    /** Runs one step; true once the task is done. marker must be above 916292500. */
    public abstract boolean update(int marker);

    /** Runs one step; true once the task is done. */
    public abstract boolean stepFade();

    void markFailed(String message, int unused) {
        this.failed = true;
        this.failure = message;
        if (this.parent != null) {
            this.parent.markFailed(message, unused);
        }
    }
}
