/**
 * Fades a song of the primary or secondary list out over a number of cycles (its progress falls
 * from where it is to 0), then runs the next task to its end.
 */
public class FadeTask extends Task {

	final Task next;
	Overlay target;
	/** Read as duration * -33349077, as in FadeInTask. */
	int duration;

	public FadeTask(Task next, int overlayIndex, boolean isPrimary, int duration) {
		super(null);
		this.name = "FadeTask";
		this.next = next;
		if (overlayIndex >= 0) {
			if (isPrimary && overlayIndex < ListManager.activeOverlays.size()) {
				this.target = (Overlay) ListManager.activeOverlays.get(overlayIndex);
			} else if (!isPrimary && overlayIndex < ListManager.secondary.size()) {
				this.target = (Overlay) ListManager.secondary.get(overlayIndex);
			}
		}

		this.duration = duration * 1277332611;
	}

	@Override
	public boolean stepFade() {
		if (this.target != null && this.target.view != null && this.target.progress > 0.0F) {
			this.target.busy = true;
			int frames = this.duration * -33349077;
			float step = frames <= 0 ? this.target.progress : (float) (this.target.limit * -1622137919) / frames;
			this.target.progress = Math.max(0.0F, this.target.progress - step);
			this.target.view.setFrame((int) this.target.progress, (byte) 11);
			if (this.target.progress > 0.0F) {
				return false;
			}

			this.target.busy = false;
		}

		if (this.next == null) {
			return true;
		}

		return this.stepChild(this.next);
	}
}
