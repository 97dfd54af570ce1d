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
    public boolean update(int marker) {
        if (marker <= 916292500) {
            throw new IllegalStateException();
        }

        return this.stepFade();
    }

    /** Runs one step; true once the task is done. */
    public abstract boolean stepFade();

    /**
     * Runs child one step; true once it is done or has failed. A failure of the child fails this
     * task too.
     */
    boolean stepChild(Task child) {
        boolean done = child.update(RUN);
        if (child.failed) {
            this.markFailed(child.failure, 0);
            return true;
        }

        return done;
    }

    void markFailed(String message, int unused) {
        this.failed = true;
        this.failure = message;
        if (this.parent != null) {
            this.parent.markFailed(message, unused);
        }
    }
}
