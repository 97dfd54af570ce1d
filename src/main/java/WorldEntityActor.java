/*
 * Tracks a moving world entity through three parts: a current position, a ten-slot history whose
 * slot 0 holds the newest queued destination, and a Mover that steps the position toward queued
 * destinations over time. Destinations are queued through queueMove, setPositionFrom or resetFrom,
 * which push in-bounds tiles onto the history and snap straight to out-of-bounds ones.
 * advanceRoute or advanceMovement is then called with the current time to drive the mover and
 * retire one entry whenever it reports a finished leg. Translation methods shift the position,
 * every history slot and the mover together, and the buildModel methods map points between outer
 * coordinates and the entity's frame using base offsets from the host list and the settings store.
 * Camera-lock methods write into the host's render state, and many methods rethrow runtime
 * failures through SolverMode.decorateException with a fixed tag.
 */
import net.runelite.api.WorldEntity;
import net.runelite.api.WorldView;

/**
 * Implements WorldEntity by returning the host list from getWorldView, and answers the ValueReader
 * reads from the current position or from entity-list counts.
 */
public class WorldEntityActor extends CacheNode implements ValueReader, WorldEntity {
    /**
     * Starts as SolverMode.NONE from the constructor; getContext and getCurrentContext read it,
     * and assignContext, setContext and setCurrentContext overwrite it.
     */
    SolverMode context;
    /**
     * These constants hold the same values the camera-lock methods write: height offset, scale,
     * and the first, second and fourth animator arguments. Those methods spell the literals out,
     * so an edit to one must be made to both.
     */
    static final int ALTITUDE_OFFSET = -1200;
    static final byte PITCH_ANGLE = (byte)38;
    static final byte PRIORITY_LEVEL = (byte)2;
    /**
     * Final, so every reset copies into this buffer rather than replacing it, and a caller holding
     * the reference sees later moves.
     */
    public final CoordBuffer position = new CoordBuffer();
    static final float SCALE_FACTOR = 0.01f;
    /**
     * The constructor stores the index argument multiplied by a constant, so this field does not
     * hold the value passed in.
     */
    public int index = 0;
    /**
     * Owning list: supplies baseOffset and baseOffsetY for the coordinate mappings and the render
     * state that the settings and camera-lock methods write, and is what getWorldView returns.
     */
    public EntityList host;
    /**
     * Supplies the second term of the base X and Y sums. The constructor leaves it null, so
     * getBaseX and getBaseY throw until setSettings, refreshSettings or syncSettings has run.
     */
    public CacheStore settings;
    /**
     * The constructor fills all ten slots. Slot 0 is always the newest destination pushed, and
     * pushHistory rotates the existing entry objects instead of allocating new ones.
     */
    HistoryEntry[] history = new HistoryEntry[10];
    /**
     * Queued-destination count, kept in scaled form: most reads multiply it by -1270356363,
     * changes add or subtract 1164327389, and a read of zero means nothing is queued.
     */
    int historySize = 0;
    static final byte ALPHA_FULL = (byte)127;
    /**
     * Key for looking up another entity list in readVarInt and readUnsigned; the lookup is skipped
     * when the scaled key equals -1.
     */
    public int overrideId = -13692013;
    /**
     * Steps the position toward queued destinations. The constructor sets it to a LerpTween, and
     * translation methods shift it along with the positions so a leg in progress stays aligned.
     */
    Mover mover;
    /**
     * True once the mover has been initialised for the current leg; cleared when a leg finishes or
     * on reset, so the next advance starts a new leg.
     */
    boolean started;

