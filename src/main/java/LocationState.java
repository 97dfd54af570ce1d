/**
 * Holds the target and playback settings handed to SpotEffectQueue.playAnimationSound on each
 * slot event. Once source is null, every event is a no-op.
 */
public class LocationState implements SlotListener {

	EntityList source;
	int speed;
	int delay;
	boolean looping;
	static final int DEFAULT_PRIORITY = 17;
	static Archive renderer;

	public void setup(EntityList newSource, int newDelay, int newSpeed, boolean newLooping) {
		source = newSource;
		// Stored through the same multipliers that initialise and setFields use.
		delay = newDelay * -240498793;
		speed = newSpeed * 1097995957;
		looping = newLooping;
	}

	public void assign(EntityList newSource,int newDelay,int newSpeed,boolean newLooping) {
		// Delegates to initialise, which sets all four fields in one step.
		initialise(newSource, newDelay, newSpeed, newLooping, (byte) -72);
	}

	/**
	 * Detaching through the static helper. After this, slot events stop reaching SpotEffectQueue
	 * until a new source is assigned.
	 */
	public void discard() {
		clearSourceStatic(this, (byte) 111);
	}

	/**
	 * release and clear drop only the source, keeping delay, speed and looping for the next
	 * assignment.
	 */
	public void release() {
		source = null;
	}

	public void clear() {
		source = null;
	}

	@Override
	public void onUnlink(AnimationDefinition animDef,int frame) {
		if (source != null) {
			SpotEffectQueue.playAnimationSound(source, animDef, frame, -1533370676 * delay, -167057023 * speed,
					looping);
		}
	}

	@Override
	public void onAdd(AnimationDefinition animDef,int frame) {
		if (source != null) {
			SpotEffectQueue.playAnimationSound(source, animDef, frame, delay * 856467495, -195614780 * speed,
					looping);
		}
	}

	@Override
	public void onClear(AnimationDefinition animDef,int frame) {
		if (source != null) {
			SpotEffectQueue.playAnimationSound(source, animDef, frame, delay * 856467495, 1515759517 * speed,
					looping);
		}
	}

	@Override
	public void onChange(AnimationDefinition animDef,int frame) {
		// A change plays exactly the same sound call as an update.
		onUpdate(animDef, frame, -1826818520);
	}

