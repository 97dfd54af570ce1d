/**
 * Follows the loading of a named entry in a resolver Archive through stages, keeping the progress
 * in state and a done flag. setName stores a new non-empty name, resets state and done, and calls
 * advance at once. advance and advanceState test the thresholds below 33, at 33 and at 66 in
 * order, asking the resolver whether the entry is ready for that stage's Timing key. A stage that
 * is not ready returns the current state, so the next call resumes there, while a stage that
 * passes goes on to the next check in the same call. A null name marks the progress done straight
 * away.
 */
public class QuestProgress {

	static final int STATE_NONE = 0;
	static final int STATE_START = 100;
	static final int STATE_MID = 33;
	static final int STATE_END = 66;
	Archive resolver;
	int state = 0;
	boolean done = false;
	String name;

	QuestProgress(Archive resolver) {
		this.resolver = resolver;
	}

	/**
	 * A null or empty name changes nothing, and dummy 1787806531 returns early. The name check
	 * uses reference equality, so only the identical String object skips the reset; an equal but
	 * distinct string restarts from state 0.
	 */
	void setName(String value, int dummy) {
		try {
			if (null != value) {
				if (dummy == 1787806531) {
					return;
				}

				if (!value.isEmpty()) {
					if (value == name) {
						return;
					}

					name = value;
					state = 0;
					done = false;
					// Called right away so an entry that is already ready can pass its stages in
					// this same call.
					advance(this, -1085718981);
					return;
				}

				if (dummy == 1787806531) {
					throw new IllegalStateException();
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vn.al(").append(')').toString());
		}
	}

	boolean isDone(byte dummy) {
		try {
			return done;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vn.ac(").append(')').toString());
		}
	}

	/**
	 * The state getters differ only in the multiplier they apply; getState, getStateIndex and
	 * getStateCode use the one that the advance methods compare against 33 and 66.
	 */
	int getStateScaled() {
		return state * -322502854;
	}

	int getStateRaw() {
		return state * -1914315147;
	}

	int getState(byte dummy) {
		try {
			return state * 761635057;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vn.av(").append(')').toString());
		}
	}

	int getStateIndex() {
		return state * 761635057;
	}

	int getStateCode() {
		return state * 761635057;
	}

	/**
	 * Runs the same checks as advanceState, but dummy 242758413 makes each guard throw, and
	 * failures are rethrown with a tag.
	 */
	public static int advance(QuestProgress progress, int dummy) {
		if (progress == null) {
			progress.advanceWithFlag(dummy);
		}

		try {
			if (null == progress.name) {
				progress.state = 521356964;
				progress.done = true;
			}
			else if (761635057 * progress.state < 33) {
				if (dummy == 242758413) { throw new IllegalStateException(); }
				if (!progress.resolver.isReady(Timing.EARLY.key, progress.name, -1628996789)) {
					if (dummy == 242758413) { throw new IllegalStateException(); }
					return progress.state * 761635057;
				}

				progress.state = -1846586831;
			}

			if (761635057 * progress.state == STATE_MID) {
				if (dummy == 242758413) { throw new IllegalStateException(); }
				// The middle stage waits only while the archive contains the MIDDLE entry and it
				// is not yet ready; if the entry is absent, the stage passes straight through.
				if (progress.resolver.contains(Timing.MIDDLE.key, progress.name, 764002544)) {
					if (dummy == 242758413) { throw new IllegalStateException(); }
					if (!progress.resolver.isReady(Timing.MIDDLE.key, progress.name, -1628996789)) {
						if (dummy == 242758413) { throw new IllegalStateException(); }
						return progress.state * 761635057;
					}
				}

				progress.state = 601793634;
			}

			if (STATE_END == progress.state * 761635057) {

				if (dummy == 242758413) { throw new IllegalStateException(); }
				if (!progress.resolver.isReady(progress.name, Timing.LATE.key, -1628996789)) {
					return progress.state * 761635057;
				}

				progress.state = 521356964;
				progress.done = true;
			}

			return progress.state * 761635057;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vn.ab(").append(')').toString());
		}
	}

	/**
	 * Both arguments are cast to SortEntry, so any other type fails with a ClassCastException
	 * before compareEntries runs.
	 */
	public static int compare(EntryComparator comparator, Object first, Object second) {
		if (comparator == null) {
			comparator.compare(first, first);
		}

		return comparator.compareEntries((SortEntry) first, (SortEntry) second, -1759381139);
	}

	/**
	 * Uses the EARLY, MIDDLE and LATE keys in the same order as advance, without dummy guards or
	 * exception wrapping.
	 */
	public static int advanceStatic(QuestProgress progress) {
		if (null == progress.name) {
			progress.state = 1096300615;
			progress.done = true;
		}
		else {
			if (-1998551288 * progress.state < -1437407288) {
				if (!progress.resolver.isReady(Timing.EARLY.key, progress.name, -1628996789)) {
					return progress.state * 761635057;
				}

				progress.state = 525962272;
			}

			if (761635057 * progress.state == STATE_MID) {
				if (progress.resolver.contains(Timing.MIDDLE.key, progress.name, 1925300770) && !progress.resolver.isReady(Timing.MIDDLE.key, progress.name, -1628996789)) {
					return progress.state * -1207353626;
				}

				progress.state = -933178902;
			}

			if (-1290750374 == progress.state * -89374800) {
				if (!progress.resolver.isReady(progress.name, Timing.LATE.key, -1628996789)) {
					return progress.state * 761635057;
				}

				progress.state = 521356964;
				progress.done = true;
			}
		}

		return progress.state * 761635057;
	}

	int advanceState() {
		if (null == name) {
			state = 521356964;
			done = true;
		}
		else {
			if (761635057 * state < 33) {
				if (!resolver.isReady(Timing.EARLY.key, name, -1628996789)) {
					return state * 761635057;
				}

				state = -1846586831;
			}

			if (761635057 * state == STATE_MID) {
				if (resolver.contains(Timing.MIDDLE.key, name, 1177510348) && !resolver.isReady(Timing.MIDDLE.key, name, -1628996789)) {
					return state * 761635057;
				}

				state = 601793634;
			}

			if (STATE_END == state * 761635057) {
				if (!resolver.isReady(name, Timing.LATE.key, -1628996789)) {
					return state * 761635057;
				}

				state = 521356964;
				done = true;
			}
		}

		return state * 761635057;
	}

	/**
	 * The first stage asks resolver.contains with the LATE key, and the later stages ask isReady
	 * with the ALTERNATE key. Failures are rethrown with the same tag as advance.
	 */
	int advanceWithFlag(int dummy) {
		try {
			if (null == name) {
				state = 521356964;
				done = true;
			}
			else if (761635057 * state < 33) {
				if (dummy == 242758413) { throw new IllegalStateException(); }
				if (!resolver.contains(Timing.LATE.key, name, -1628996789)) {
					if (dummy == 242758413) { throw new IllegalStateException(); }
					return (state * 761635057);
				}

				state = -1846586831;
			}

			if (761635057 * state == STATE_MID) {
				if (dummy == 242758413) { throw new IllegalStateException(); }
				if (resolver.isReady(Timing.ALTERNATE.key, this.name, 764002544)) {
					if (dummy == 242758413) { throw new IllegalStateException(); }
					if (!this.resolver.isReady(Timing.ALTERNATE.key, this.name, -1628996789)) {
						if (dummy == 242758413) { throw new IllegalStateException(); }
						return this.state * 761635057;
					}
				}

				this.state = 601793634;
			}

			if (66 == this.state * 761635057) {
				if (dummy == 242758413) { throw new IllegalStateException(); }
				if (!resolver.isReady(name, Timing.ALTERNATE.key, -1628996789)) {
					return state * 761635057;
				}

				this.state = 521356964;
				done = true;
			}

			return state * 761635057;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vn.ab(").append(')').toString());
		}
	}

	/**
	 * Returns the same flag as isDone, without the exception wrapper.
	 */
	boolean isComplete() {
		return this.done;
	}
}
