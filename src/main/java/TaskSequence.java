import java.util.ArrayList;

/**
 * Runs its tasks one after another, one step per cycle; done after the last.
 */
public class TaskSequence extends Task {

	final ArrayList tasks;
	int current;

	public TaskSequence(Task parent, ArrayList tasks) {
		super(parent);
		this.name = "TaskSequence";
		this.tasks = tasks;
	}

	@Override
	public boolean stepFade() {
		if (this.current >= this.tasks.size()) {
			return true;
		}

		Task task = (Task) this.tasks.get(this.current);
		if (this.stepChild(task)) {
			if (task.failed) {
				return true;
			}

			++this.current;
		}

		return this.current >= this.tasks.size();
	}
}