	/**
	 * Same effect as release and clear, except that a failure is rethrown with a tag.
	 */
	public void clearSource(byte dummy) {
		try {
			source = null;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vm.as(").append(')').toString());
		}
	}

	@Override
	public void onUpdate(AnimationDefinition animDef,int frame,int dummy) {
		try {
			if (source != null) {
				SpotEffectQueue.playAnimationSound(source, animDef, frame, delay * 856467495, 1515759517 * speed,
						looping);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vm.al(").append(')').toString());
		}
	}

	public static void setFields(LocationState state, EntityList source, int delay, int speed, boolean looping) {
		if (state == null) {
			state.assign(source,delay,delay,looping);
		}

		// Writes the fields directly, using the same multipliers as initialise.
		state.source = source;
		state.delay = delay * -240498793;
		state.speed = 1097995957 * speed;
		state.looping = looping;
	}

	public static void clearSourceStatic(LocationState state, byte b) {
		if (state == null) {
			state.clearSource(b);
		}

		try {
			state.source = null;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vm.as(").append(')').toString());
		}
	}

	public void assignValues(EntityList source,int delay,int speed,boolean looping) {
		this.source = source;
		this.delay = delay * -1380386298;
		this.speed = speed * -558892994;
		this.looping = looping;
	}

	public void initialise(EntityList source, int delay, int speed, boolean looping, byte dummy) {
		try {
			this.source = source;
			this.delay = delay * -240498793;
			this.speed = 1097995957 * speed;
			this.looping = looping;
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vm.au(").append(')').toString());
		}
	}

	/**
	 * Applies a change to one tile of the current scene, picking the tile object by actionIdx:
	 * LOC, WALL, FLOOR or DECORATION. When that object exists, a ChangeNode is prepended to its
	 * change list and true is returned. Every path that does not throw calls
	 * EventSink.recordChange before returning. False means either no object was on the tile or
	 * actionIdx matched none of the four.
	 */
	static boolean applyLocChange(int level, int localX, int localZ, int locId, int sourceId, int actionIdx, int cycle, int dummy) {
		try {
			EventSink eventSink = GameContext.current.scene;
			if (actionIdx ==  VectorCross.LOC.id * -1686817903) {

				GameObjectData sqMap2 = eventSink.getSquareMap(level, localX, localZ);
				if (sqMap2 != null) {

					// Each dummy guard throws unless callers pass -865395459, and the catch
					// rethrows it with the tag.
					if (dummy != -865395459) { throw new IllegalStateException(); }

					int type = ScriptDecoder.decodeType(sqMap2.key * -9114907871266542199L);

					// A composite shape pushes two nodes with shape 2; sourceId 3 gives 4 + 3 = 7
					// on changes and (3 + 1) & 3 = 0 on extraChanges.
					if (locId == LocShape.COMPOSITE.id * 803457887) {
						if (dummy != -865395459) { throw new IllegalStateException(); }

						// Each new node receives the old head as its last argument, so it becomes
						// the new head and the earlier changes stay linked behind it.
						sqMap2.changes = new ChangeNode(GameContext.current, type, 2, 4 + sourceId, level, localX, localZ, cycle, false, sqMap2.changes);
						sqMap2.extraChanges = new ChangeNode(GameContext.current, type, 2, sourceId + 1 & 3, level, localX, localZ, cycle, false, sqMap2.extraChanges);
					}
					else {
						sqMap2.changes = new ChangeNode(GameContext.current, type, locId, sourceId, level, localX, localZ, cycle, false, sqMap2.changes);
					}

					EventSink.recordChange(level, localX, localZ, locId, sourceId, actionIdx, cycle);
					return true;
				}
			}
			else {
				if (actionIdx == VectorCross.WALL.id * -1686817903) {

					if (dummy != -865395459) { throw new IllegalStateException(); }

					TileWall dBasedAsset = SceneLookup.findBasedAsset(eventSink, level, localX, localZ);
					if (dBasedAsset != null) {
						if (dummy != -865395459) { throw new IllegalStateException(); }

						int type = ScriptDecoder.decodeType(-1360717247176388875L * dBasedAsset.key);

						// WALL and WALL_END push shape 4 with sourceId unchanged; a locId matching
						// none of these four shapes pushes nothing but is still recorded and
						// returns true.
						if (LocShape.WALL.id * 803457887 == locId || 803457887 * LocShape.WALL_END.id == locId) {

							dBasedAsset.changes = new ChangeNode(GameContext.current, type, 4, sourceId, level, localX, localZ, cycle, false, dBasedAsset.changes);

						}
						else if (locId == LocShape.ROOF.id * 803457887) {
							if (dummy != -865395459) { throw new IllegalStateException(); }

							dBasedAsset.changes = new ChangeNode(GameContext.current, type, 4, 4 + sourceId, level, localX, localZ, cycle, false, dBasedAsset.changes);

						}
						else if (locId == LocShape.ROOF_CORNER.id * 803457887) {
							if (dummy != -865395459) { throw new IllegalStateException(); }

							// The + binds tighter than &, so sourceId 3 gives ((2 + 3) & 3) + 4 =
							// 5.
							dBasedAsset.changes = new ChangeNode(GameContext.current, type, 4, (2 + sourceId & 3) + 4, level, localX, localZ, cycle, false, dBasedAsset.changes);

						}
						else if (locId == LocShape.DIAGONAL.id * 803457887) {

							// A diagonal pushes onto both lists; sourceId 1 gives 5 on changes and
							// 4 + ((2 + 1) & 3) = 7 on extraChanges.
							dBasedAsset.changes = new ChangeNode(GameContext.current, type, 4, 4 + sourceId, level, localX, localZ, cycle, false, dBasedAsset.changes);
							dBasedAsset.extraChanges = new ChangeNode(GameContext.current, type, 4, 4 + (2 + sourceId & 3), level, localX, localZ, cycle, false, dBasedAsset.extraChanges);
						}

						EventSink.recordChange(level, localX, localZ, locId, sourceId, actionIdx, cycle);
						return true;
					}
				}
				else {
					if (actionIdx == VectorCross.FLOOR.id * -1686817903) {
						if (dummy != -865395459) { throw new IllegalStateException(); }

						FloorDecoration mapFloor = eventSink.getMapFloor(level, localX, localZ);

						// BLANK_FLOOR is rewritten to GRID_FLOOR before the tile check, so the
						// pushed node and the recorded change both carry GRID_FLOOR, even when no
						// floor exists.
						if (803457887 * LocShape.BLANK_FLOOR.id == locId) {
							if (dummy != -865395459) { throw new IllegalStateException(); }

							locId = 803457887 * LocShape.GRID_FLOOR.id;
						}

						if (null != mapFloor) {
							if (dummy != -865395459) { throw new IllegalStateException(); }

							int type = ScriptDecoder.decodeType(mapFloor.key * 782806108569820031L);

							mapFloor.changes = new ChangeNode(GameContext.current, type, locId, sourceId, level, localX, localZ, cycle, false, mapFloor.changes);

							EventSink.recordChange(level, localX, localZ, locId, sourceId, actionIdx, cycle);
							return true;
						}
					}
					else {
						if (actionIdx == VectorCross.DECORATION.id * -1686817903) {

							TileDecoration mapItems = eventSink.getMapItems(level, localX, localZ);

							if (null != mapItems) {
								if (dummy != -865395459) { throw new IllegalStateException(); }

								int type = ScriptDecoder.decodeType(5282745047579754191L * mapItems.key);

								// Decorations always push shape 22 whatever locId is, while
								// recordChange still receives the locId the caller passed.
								mapItems.changes = new ChangeNode(GameContext.current, type, 22, sourceId, level, localX, localZ, cycle, false, mapItems.changes);

								EventSink.recordChange(level, localX, localZ, locId, sourceId, actionIdx, cycle);
								return true;
							}
						}
					}
				}
			}

			// Reached when no tile object was found; the change is still recorded before false is
			// returned.
			EventSink.recordChange(level, localX, localZ, locId, sourceId, actionIdx, cycle);
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vm.kv(").append(')').toString());
		}
	}
}
