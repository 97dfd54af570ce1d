/**
 * Advances animation state kept in a RankHolder by a number of steps and reports the outcome as
 * bit flags; AnimationDefinition fields are read through fixed multipliers, and the values named
 * below are those products. The walkRoute methods reset an invalid holder, set flag 8 when
 * frameStep is -1 and update the holder's index; an inactive definition goes to walkPath,
 * otherwise the frame advances once per step against computeLength and setState saves frame and
 * loop count. The walkPath methods spend steps as elapsed time against frameLengths and save
 * frame, elapsed time and loops through setStateFull. A SlotListener, when given, hears each frame
 * change.
 */
public class RouteWalker {

	// Bit flags combined into the result of the walk methods.
	public static final int FLAG_NON_LOOPING = 8;

	/**
	 * Set once the loop count reaches its limit; stepping still continues afterwards within the
	 * same call.
	 */
	public static final int FLAG_FINISHED = 2;

	/**
	 * Set each time the frame runs past the end and steps back or restarts; bit 4, which has no
	 * constant here, is set for every frame advanced.
	 */
	public static final int FLAG_LOOPED = 1;

	/**
	 * walkRoute, walkRouteRepeating and walkRouteClamped run the same steps and differ only in the
	 * constant arguments they pass on.
	 */
	public static int walkRoute(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		// An invalid holder gets its index reset to 0, and the walk returns 0 without touching
		// frame or loop state.
		if (!holder.isValid(719059942)) {
			holder.setIndex(0, 1113568443);
			return flags;
		}

		AnimationDefinition definition = RankHolder.getSegment(holder, 1105040871);
		if (-258050851 * definition.frameStep == -1) {
			flags |= 8;
		}

		if (definition.hasFrames(1425662978)) {
			holder.setIndex(0, 1050738902);
		} else {
			holder.setIndex(holder.getStepCount((byte) -54) + steps, -1131291330);
		}

		// Inactive definitions fall back to walkPath's time-based stepping, keeping flag 8 from
		// above.
		if (!AnimationDefinition.isActive(definition, 160452075)) {
			int defaultFlags = walkPath(holder, steps, listener);
			flags |= defaultFlags;
			return flags;
		}

		int baseFlags = flags;
		int remaining = steps;
		int stepFlags = 0;
		AnimationDefinition sequence = RankHolder.getSegment(holder, -1363644705);
		// Skips whole step-back cycles so the loop runs at most frameStep times for positive
		// steps. Example: steps 10 and frameStep 3 give (10 - 1) / 3 = 3, so remaining becomes 10
		// - 9 = 1; steps 0 stay 0 because -1 / 3 truncates to 0.
		if (sequence.frameStep * -258050851 > 0) {
			remaining -= sequence.frameStep * -258050851 * ((remaining - 1) / (sequence.frameStep * -258050851));
		}

		int frame = holder.getFrame(-1823607931);
		int loops = RankHolder.getCounter(holder, 632496179);

		while (remaining > 0) {
			remaining--;
			frame++;
			stepFlags |= 4;
			if (listener != null) {
				listener.onUpdate(sequence, frame, -1826818520);
			}

			// A frameStep of -1 allows only one loop; otherwise maxDelay sets the limit.
			int maxLoops = sequence.frameStep * -258050851 == -1 ? 1 : sequence.maxDelay * -1502412247;
			int length = sequence.computeLength((short) -7357);
			// Past the end the frame steps back by frameStep, or restarts at 0 when frameStep is
			// not positive or the step-back leaves the range. Example: length 5 and frameStep 2
			// turn frame 5 into 3, replaying the last two frames.
			if (frame >= length) {
				loops++;
				stepFlags |= 1;
				if (sequence.frameStep * -258050851 > 0) {
					frame -= sequence.frameStep * -258050851;
					if (frame < 0 || frame >= length) {
						frame = 0;
					}
				} else {
					frame = 0;
				}

				// Below the limit the listener also hears the frame after the wrap; at the limit
				// only flag 2 is set.
				if (loops >= maxLoops) {
					stepFlags |= 2;
				} else if (null != listener) {
					listener.onUpdate(sequence, frame, -1826818520);
				}
			}
		}

		// Only frame and loop count are written back here, once all steps are done; the index was
		// set before stepping.
		holder.setState(frame, loops, (byte) 122);
		flags = baseFlags | stepFlags;
		return flags;
	}

