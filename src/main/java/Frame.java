/**
 * The first task of a new song list: it takes one cycle, so the list starts on the next one.
 */
public class Frame extends Task {

	boolean waited;

	public Frame(Task parent) {
		super(parent);
		this.name = "Frame";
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
		boolean done = this.waited;
		this.waited = true;
		return done;
	}
}
