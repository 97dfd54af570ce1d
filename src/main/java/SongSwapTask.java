/**
 * A Task named SwapSongTask whose stepFade and update swap the first two entries of
 * ListManager.activeOverlays when the list holds at least two overlays and both of the first two
 * are non-null and report ready through status.isReady. Otherwise the list is left as it is. Both
 * methods return true whenever they finish without throwing.
 */
public class SongSwapTask extends Task {

	static final int MODE_DEFAULT = 1;

	static final int MODE_LIMIT = 33;

	/**
	 * Builds a new array of the thirteen CollisionType constants, FIRST through THIRTEENTH in
	 * order, on each call; the int argument is not read.
	 */
	public static CollisionType[] getAllTypes(int hint) {
		try {
			CollisionType[] collisionTypes = new CollisionType[]{
					CollisionType.FIRST, CollisionType.SECOND, CollisionType.THIRD, CollisionType.FOURTH,
					CollisionType.FIFTH, CollisionType.SIXTH, CollisionType.SEVENTH, CollisionType.EIGHTH,
					CollisionType.NINTH, CollisionType.TENTH, CollisionType.ELEVENTH, CollisionType.TWELFTH,
					CollisionType.THIRTEENTH,
			};
			return collisionTypes;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rt.al()");
		}
	}

	@Override
	public boolean stepFade() {
		// MODE_DEFAULT is 1, so size > 1 ensures index 1 exists before it is read.
		if (ListManager.activeOverlays.size() > MODE_DEFAULT &&
				ListManager.activeOverlays.get(0) != null &&
				((Overlay) ListManager.activeOverlays.get(0)).status.isReady(-1159830290) &&
				ListManager.activeOverlays.get(1) != null &&
				((Overlay) ListManager.activeOverlays.get(1)).status.isReady(612175538)) {

			// The temporary is needed because set(0, ...) replaces the first overlay before it can
			// be moved to index 1.
			final Overlay temp = (Overlay) ListManager.activeOverlays.get(0);
			ListManager.activeOverlays.set(0, ListManager.activeOverlays.get(1));
			ListManager.activeOverlays.set(1, temp);
		}
		return true;
	}

	public SongSwapTask(Task parentState) {
		super(parentState);
		this.name = "SwapSongTask";
	}

	@Override
	public boolean update(int state) {
		try {
			if (ListManager.activeOverlays.size() > MODE_DEFAULT) {
				// With two or more overlays, a state of 916292500 or less throws
				// IllegalStateException here before any overlay is inspected; an empty or
				// one-entry list returns true whatever the state.
				if (state > 916292500) {
					if (ListManager.activeOverlays.get(0) != null && ((Overlay) ListManager.activeOverlays.get(0)).status.isReady(-846685095)) {
						if (state > 916292500) {
							if (ListManager.activeOverlays.get(1) != null) {
								if (state > 916292500) {
									if (((Overlay) ListManager.activeOverlays.get(1)).status.isReady(-243997428)) {
										if (state > 916292500) {
											final Overlay itemTmp = (Overlay) ListManager.activeOverlays.get(0);
											ListManager.activeOverlays.set(0, ListManager.activeOverlays.get(1));
											ListManager.activeOverlays.set(1, itemTmp);
										} else {
										    throw new IllegalStateException();
										  }
									}
								} else {
								    throw new IllegalStateException();
								  }
							}
						} else {
						    throw new IllegalStateException();
						  }
					}
				} else {
				    throw new IllegalStateException();
				  }
			}
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rt.al()");
		}
	}
}