	public static int walkRouteRepeating(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		if (!holder.isValid(1501474469)) {
			holder.setIndex(0, -431741452);
			return flags;
		}

		AnimationDefinition definition = RankHolder.getSegment(holder, -1278294181);
		if (-258050851 * definition.frameStep == -1) {
			flags |= 8;
		}

		if (definition.hasFrames(1425662978)) {
			holder.setIndex(0, 470928627);
		} else {
			holder.setIndex(holder.getStepCount((byte) -48) + steps, 1717575400);
		}

		if (!AnimationDefinition.isActive(definition, 1641147029)) {
			int defaultFlags = walkPath(holder, steps, listener);
			flags |= defaultFlags;
			return flags;
		}

		int baseFlags = flags;
		int remaining = steps;
		int stepFlags = 0;
		AnimationDefinition sequence = RankHolder.getSegment(holder, 968890636);
		// Same cycle-skipping shortcut as in walkRoute, capping the iterations at frameStep.
		if (sequence.frameStep * -258050851 > 0) {
			remaining -= sequence.frameStep * -258050851 * ((remaining - 1) / (sequence.frameStep * -258050851));
		}

		int frame = holder.getFrame(-2011718326);
		int loops = RankHolder.getCounter(holder, 632496179);

		while (remaining > 0) {
			remaining--;
			frame++;
			stepFlags |= 4;
			if (listener != null) {
				listener.onUpdate(sequence, frame, -1826818520);
			}

			int maxLoops = sequence.frameStep * -258050851 == -1 ? 1 : sequence.maxDelay * -1502412247;
			int length = sequence.computeLength((short) -12786);
			if (frame >= length) {
				loops++;
				stepFlags |= 1;
				if (sequence.frameStep * -258050851 > 0) {
					frame -= sequence.frameStep * -258050851;
					if (frame < 0 || frame >= length) {
						frame = 0;
					}
				} else {
					frame = 0;
				}

				if (loops >= maxLoops) {
					stepFlags |= 2;
				} else if (null != listener) {
					listener.onUpdate(sequence, frame, -1826818520);
				}
			}
		}

		holder.setState(frame, loops, (byte) 87);
		flags = baseFlags | stepFlags;
		return flags;
	}

	/**
	 * Construction always throws Error, so the methods are reached statically.
	 */
	RouteWalker() throws Throwable {
		throw new Error();
	}

	/**
	 * Follows walkRoute's outline but takes its loop limit from loopCount rather than maxDelay,
	 * and reads frameStep through different multipliers in some checks.
	 */
	public static int walkRouteLoop(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		if (!holder.isValid(-1862318956)) {
			holder.setIndex(0, -432431368);
			return flags;
		}

		AnimationDefinition definition = RankHolder.getSegment(holder, 126720438);
		if (395736589 * definition.frameStep == -1) {
			flags |= 8;
		}

		if (definition.hasFrames(1425662978)) {
			holder.setIndex(0, -1840307990);
		} else {
			holder.setIndex(holder.getStepCount((byte) -94) + steps, -899689147);
		}

		if (!AnimationDefinition.isActive(definition, -2082877160)) {
			int defaultFlags = walkPath(holder, steps, listener);
			flags |= defaultFlags;
			return flags;
		}

		int baseFlags = flags;
		int remaining = steps;
		int stepFlags = 0;
		AnimationDefinition sequence = RankHolder.getSegment(holder, -44494273);
		if (sequence.frameStep * 963156303 > 0) {
			remaining -= sequence.frameStep * -258050851 * ((remaining - 1) / (-2086345473 * sequence.frameStep));
		}

		int frame = holder.getFrame(-2122136993);
		int loops = RankHolder.getCounter(holder, 632496179);

		while (remaining > 0) {
			remaining--;
			frame++;
			stepFlags |= 4;
			if (listener != null) {
				listener.onUpdate(sequence, frame, -1826818520);
			}

			int maxLoops = sequence.frameStep * 2047330904 == -1 ? 1 : 1884729728 * sequence.loopCount;
			int length = sequence.computeLength((short) -28882);
			if (frame >= length) {
				loops++;
				stepFlags |= 1;
				if (sequence.frameStep * -258050851 > 0) {
					frame -= sequence.frameStep * -1141429184;
					if (frame < 0 || frame >= length) {
						frame = 0;
					}
				} else {
					frame = 0;
				}

				if (loops >= maxLoops) {
					stepFlags |= 2;
				} else if (null != listener) {
					listener.onUpdate(sequence, frame, -1826818520);
				}
			}
		}

		// As in walkRoute, the index was already updated, so only frame and loops are stored here.
		holder.setState(frame, loops, (byte) 82);
		flags = baseFlags | stepFlags;
		return flags;
	}

