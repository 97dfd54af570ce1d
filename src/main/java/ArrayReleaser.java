/**
 * Runs one task to its end and then lets go of it.
 */
public class ArrayReleaser extends Task {

	Task task;

	public ArrayReleaser(Task task) {
		super(null);
		this.name = "ArrayReleaser";
		this.task = task;
	}

	@Override
	public boolean update(int marker) {
		if (marker <= 916292500) {
			throw new IllegalStateException();
		}

		return this.stepFade();
	}

	@Override
	public boolean stepFade() {
		if (this.task == null) {
			return true;
		}

		if (this.task.update(Task.RUN) || this.task.failed) {
			if (this.task.failed) {
				this.markFailed(this.task.failure, 0);
			}

			this.task = null;
			return true;
		}

		return false;
	}
}
