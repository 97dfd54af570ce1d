import java.util.ArrayList;

/**
 * Makes the given songs the secondary list, in one step.
 */
public class IconListTask extends Task {

	final ArrayList songs;

	public IconListTask(Task parent, ArrayList songs) {
		super(parent);
		this.name = "IconListTask";
		this.songs = songs;
	}

	@Override
	public boolean stepFade() {
		ListManager.secondary.clear();
		if (this.songs != null) {
			ListManager.secondary.addAll(this.songs);
		}

		return true;
	}
}