	// Average of the four corner heights of a tile.
	public static int averageHeight(EventSink sink, int plane, int x, int y) {
		if (sink == null) {
			sink.initTile(plane, plane, plane);
		}

		// Reads corners at x and x + 1, y and y + 1, so x and y must sit at least one below the
		// array bounds; integer division truncates. Example: heights 10, 11, 12 and 14 sum to 47
		// and give 11.
		return (sink.heights[plane][x][y] + sink.heights[plane][1 + x][y] + sink.heights[plane][x][y + 1] + sink.heights[plane][1 + x][y + 1]) / 4;
	}

	public static int walkRouteClamped(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		if (!holder.isValid(846707235)) {
			holder.setIndex(0, -72068688);
			return flags;
		}

		AnimationDefinition definition = RankHolder.getSegment(holder, -1697257972);
		if (-258050851 * definition.frameStep == -1) {
			flags |= 8;
		}

		if (definition.hasFrames(1425662978)) {
			holder.setIndex(0, 708261695);
		} else {
			holder.setIndex(holder.getStepCount((byte) -5) + steps, -1922429863);
		}

		if (!AnimationDefinition.isActive(definition, 1068447988)) {
			int defaultFlags = walkPath(holder, steps, listener);
			flags |= defaultFlags;
			return flags;
		}

		int baseFlags = flags;
		int remaining = steps;
		int stepFlags = 0;
		AnimationDefinition sequence = RankHolder.getSegment(holder, 503887817);
		if (sequence.frameStep * -258050851 > 0) {
			remaining -= sequence.frameStep * -258050851 * ((remaining - 1) / (-258050851 * sequence.frameStep));
		}

		int frame = holder.getFrame(-1988804956);
		int loops = RankHolder.getCounter(holder, 632496179);

		while (remaining > 0) {
			remaining--;
			frame++;
			stepFlags |= 4;
			if (listener != null) {
				listener.onUpdate(sequence, frame, -1826818520);
			}

			int maxLoops = sequence.frameStep * -258050851 == -1 ? 1 : sequence.maxDelay * -1502412247;
			int length = sequence.computeLength((short) -20401);
			// loops still grows on every later wrap after flag 2 is set, so the saved count can
			// pass the limit.
			if (frame >= length) {
				loops++;
				stepFlags |= 1;
				if (sequence.frameStep * -258050851 > 0) {
					frame -= sequence.frameStep * -258050851;
					if (frame < 0 || frame >= length) {
						frame = 0;
					}
				} else {
					frame = 0;
				}

				if (loops >= maxLoops) {
					stepFlags |= 2;
				} else if (null != listener) {
					listener.onUpdate(sequence, frame, -1826818520);
				}
			}
		}

		holder.setState(frame, loops, (byte) 77);
		flags = baseFlags | stepFlags;
		return flags;
	}

	/**
	 * Spends steps as time: elapsed accumulates them, and each frame uses up frameLengths[frame]
	 * units before the next begins.
	 */
	static int walkPath(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		AnimationDefinition definition = RankHolder.getSegment(holder, -2030772857);
		// For a definition that steps back and has a positive totalDuration, whole passes are
		// dropped first, and the positive checks keep the modulo from dividing by zero. Example:
		// totalDuration 12 and steps 30 leave 6.
		if (-258050851 * definition.frameStep > 0 && -1287898425 * definition.totalDuration > 0) {
			steps %= definition.totalDuration * -1287898425;
		}

		int frame = holder.getFrame(-1878838152);
		int elapsed = RankHolder.getOffset(holder, -1375900756);
		int loops = RankHolder.getCounter(holder, 632496179);
		// A saved frame at or past the end restarts at frame 0 with no elapsed time.
		if (frame >= definition.frameData.length) {
			frame = 0;
			elapsed = 0;
		}

		elapsed += steps;

		// The strict comparison keeps the frame while elapsed equals its length. Example: lengths
		// 4, 4, 4, frame 0, elapsed 2 and steps 7 give elapsed 9, then 5 at frame 1, then 1 at
		// frame 2, returning flag 4; frameLengths needs an entry for every index below
		// frameData.length.
		while (elapsed > definition.frameLengths[frame]) {
			elapsed -= definition.frameLengths[frame];
			frame++;
			flags |= 4;
			if (null != listener) {
				listener.onUpdate(definition, frame, -1826818520);
			}

			int maxLoops = -1 == definition.frameStep * -258050851 ? 1 : definition.maxDelay * -1502412247;
			if (frame >= definition.frameData.length) {
				loops++;
				flags |= 1;
				// Stepping back keeps the leftover elapsed time, while a reset to frame 0 discards
				// it.
				if (-258050851 * definition.frameStep > 0) {
					frame -= definition.frameStep * -258050851;
					if (frame < 0 || frame >= definition.frameData.length) {
						elapsed = 0;
						frame = 0;
					}
				} else {
					elapsed = 0;
					frame = 0;
				}

				if (loops >= maxLoops) {
					flags |= 2;
				} else if (listener != null) {
					listener.onUpdate(definition, frame, -1826818520);
				}
			}
		}

		// Frame, elapsed time and loop count are written back together in one setStateFull call.
		holder.setStateFull(frame, elapsed, loops, -1832717631);
		return flags;
	}