    /**
     * Base X used by the coordinate mappings: the host's scaled baseOffset plus the settings
     * store's getHealth value. A failure, such as a null settings store, is rethrown through
     * decorateException.
     */
    public int getBaseX(int unused) {
        try {
            return this.host.baseOffset * -950412096 + this.settings.getHealth((short)-30827);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.aj(" + ')');
        }
    }

    /**
     * Advances the route by one step at the given time. With nothing queued, it snaps to slot 0.
     * Otherwise it initialises the mover on the first call of a leg, from the current position
     * toward the front entry, then evaluates it with the queue count. A true result retires one
     * entry and clears started, so the next call initialises the following leg.
     */
    public void advanceRoute(int time) {
        int currentTime = time;
        WorldEntityActor actor = this;
        int guard = 2100920520;

        try {
            if(actor.historySize * -1270356363 == 0) {
                if(guard <= 2027728292) {
                    throw new IllegalStateException();
                }

                // Once the queue has drained, slot 0 still holds the newest destination pushed, so
                // this settles the entity exactly on its final target and keeps it there on later
                // calls.
                actor.resetTo(actor.history[0].position, (short)-256);
            } else {
                if(!actor.started) {
                    if(guard <= 2027728292) {
                        return;
                    }

                    actor.mover.init(actor.position, actor.history[0], currentTime, 1180625178);
                    actor.started = true;
                }

                if(actor.mover.evaluate(actor.position, currentTime, -1270356363 * actor.historySize, (byte)116)) {
                    if(guard <= 2027728292) {
                        throw new IllegalStateException();
                    }

                    // Retiring an entry only lowers the count; the entry objects stay in place for
                    // pushHistory to reuse.
                    actor.historySize -= 1164327389;
                    actor.started = false;
                }

            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ar(" + ')');
        }
    }

    /**
     * Same sum as getBaseX, without the exception wrapping; getBaseXCopy and getBaseXValue compute
     * it too.
     */
    public int getBaseXRaw() {
        return this.host.baseOffset * -950412096 + this.settings.getHealth((short)152);
    }

    /**
     * Returns the current position's world X; readNarrow, readPacked and readCounted give the same
     * value.
     */
    @Override
    public int readSizedValue(int unused) {
        try {
            return this.position.getWorldX(761635057);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.dt(" + ')');
        }
    }

    /**
     * Returns CoordBuffer.packedValue of the current position, as getRegionX, getRegionY and
     * getFloor also do, so all four report the same number.
     */
    public int getTileX(byte unused) {
        try {
            return CoordBuffer.packedValue(this.position, (byte)87);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.av(" + ')');
        }
    }

    /**
     * Maps a point in outer coordinates into this entity's frame. It subtracts the base X and Y,
     * then passes the offsets through a camera whose transform sits on the level's region and is
     * rotated by the entity's world X and Y. buildAtTile and buildModelAtPoint run the steps the
     * other way round, adding the bases after the camera step.
     */
    public Vec3 buildModelAt(int x, int y) {
        Transform transform = new Transform();
        Camera2 camera = Layout.create(-1407755186);
        // Region provider for the entity's level; the transform's position is taken from it with
        // no extra offset.
        Vec3Provider renderer = AppletHost.resolveRegion(this.position.getLevelValue((short)24685), (byte)2);
        RenderUtil.applyTransform(transform.position, renderer, 0.0F, 0.0F, (byte)14);
        transform.rotation.set(this.position.getWorldX(761635057), 0.0F, this.position.getWorldY(1945283955), -1827711953);
        // Example: with x 3300 and a base X of 3200, the camera receives 100 on that axis; the y
        // input is reduced by the base Y in the same way.
        int worldX = x - this.getBaseX(498667193);
        int worldZ = y - getBaseY(this, -1258841942);
        camera.attach(transform, 1117655575);
        transform.reset(-2053808224);
        Vec3 vector = camera.computeVector(worldX, 0.0F, worldZ, 1259825260);
        camera.release((byte)13);
        return vector;
    }

    /**
     * Reports the count of the entity list keyed by overrideId when the key is set and the lookup
     * finds a list. Otherwise, including when the lookup returns null, it falls back to
     * GameContext.current's count. When the key is set the argument must be -1261334993 or
     * IllegalStateException is thrown; readIndexed passes that value.
     */
    @Override
    public int readVarInt(int unused) {
        try {
            if(this.overrideId * -1162347163 != -1) {
                if(unused != -1261334993) {
                    throw new IllegalStateException();
                }

                EntityList view = WorldViewStore.getEntryByKey(client.worldView, -1162347163 * this.overrideId, -428966030);
                if(null != view) {
                    if(unused != -1261334993) {
                        throw new IllegalStateException();
                    }

                    return -978921491 * view.count;
                }
            }

            return GameContext.current.count * -978921491;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.al(" + ')');
        }
    }

    /**
     * Returns the current position's level value, as getLevel, getPlaneIndex and getHomePlane do.
     */
    public int getTileY(int unused) {
        try {
            return this.position.getLevelValue((short)9551);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.au(" + ')');
        }
    }

    /**
     * Queues a destination for the actor when both tile coordinates lie in 0..103. The destination
     * is pushed with its absolute world-coordinate distances from the front entry. A tile outside
     * that square snaps the actor there through resetTo and drops the queue. Example: tile (50,
     * 20) is pushed, while (104, 20) or (-1, 20) snaps. Once tileX is non-negative, a zero third
     * argument throws IllegalStateException.
     */
    public static void queueMove(WorldEntityActor actor, CoordBuffer position, byte unused) {
        if(actor == null) {
            actor.moveTo(position, unused);
        }

        try {
            int tileX = position.getTileX(1445057426);
            int tileY = position.getTileY(-1972050185);
            if(tileX >= 0) {
                if(unused == 0) {
                    throw new IllegalStateException();
                }

                if(tileX < 104) {
                    if(unused == 0) {
                        throw new IllegalStateException();
                    }

                    if(tileY >= 0) {
                        if(tileY < 104) {
                            // Distances are measured from slot 0, the newest destination, not from
                            // the current position, so they describe the step between consecutive
                            // destinations.
                            int deltaX = position.getWorldX(761635057) - actor.history[0].position.getWorldX(761635057);
                            int deltaY = position.getWorldY(-1040866092) - actor.history[0].position.getWorldY(-724308199);
                            actor.pushHistory(position, Math.abs(deltaX), Math.abs(deltaY), (byte)63);
                            return;
                        }

                        if(unused == 0) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            // Reached for every tile outside the 0..103 square on either axis.
            actor.resetTo(position, (short)-256);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.aa(" + ')');
        }
    }

    /**
     * Returns where the entity stands when idle, or the newest queued destination otherwise. The
     * field itself is returned, so changes made through it move the entity.
     */
    public CoordBuffer getActivePosition(int unused) {
        try {
            return -1270356363 * this.historySize == 0?this.position:this.history[0].position;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.as(" + ')');
        }
    }

    /**
     * Stores the settings and copies their getHealth and getScale values into the host's render
     * state at once. Those copies do not follow later changes in the store until a settings method
     * runs again, whereas getBaseX and getBaseY read the store live.
     */
    public void setSettings(CacheStore store, int unused) {
        try {
            this.settings = store;
            this.host.renderState.healthValue = store.getHealth((short)9);
            this.host.renderState.scaleValue = store.getScale(1682935534);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ah(" + ')');
        }
    }

    public SolverMode getContext(int unused) {
        try {
            return this.context;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ap(" + ')');
        }
    }

    public void assignContext(SolverMode generalMode, int unused) {
        try {
            this.context = generalMode;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.am(" + ')');
        }
    }

    public void setContext(SolverMode mode) {
        this.context = mode;
    }

    /**
     * Shifts every history slot, the current position and the mover by the same delta, keeping a
     * leg in progress consistent; translateLayers, translateAllLayers and translateStatic do the
     * same. Example: a delta of (-64, 0) moves a destination at x 100 to 36 and moves the current
     * position by the same amount.
     */
    public void translateTiles(int deltaX, int deltaY, int unused) {
        try {
            // All ten slots move, including those beyond the queue count, so slot 0 stays in the
            // new frame even when the queue is empty; resetTo and later distance measurements rely
            // on slot 0.
            for(int i = 0; i < this.history.length; ++i) {
                if(unused <= 1337069835) {
                    return;
                }

                this.history[i].position.offset(deltaX, deltaY, (byte)123);
            }

            this.position.offset(deltaX, deltaY, (byte)79);
            this.mover.applyOffset(deltaX, deltaY, -466918095);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ay(" + ')');
        }
    }

    /**
     * Applies the same queue-or-snap rule as queueMove, with the bounds given by the constants in
     * the test below and no argument check.
     */
    public final void setPositionFrom(CoordBuffer position) {
        int tileX = position.getTileX(1445057426);
        int tileY = position.getTileY(-1972050185);
        if(tileX < 0 || tileX >= -980202861 || tileY < 0 || tileY >= 898190259) {
            this.resetTo(position, (short)-256);
            return;
        }

        int deltaX = position.getWorldX(761635057) - this.history[0].position.getWorldX(761635057);
        int deltaY = position.getWorldY(2122026203) - this.history[0].position.getWorldY(-327624398);
        this.pushHistory(position, Math.abs(deltaX), Math.abs(deltaY), (byte)30);
    }

    /**
     * Snaps the entity to a position. Both the current position and slot 0 receive copies, the
     * queue count is cleared, and started is cleared so the mover restarts for the next
     * destination. Writing slot 0 as well makes the next queued destination's distances measure
     * from the new spot.
     */
    public void resetTo(CoordBuffer position, short id) {
        try {
            CoordBuffer.copyInto(this.position, position, (short)2137);
            CoordBuffer.copyInto(this.history[0].position, position, (short)20678);
            this.historySize = 0;
            this.started = false;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ai(" + ')');
        }
    }

    /**
     * Inserts a destination at slot 0, stamped with the current client tick. The count grows by
     * one until it reaches nine, then stays there, and the oldest kept entry's object is recycled
     * as the new front. The last argument must be above 8, or IllegalStateException is thrown
     * while the count is still growing or while entries rotate.
     */
    void pushHistory(CoordBuffer position, int localMinX, int localMinY, byte unused) {
        try {
            if(this.historySize * -1270356363 < 9) {
                if(unused <= 8) {
                    throw new IllegalStateException();
                }

                this.historySize += 1164327389;
            }

            // Shifts every entry back one slot so the front slot can take the new position.
            for(int i = this.historySize * -1270356363; i > 0; --i) {
                if(unused <= 8) {
                    throw new IllegalStateException();
                }

                // Example: if the count becomes 3, slots A,B,C,D end up as D,A,B,C, and D's object
                // is then overwritten with the new destination.
                HistoryEntry entry = this.history[i];
                this.history[i] = this.history[i - 1];
                this.history[i - 1] = entry;
            }

            CoordBuffer.copyInto(this.history[0].position, position, (short)8806);
            // The stored timestamp is client.clientTick multiplied by a constant, not the raw
            // tick.
            this.history[0].timestamp = -1221571851 * client.clientTick;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ak(" + ')');
        }
    }

    /**
     * Creates an idle entity with an empty queue, the NONE context and a LerpTween mover. All ten
     * history entries are created here so every slot can be read, shifted and overwritten later.
     */
    public WorldEntityActor(int index, EntityList host) {
        this.context = SolverMode.NONE;
        this.mover = new LerpTween();
        this.started = false;
        this.index = index * -1076171107;
        this.host = host;
        this.historySize = 0;

        for(int i = 0; i < 10; ++i) {
            this.history[i] = new HistoryEntry();
        }

    }

    /**
     * Same as setSettings, without the exception wrapping; syncSettings has the same body.
     */
    public void refreshSettings(CacheStore store) {
        this.settings = store;
        this.host.renderState.healthValue = store.getHealth((short)-26824);
        this.host.renderState.scaleValue = store.getScale(1991055755);
    }

    @Override
    public int readNarrow() {
        return this.position.getWorldX(761635057);
    }

    /**
     * Copies the host's count into the render state, then either collapses the entity's rendering
     * or restores it. Locking hides it, sets the height offset to -1200 and the scale to 0.01, and
     * starts the animator; unlocking shows it, sets the offset to 0 and the scale to 1, and resets
     * the animator. With locked true, an argument of -1176438949 returns right after the count
     * copy.
     */
    public void setCameraLock(boolean locked, int unused) {
        try {
            this.host.renderState.countValue = this.host.count * -978921491;
            if(locked) {
                if(unused == -1176438949) {
                    return;
                }

                this.host.renderState.visible = false;
                this.host.renderState.heightOffset = -1200;
                // isCameraLocked and isLockedFlag compare scaleFactor with exactly 0.01F. That
                // works only because this literal is stored as-is; any other scale written here
                // would make them report unlocked.
                this.host.renderState.scaleFactor = 0.01F;
                this.host.renderState.animator.start((byte)38, (byte)2, (byte)20, (byte)127);
            } else {
                this.host.renderState.visible = true;
                this.host.renderState.heightOffset = 0;
                this.host.renderState.scaleFactor = 1.0F;
                this.host.renderState.animator.reset();
            }

        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ab(" + ')');
        }
    }

    @Override
    public int readPacked() {
        return this.position.getWorldX(761635057);
    }

    public void translateLayers(int deltaX, int deltaY) {
        for(int i = 0; i < this.history.length; ++i) {
            HistoryEntry entry = this.history[i];
            entry.position.offset(deltaX, deltaY, (byte)118);
        }

        this.position.offset(deltaX, deltaY, (byte)110);
        this.mover.applyOffset(deltaX, deltaY, 1059169954);
    }

    /**
     * Same as setCameraLock, without the early-return argument or the exception wrapping.
     */
    public void setCameraLockSimple(boolean locked) {
        this.host.renderState.countValue = this.host.count * -978921491;
        if(locked) {
            this.host.renderState.visible = false;
            this.host.renderState.heightOffset = -1200;
            this.host.renderState.scaleFactor = 0.01F;
            this.host.renderState.animator.start((byte)38, (byte)2, (byte)20, (byte)127);
        } else {
            this.host.renderState.visible = true;
            this.host.renderState.heightOffset = 0;
            this.host.renderState.scaleFactor = 1.0F;
            this.host.renderState.animator.reset();
        }

    }

    public void setCameraLockAlt(boolean locked) {
        this.host.renderState.countValue = this.host.count * -675564897;
        if(locked) {
            this.host.renderState.visible = false;
            this.host.renderState.heightOffset = -1200;
            this.host.renderState.scaleFactor = 0.01F;
            this.host.renderState.animator.start((byte)-493011370, (byte)2, (byte)20, (byte)127);
        } else {
            this.host.renderState.visible = true;
            this.host.renderState.heightOffset = 0;
            this.host.renderState.scaleFactor = 1.0F;
            this.host.renderState.animator.reset();
        }

    }

    /**
     * Same effect as resetTo, without the exception wrapping. resetPosition,
     * setPositionFromBuffer, resetToPosition, setPositionDirect and resetHistory all share this
     * body.
     */
    public void resetPositions(CoordBuffer position) {
        CoordBuffer.copyInto(this.position, position, (short)22633);
        CoordBuffer.copyInto(this.history[0].position, position, (short)8285);
        this.historySize = 0;
        this.started = false;
    }

    /**
     * True only when scaleFactor is exactly the 0.01F that the lock methods store.
     */
    public boolean isCameraLocked() {
        return 0.01F == this.host.renderState.scaleFactor;
    }

    public int getRegionX() {
        return CoordBuffer.packedValue(this.position, (byte)59);
    }

    public int getRegionY() {
        return CoordBuffer.packedValue(this.position, (byte)71);
    }

    public int getLevel() {
        return this.position.getLevelValue((short)30176);
    }

    public int getFloor() {
        return CoordBuffer.packedValue(this.position, (byte)9);
    }

    public void syncSettings(CacheStore store) {
        this.settings = store;
        this.host.renderState.healthValue = store.getHealth((short)-28623);
        this.host.renderState.scaleValue = store.getScale(2119219738);
    }

    public SolverMode getCurrentContext() {
        return this.context;
    }

    public void setCurrentContext(SolverMode mode) {
        this.context = mode;
    }

    @Override
    public int readWide() {
        return this.position.getWorldY(-1312801980);
    }

    /**
     * Static queue-or-snap for the given actor with the 0..103 tile bounds. It passes 29 to
     * pushHistory, which meets that method's above-8 requirement.
     */
    public static void resetFrom(WorldEntityActor actor, CoordBuffer position) {
        if(actor == null) {
            actor.getPlaneIndex();
        }

        int tileX = position.getTileX(1445057426);
        int tileY = position.getTileY(-1972050185);
        if(tileX < 0 || tileX >= 104 || tileY < 0 || tileY >= 104) {
            actor.resetTo(position, (short)-256);
            return;
        }

        int deltaX = position.getWorldX(761635057) - actor.history[0].position.getWorldX(761635057);
        int deltaY = position.getWorldY(1087691417) - actor.history[0].position.getWorldY(-1196217605);
        actor.pushHistory(position, Math.abs(deltaX), Math.abs(deltaY), (byte)29);
    }

    /**
     * Returns the current position's world Y; readWide, readSigned and readDefaultValue give the
     * same value.
     */
    @Override
    public int readSmall(byte unused) {
        try {
            return this.position.getWorldY(-1319561534);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.du(" + ')');
        }
    }

    public int getBaseXCopy() {
        return this.host.baseOffset * -950412096 + this.settings.getHealth((short)-14875);
    }

    /**
     * Maps a point from the actor's frame out to outer coordinates: the camera is prepared, the
     * vector is computed from x and y, then the base X and Y are added on.
     */
    public static Vec3 buildAtTile(WorldEntityActor actor, int x, int y, int type) {
        if(actor == null) {
            return actor.buildModelAtPoint2(x, x, x);
        } else {
            try {
                Transform transform = new Transform();
                Camera2 renderer = Layout.create(-1699754054);
                Vec3Provider region = AppletHost.resolveRegion(actor.position.getLevelValue((short)16494), (byte)2);
                RenderUtil.applyTransform(transform.position, region, 0.0F, 0.0F, (byte)82);
                transform.rotation.set(actor.position.getWorldX(761635057), 0.0F, actor.position.getWorldY(1686701352), -1396818697);
                renderer.attach(transform, 418911304);
                renderer.prepare((byte)3);
                transform.reset(-1262570789);
                Vec3 vector = renderer.computeVector(x, 0.0F, y, -2037833777);
                // Example: a camera result of (10, 0, 5) with base X 3200 and base Y 3100 becomes
                // (3210, 0, 3105).
                vector.addComponents(actor.getBaseX(498667193), 0.0F, getBaseY(actor, -1172488082), (byte)-86);
                renderer.release((byte)54);
                return vector;
            } catch (RuntimeException e) {
                throw SolverMode.decorateException(e, "tz.ax(" + ')');
            }
        }
    }

    public static void resetPosition(WorldEntityActor actor, CoordBuffer position) {
        CoordBuffer.copyInto(actor.position, position, (short)16714);
        CoordBuffer.copyInto(actor.history[0].position, position, (short)21560);
        actor.historySize = 0;
        actor.started = false;
    }

    public void translateAt(int deltaX, int deltaY) {
        this.translateTiles(deltaX, deltaY, 2133095573);
    }

    /**
     * Same test as isCameraLocked; when locked, the argument must be 629319418 or
     * IllegalStateException is thrown.
     */
    public boolean isLockedFlag(int unused) {
        try {
            boolean locked;
            if(0.01F == this.host.renderState.scaleFactor) {
                if(unused != 629319418) {
                    throw new IllegalStateException();
                }

                locked = true;
            } else {
                locked = false;
            }

            return locked;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ac(" + ')');
        }
    }

    /**
     * The host list is the WorldView that contains this entity.
     */
    public WorldView getWorldView() {
        return this.getHost();
    }

    /**
     * Static form of getActivePosition: the current position when idle, or else slot 0.
     */
    public static CoordBuffer getActivePositionOf(WorldEntityActor actor) {
        if(actor == null) {
            actor.getRegionY();
        }

        return -1270356363 * actor.historySize == 0?actor.position:actor.history[0].position;
    }

    public void translateAllLayers(int deltaX, int deltaY) {
        for(int i = 0; i < this.history.length; ++i) {
            HistoryEntry entry = this.history[i];
            entry.position.offset(deltaX, deltaY, (byte)52);
        }

        this.position.offset(deltaX, deltaY, (byte)16);
        this.mover.applyOffset(deltaX, deltaY, 374220088);
    }

    /**
     * Same leg stepping as advanceRoute, without the exception wrapping.
     */
    public final void advanceMovement(int time) {
        if(this.historySize * -1270356363 == 0) {
            this.resetTo(this.history[0].position, (short)-256);
        } else {
            if(!this.started) {
                this.mover.init(this.position, this.history[0], time, 1180625178);
                this.started = true;
            }

            if(this.mover.evaluate(this.position, time, -1270356363 * this.historySize, (byte)96)) {
                this.historySize -= 1164327389;
                this.started = false;
            }

        }
    }

    public void setPositionFromBuffer(CoordBuffer buffer) {
        CoordBuffer.copyInto(this.position, buffer, (short)1237);
        CoordBuffer.copyInto(this.history[0].position, buffer, (short)6515);
        this.historySize = 0;
        this.started = false;
    }

    /**
     * Static form of buildModelAt for the given actor, mapping an outer point into its frame;
     * buildModel calls it for this entity.
     */
    public static Vec3 buildModelAtOffset(WorldEntityActor actor, int deltaX, int deltaY, int unused) {
        if(actor == null) {
            actor.buildModelAtTile(deltaX, deltaX, deltaX);
        }

        try {
            Transform transform = new Transform();
            Camera2 camera = Layout.create(-1420134384);
            Vec3Provider renderer = AppletHost.resolveRegion(actor.position.getLevelValue((short)17985), (byte)2);
            RenderUtil.applyTransform(transform.position, renderer, 0.0F, 0.0F, (byte)5);
            transform.rotation.set(actor.position.getWorldX(761635057), 0.0F, actor.position.getWorldY(-346816595), -1908524076);
            int localX = deltaX - actor.getBaseX(498667193);
            int localY = deltaY - getBaseY(actor, -1866881955);
            camera.attach(transform, 1614917395);
            transform.reset(-1283727884);
            Vec3 vector = camera.computeVector(localX, 0.0F, localY, 192598217);
            camera.release((byte)10);
            return vector;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.at(" + ')');
        }
    }

    /**
     * Instance form of buildAtTile: maps a point in this entity's frame outward, adding base X and
     * Y after the camera step.
     */
    public Vec3 buildModelAtPoint(int x, int y) {
        Transform transform = new Transform();
        Camera2 camera = Layout.create(-920616801);
        Vec3Provider renderer = AppletHost.resolveRegion(this.position.getLevelValue((short)6181), (byte)2);
        RenderUtil.applyTransform(transform.position, renderer, 0.0F, 0.0F, (byte)41);
        transform.rotation.set(this.position.getWorldX(761635057), 0.0F, this.position.getWorldY(-514876213), -1505272522);
        camera.attach(transform, 842394208);
        camera.prepare((byte)3);
        transform.reset(-1643008221);
        Vec3 vector = camera.computeVector(x, 0.0F, y, 1943327889);
        vector.addComponents(this.getBaseX(498667193), 0.0F, getBaseY(this, -1753033804), (byte)-81);
        camera.release((byte)65);
        return vector;
    }

    /**
     * Base Y for the coordinate mappings: the host's scaled baseOffsetY plus the settings store's
     * getScale value. Like getBaseX, it needs the settings to be set first.
     */
    public static int getBaseY(WorldEntityActor actor, int unused) {
        if(actor == null) {
            actor.getBaseXValue(unused);
        }

        try {
            return 106715200 * actor.host.baseOffsetY + actor.settings.getScale(2120971921);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ag(" + ')');
        }
    }

    public void resetToPosition(CoordBuffer position) {
        CoordBuffer.copyInto(this.position, position, (short)27848);
        CoordBuffer.copyInto(this.history[0].position, position, (short)14170);
        this.historySize = 0;
        this.started = false;
    }

    public void setPositionDirect(CoordBuffer position) {
        CoordBuffer.copyInto(this.position, position, (short)25376);
        CoordBuffer.copyInto(this.history[0].position, position, (short)14672);
        this.historySize = 0;
        this.started = false;
    }

    public final void onTick(int deltaX, int deltaY) {
    }

    public void resetHistory(CoordBuffer position) {
        CoordBuffer.copyInto(this.position, position, (short)26927);
        CoordBuffer.copyInto(this.history[0].position, position, (short)18020);
        this.historySize = 0;
        this.started = false;
    }

    public int getPlaneIndex() {
        return this.position.getLevelValue((short)27236);
    }

    /**
     * Same insertion and rotation as pushHistory, without the argument check or the exception
     * wrapping.
     */
    void pushHistoryNoCheck(CoordBuffer position, int localMinX, int localMinY) {
        if(this.historySize * -1270356363 < 9) {
            this.historySize += 1164327389;
        }

        for(int i = this.historySize * -1270356363; i > 0; --i) {
            HistoryEntry entry = this.history[i];
            this.history[i] = this.history[i - 1];
            this.history[i - 1] = entry;
        }

        CoordBuffer.copyInto(this.history[0].position, position, (short)17548);
        this.history[0].timestamp = -1221571851 * client.clientTick;
    }

    public static void translateStatic(WorldEntityActor actor, int deltaX, int deltaY) {
        if(actor == null) {
            actor.buildModelAtPoint2(deltaX, deltaX, deltaX);
        }

        for(int i = 0; i < actor.history.length; ++i) {
            HistoryEntry entry = actor.history[i];
            entry.position.offset(deltaX, deltaY, (byte)108);
        }

        actor.position.offset(deltaX, deltaY, (byte)66);
        actor.mover.applyOffset(deltaX, deltaY, -944814499);
    }

    public Vec3 buildModel(int x, int y) {
        return buildModelAtOffset(this, x, y, 2136749503);
    }

    /**
     * Looks up the entity list keyed by overrideId and returns its count if found; otherwise it
     * returns GameContext.current's count.
     */
    @Override
    public int readUnsigned() {
        if(this.overrideId * -1162347163 != -1) {
            EntityList view = WorldViewStore.getEntryByKey(client.worldView, 860949228 * this.overrideId, -289243308);
            if(null != view) {
                return 1108811195 * view.count;
            }
        }

        return GameContext.current.count * -978921491;
    }

    public final void advanceMovementNoCheck(int time) {
        if(this.historySize * -1270356363 == 0) {
            this.resetTo(this.history[0].position, (short)-256);
        } else {
            if(!this.started) {
                this.mover.init(this.position, this.history[0], time, 1180625178);
                this.started = true;
            }

            if(this.mover.evaluate(this.position, time, -289300534 * this.historySize, (byte)99)) {
                this.historySize -= 1164327389;
                this.started = false;
            }

        }
    }

    @Override
    public int readSigned() {
        return this.position.getWorldY(794226931);
    }

    public EntityList getHost() {
        return this.host;
    }

    /**
     * Loads every sprite of a named archive file into CacheSlot objects. Null is returned both
     * when the archive lacks the file and when loading its bytes fails, so callers cannot tell
     * those cases apart. On success, AbstractDataStore.loadBytes leaves the decoded data in static
     * arrays with one element per sprite. The loop then gives each slot the shared maximum width
     * and height plus its own offsets, size and pixel indices.
     */
    public static CacheSlot[] loadSpriteSheets(Archive archive, String name, String field, int unused) {
        try {
            if(!archive.hasFile(name, field, 1812134831)) {
                if(unused != 1175007091) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                int groupId = archive.fileIndex(name, (byte)21);
                CacheSlot[] sprites;
                if(!AbstractDataStore.loadBytes(archive, groupId, Archive.resolveFile(archive, groupId, field, (byte)-14), -559822333)) {
                    if(unused != 1175007091) {
                        throw new IllegalStateException();
                    }

                    sprites = null;
                } else {
                    // The length comes from the sprite count that loadBytes leaves behind; when
                    // that scaled count is zero, an empty array is returned rather than null.
                    CacheSlot[] loadedSprites = new CacheSlot[SpriteSheetData.count * 194679809];

                    // Copies the decoded data out of the shared static buffers, which are cleared afterwards.
                    for(int i = 0; i < 194679809 * SpriteSheetData.count; ++i) {
                        if(unused != 1175007091) {
                            throw new IllegalStateException();
                        }

                        CacheSlot sprite = loadedSprites[i] = new CacheSlot();
                        sprite.maxWidth = 208987771 * SpriteSheetData.maxWidth;
                        sprite.maxHeight = 1630794425 * SpriteSheetData.maxHeight;
                        sprite.offsetX = SpriteSheetData.xOffsets[i];
                        sprite.offsetY = FrameData.yOffsets[i];
                        sprite.width = ImageData.widths[i];
                        sprite.height = PacketBuffer2.intTable[i];
                        // Every slot gets the same palette array reference, so a change to one
                        // sprite's palette shows in all of them.
                        sprite.palette = ArchiveCache.palette;
                        sprite.indices = SpriteSheetData.pixelIndices[i];
                    }

                    // Once these are cleared, loadBytes must run again before another copy;
                    // indexing the arrays now would throw NullPointerException.
                    SpriteSheetData.xOffsets = null;
                    FrameData.yOffsets = null;
                    ImageData.widths = null;
                    PacketBuffer2.intTable = null;
                    ArchiveCache.palette = null;
                    SpriteSheetData.pixelIndices = (byte[][])null;
                    sprites = loadedSprites;
                }

                return sprites;
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.av(" + ')');
        }
    }

    @Override
    public int readCounted() {
        return this.readSizedValue(1626965421);
    }

    @Override
    public int readDefaultValue() {
        return this.readSmall((byte)33);
    }

    @Override
    public int readIndexed() {
        return this.readVarInt(-1261334993);
    }

    /**
     * The position's x field times a constant, converted to float; readFloatAlt does the same with
     * y.
     */
    @Override
    public float readFloat() {
        return 885615569 * this.position.x;
    }

    @Override
    public float readFloatAlt() {
        return this.position.y * 1886997969;
    }

    /**
     * Tests secondaryScaleFactor rather than scaleFactor against 0.01F, so it can disagree with
     * isCameraLocked.
     */
    public boolean isLockedAlt() {
        return 0.01F == this.host.renderState.secondaryScaleFactor;
    }

    public Vec3 buildModelAtTile(int x, int y, int unused) {
        try {
            Transform transform = new Transform();
            Camera2 renderer = Layout.create(-1699754054);
            Vec3Provider region = AppletHost.resolveRegion(this.position.getLevelValue((short)16494), (byte)2);
            RenderUtil.applyTransform(transform.position, region, 0.0F, 0.0F, (byte)82);
            transform.rotation.set(this.position.getWorldX(761635057), 0.0F, this.position.getWorldX(1686701352), -1396818697);
            renderer.attach(transform, 418911304);
            renderer.release((byte)3);
            transform.reset(-1262570789);
            Vec3 vector = renderer.computeVector(x, 0.0F, y, -2037833777);
            vector.addComponents(this.readSizedValue(498667193), 0.0F, getBaseY(this, -1172488082), (byte)-86);
            renderer.prepare((byte)54);
            return vector;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ax(" + ')');
        }
    }

    public Vec3 buildModelAtPoint2(int x, int y, int type) {
        try {
            Transform transform = new Transform();
            Camera2 renderer = Layout.create(-1699754054);
            Vec3Provider region = AppletHost.resolveRegion(this.position.getLevelValue((short)16494), (byte)2);
            RenderUtil.applyTransform(transform.position, region, 0.0F, 0.0F, (byte)82);
            transform.scale.set(this.position.getWorldX(761635057), 0.0F, this.position.getWorldX(1686701352), -1396818697);
            renderer.attach(transform, 418911304);
            renderer.release((byte)3);
            transform.reset(-1262570789);
            Vec3 vector = renderer.computeVector(x, 0.0F, y, -2037833777);
            vector.addComponents(this.readVarInt(498667193), 0.0F, getBaseY(this, -1172488082), (byte)-86);
            renderer.prepare((byte)54);
            return vector;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.ax(" + ')');
        }
    }

    public final void moveTo(CoordBuffer position, byte unused) {
        try {
            int tileX = position.getTileX(1445057426);
            int tileY = position.getWorldY(-1972050185);
            if(tileX >= 0) {
                if(unused == 0) {
                    throw new IllegalStateException();
                }

                if(tileX < 104) {
                    if(unused == 0) {
                        throw new IllegalStateException();
                    }

                    if(tileY >= 0) {
                        if(tileY < 104) {
                            int deltaX = position.getWorldY(761635057) - this.history[0].position.getTileY(761635057);
                            int deltaY = position.getTileX(-1040866092) - this.history[0].position.getWorldX(-724308199);
                            this.pushHistory(position, Math.abs(deltaX), Math.abs(deltaY), (byte)63);
                            return;
                        }

                        if(unused == 0) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            this.resetTo(position, (short)-256);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.aa(" + ')');
        }
    }

    public int getBaseXValue(int unused) {
        try {
            return this.host.baseOffset * -950412096 + this.settings.getHealth((short)-30827);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "tz.aj(" + ')');
        }
    }

    /** The level the entity stands on in the view that holds it. */
    public int getHomePlane(int unused) {
        return this.position.getLevelValue((short)0);
    }
}
