/**
 * Moves an Overlay's progress toward its limit by one step per call and sends the truncated
 * progress to the overlay's view as a frame. The constructor picks the target from
 * ListManager.activeOverlays or ListManager.secondary, and update and stepFade run the same fade
 * step, with update adding marker checks. A call returns false after advancing and true when the
 * fade is complete, the view is not loaded, target or view is null, or a step failed.
 */
public class FadeInTask extends Task {

	public static final int PRIORITY = 104;

	int duration = 0;

	Overlay target = null;

	@Override
	public boolean update(int marker) {
		try {
			if (null != this.target) {
				// A marker at or below the threshold throws here, outside the inner try, so it
				// leaves as what SolverMode.decorateException returns; the same checks inside the
				// inner try are caught and reported through markFailed instead.
				if (marker <= 916292500) {
					throw new IllegalStateException();
				}

				if (this.target.view != null) {
					this.target.busy = true;

					try {
						if (this.target.progress < -1622137919 * this.target.limit) {
							if (marker <= 916292500) {
								throw new IllegalStateException();
							}

							if (this.target.view.isLoaded(-751575175)) {
								if (marker <= 916292500) {
									throw new IllegalStateException();
								}

								float rawStep;
								// A zero duration gives a zero step rather than dividing by zero.
								// Example: limit 100 and duration 30 give a step of about 3.33, so
								// the fade takes about 30 calls.
								if (-33349077 * this.duration == 0) {
									if (marker <= 916292500) {
										throw new IllegalStateException();
									}

									rawStep = -33349077 * this.duration;
								} else {
									rawStep = (float) (-1622137919 * this.target.limit) / (-33349077 * this.duration);
								}

								float step = rawStep;
								Overlay overlay = this.target;
								float progress = overlay.progress;
								float increment;
								// A zero step completes the fade at once.
								if (0.0F == step) {
									if (marker <= 916292500) {
										throw new IllegalStateException();
									}

									increment = this.target.limit * -1622137919;
								} else {
									increment = step;
								}

								overlay.progress = progress + increment;
								// Clamps any overshoot, such as float rounding on the last step,
								// so the view never gets a frame past the limit.
								if (this.target.progress > -1622137919 * this.target.limit) {
									if (marker <= 916292500) {
										throw new IllegalStateException();
									}

									this.target.progress = -1622137919 * this.target.limit;
								}

								this.target.view.setFrame((int) this.target.progress, (byte) 11);
								return false;
							}
						}
					} catch (Exception e) {
						// Any exception while stepping is recorded through markFailed and ends the
						// task with true.
						this.markFailed(e.getMessage(), 1559037325);
						return true;
					}

					this.target.busy = false;
					return true;
				} else {
					if (marker <= 916292500) {
						throw new IllegalStateException();
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "sa.al(" + ')');
		}
	}

	/**
	 * Runs the same fade step as update, without the marker checks.
	 */
	@Override
	public boolean stepFade() {
		if (null != this.target && this.target.view != null) {
			this.target.busy = true;

			try {
				if (this.target.progress < -1622137919 * this.target.limit && this.target.view.isLoaded(294107148)) {
					float step = -33349077 * this.duration == 0 ? -33349077 * this.duration : (float) (-1622137919 * this.target.limit) / (-33349077 * this.duration);
					Overlay overlay = this.target;
					overlay.progress += 0.0F == step ? this.target.limit * -1622137919 : step;
					if (this.target.progress > -1622137919 * this.target.limit) {
						this.target.progress = -1622137919 * this.target.limit;
					}

					this.target.view.setFrame((int) this.target.progress, (byte) 11);
					return false;
				}
			} catch (Exception e) {
				this.markFailed(e.getMessage(), -1972341394);
				return true;
			}

			this.target.busy = false;
			return true;
		} else {
			return true;
		}
	}

	/**
	 * A negative overlayIndex returns before duration is set, and an index past the end of the
	 * chosen list leaves target null; either way the task finishes on its first call.
	 */
	public FadeInTask(Task parent, int overlayIndex, boolean isPrimary, int durationFrames) {
		super(parent);
		this.name = "FadeInTask";
		if (overlayIndex < 0) {
			return;
		}

		if (isPrimary && overlayIndex < ListManager.activeOverlays.size()) {
			this.target = (Overlay) ListManager.activeOverlays.get(overlayIndex);
		} else if (!isPrimary && overlayIndex < ListManager.secondary.size()) {
			this.target = (Overlay) ListManager.secondary.get(overlayIndex);
		}

		this.duration = 1277332611 * durationFrames;
	}
}
