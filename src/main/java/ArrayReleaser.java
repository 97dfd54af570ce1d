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
	public boolean stepFade() {
		if (this.task == null) {
			return true;
		}

		if (this.stepChild(this.task)) {
			this.task = null;
			return true;
		}

		return false;
	}
}
