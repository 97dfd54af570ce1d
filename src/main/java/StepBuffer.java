/**
 * Waits a number of cycles, then runs its task (if any) to its end.
 */
public class StepBuffer extends Task {

	/** Step list of the list being built; dropped with the other region tables. */
	static java.util.ArrayList steps;
	final Task task;
	int remaining;

	public StepBuffer(Task task, int delay) {
		super(null);
		this.name = "StepBuffer";
		this.task = task;
		this.remaining = delay;
	}

	@Override
	public boolean stepFade() {
		if (this.remaining > 0) {
			--this.remaining;
			return false;
		}

		if (this.task == null) {
			return true;
		}

		return this.stepChild(this.task);
	}
}