	/**
	 * Same stepping as walkPath; only the constant arguments differ.
	 */
	static int walkPathBounded(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		AnimationDefinition definition = RankHolder.getSegment(holder, -1637760592);
		if (-258050851 * definition.frameStep > 0 && -1287898425 * definition.totalDuration > 0) {
			steps %= definition.totalDuration * -1287898425;
		}

		int frame = holder.getFrame(-2019923454);
		int elapsed = RankHolder.getOffset(holder, -153329892);
		int loops = RankHolder.getCounter(holder, 632496179);
		if (frame >= definition.frameData.length) {
			frame = 0;
			elapsed = 0;
		}

		elapsed += steps;

		while (elapsed > definition.frameLengths[frame]) {
			elapsed -= definition.frameLengths[frame];
			frame++;
			flags |= 4;
			if (null != listener) {
				listener.onUpdate(definition, frame, -1826818520);
			}

			int maxLoops = -1 == definition.frameStep * -258050851 ? 1 : definition.maxDelay * -1502412247;
			if (frame >= definition.frameData.length) {
				loops++;
				flags |= 1;
				if (-258050851 * definition.frameStep > 0) {
					frame -= definition.frameStep * -258050851;
					if (frame < 0 || frame >= definition.frameData.length) {
						elapsed = 0;
						frame = 0;
					}
				} else {
					elapsed = 0;
					frame = 0;
				}

				if (loops >= maxLoops) {
					flags |= 2;
				} else if (listener != null) {
					listener.onUpdate(definition, frame, -1826818520);
				}
			}
		}

		holder.setStateFull(frame, elapsed, loops, -2139146993);
		return flags;
	}

	/**
	 * Also identical to walkPath apart from its constant arguments.
	 */
	static int walkPathCyclic(RankHolder holder, int steps, SlotListener listener) {
		int flags = 0;
		AnimationDefinition definition = RankHolder.getSegment(holder, -1209648134);
		if (-258050851 * definition.frameStep > 0 && -1287898425 * definition.totalDuration > 0) {
			steps %= definition.totalDuration * -1287898425;
		}

		int frame = holder.getFrame(-2125168199);
		int elapsed = RankHolder.getOffset(holder, -1840253301);
		int loops = RankHolder.getCounter(holder, 632496179);
		if (frame >= definition.frameData.length) {
			frame = 0;
			elapsed = 0;
		}

		elapsed += steps;

		while (elapsed > definition.frameLengths[frame]) {
			elapsed -= definition.frameLengths[frame];
			frame++;
			flags |= 4;
			if (null != listener) {
				listener.onUpdate(definition, frame, -1826818520);
			}

			int maxLoops = -1 == definition.frameStep * -258050851 ? 1 : definition.maxDelay * -1502412247;
			if (frame >= definition.frameData.length) {
				loops++;
				flags |= 1;
				if (-258050851 * definition.frameStep > 0) {
					frame -= definition.frameStep * -258050851;
					if (frame < 0 || frame >= definition.frameData.length) {
						elapsed = 0;
						frame = 0;
					}
				} else {
					elapsed = 0;
					frame = 0;
				}

				// Reaching the loop limit only sets flag 2; the while loop keeps consuming elapsed
				// time.
				if (loops >= maxLoops) {
					flags |= 2;
				} else if (listener != null) {
					listener.onUpdate(definition, frame, -1826818520);
				}
			}
		}

		holder.setStateFull(frame, elapsed, loops, -2111120271);
		return flags;
	}
}
