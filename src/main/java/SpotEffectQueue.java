/*
 * Keeps a queue of at most 50 pending sound effects in parallel static arrays, where one slot
 * index ties together all of an entry's fields and count tracks how many slots are in use. The
 * play and queue methods check the user's volume settings and free capacity, then append an entry
 * through queueSpotCopy. The update methods are meant to run repeatedly: each pass counts every
 * entry's delay down, loads its sound from Archives.soundEffects, works out a distance-based
 * volume and hands a channel to SoundSystem.mixer, then removes finished entries by shifting later
 * slots down. The same class also holds a paired quicksort over long arrays, script handlers for
 * camera pitch, yaw and follow height, a text editor helper, and a cached definition lookup.
 */
import java.util.ArrayList;

public class SpotEffectQueue {
    /**
     * Per-entry range value; its low five bits, minus one and passed through Coordinate.toLocal,
     * give the inner radius within which a positional sound plays at full area volume.
     */
    static final int[] spotRanges;
    static final int maxQueued = 50;
    /**
     * Loaded sound per slot. queueSpotCopy clears the slot to null and the update pass fills it on
     * the first successful load, so the sound's own delay is added only once.
     */
    static final SoundEffect[] queue = new SoundEffect[50];
    /**
     * Key passed to WorldViewStore.getEntryByKey and worldView.getView, to place a positional
     * sound and test whether it is audible; playSpotLocal stores -1 here.
     */
    static final int[] spotAnimIds;
    /**
     * Flag passed to WorldViewFilter.isAudible together with the active view and the entry's own
     * view.
     */
    static final boolean[] playSpotAnimFlags;
    /**
     * Delay countdown, lowered by one on every update pass; a sound starts once this goes
     * negative, and -100 marks an entry as done, so the next pass drives it below -10 and removes
     * it.
     */
    static final int[] spotAnimFrameCycles;
    /**
     * Loop value stored as queued; the mixer channel is given this value minus one.
     */
    static final int[] spotLoopCounts;
    /**
     * Group id in Archives.soundEffects from which the entry's sound is loaded.
     */
    static final int[] spotAnimFrames;
    /**
     * Packed position: bits 16 to 23 and 8 to 15 hold two coordinates fed through
     * Coordinate.toLocal, and the low byte holds the maximum audible range. Zero marks a
     * non-positional sound played at the sound effect volume.
     */
    static final int[] packedLocations;
    /**
     * Every loop bound and slot index in queueSpotCopy and the update passes reads count
     * multiplied by -1498051649. queueSpotCopy adds 272917567 and removal subtracts the same
     * constant, so additions and removals must use this pair to stay consistent.
     */
    static int count = 0;
    static final int maxBits = 32;
    static String tag;

    /**
     * One tick of the queue: counts delays down, removes finished entries, loads sounds, and
     * starts each sound whose delay has run out, then restarts the current music track if a
     * restart is pending.
     */
    static void updateSpots() {
        // The bound is re-read on every iteration because removals inside the loop shrink count.
        for (int i = 0; i < count * -1498051649; ++i) {
            int[] animationArray = spotAnimFrameCycles;
            int littleEndianIndex = i;
            // The decrement happens before every other test, so entries still waiting for their
            // sound to load also count down.
            animationArray[littleEndianIndex]--;
            // Entries set to -100 reach this on the next pass. An entry whose sound never loads is
            // dropped once its delay has counted past -10: queued with delay 0, it is removed on
            // the 11th pass.
            if (spotAnimFrameCycles[i] < -10) {
                int n2 = i;
                // count is lowered before shifting, so the loop bound below is the new length and
                // j + 1 reaches the old last slot.
                count -= 272917567;
                // Moves each later entry down one slot in all eight arrays, keeping every entry's
                // fields at a shared index; the old last slot keeps stale values until
                // queueSpotCopy overwrites it.
                for (int j = n2; j < count * -1498051649; ++j) {
                    spotAnimIds[j] = spotAnimIds[j + 1];
                    queue[j] = queue[1 + j];
                    packedLocations[j] = packedLocations[j + 1];
                    spotAnimFrames[j] = spotAnimFrames[j + 1];
                    spotLoopCounts[j] = spotLoopCounts[j + 1];
                    spotAnimFrameCycles[j] = spotAnimFrameCycles[j + 1];
                    spotRanges[j] = spotRanges[j + 1];
                    playSpotAnimFlags[j] = playSpotAnimFlags[1 + j];
                }
                // Stepping back makes the entry just shifted into slot i get processed in this
                // same pass.
                --i;
                continue;
            }
            SoundEffect rsAnimSprite = queue[i];
            if (rsAnimSprite == null) {
                // The group's file count minus one is passed to SoundEffect.load as its third
                // argument.
                int maxLifeCycle = Archive.getFileCount(Archives.soundEffects, spotAnimFrames[i], 235012742) - 1;
                SoundEffect worldEntity = (SoundEffect)null;
                rsAnimSprite = SoundEffect.load(Archives.soundEffects, spotAnimFrames[i], maxLifeCycle);
                // A failed load leaves the slot null, so the load is retried on the next pass
                // while the delay keeps counting down.
                if (rsAnimSprite == null) continue;
                // The delay is extended once by the sound's own delay; storing the sound in
                // queue[i] keeps later passes out of this block.
                spotAnimFrameCycles[i] += rsAnimSprite.calculateDelay();
                queue[i] = rsAnimSprite;
            }
            // Zero or positive means the entry is still waiting.
            if (spotAnimFrameCycles[i] >= 0) continue;
            int brightness = 0;
            // Positional branch; the volume falls off with distance from the camera.
            if (0 != packedLocations[i]) {
                // The low byte of the packed value becomes the maximum range in the same units as
                // the camera position.
                int maxRange = Coordinate.toLocal(packedLocations[i] & 255, -751624576);
                int red = packedLocations[i] >> 16 & 255;
                int green = packedLocations[i] >> 8 & 255;
                int entityId = spotAnimIds[i];
                // Turns the entry's two packed coordinates into a world position through the world
                // view entry keyed by the entry's id.
                Vec3 world = FrameSetLoader.localToWorld(WorldViewStore.getEntryByKey(client.worldView, entityId, -309983944), Coordinate.toLocal(red, -751624576), Coordinate.toLocal(green, -751624576), 1423374490);
                // Going through toChunk and back through toLocalCenter measures distance from the
                // center of the cell that holds the sound, not from its exact position.
                int worldX = Coordinate.toChunk((int)world.x, (byte)-55);
                int worldY = Coordinate.toChunk((int)world.z, (byte)18);
                // Called only after x and z have been read out.
                world.recycle((byte)45);
                Vec3 camera = WorldViewStore.createRenderInfoFor(client.worldView, 1072425501);
                int deltaX = Math.abs(Coordinate.toLocalCenter(worldX, -378133818) - (int)camera.x);
                int deltaY = Math.abs(Coordinate.toLocalCenter(worldY, 1472635335) - (int)camera.z);
                camera.recycle((byte)110);
                // Manhattan distance to the camera minus 128, clamped at zero. For example,
                // offsets of 300 and 100 give 272, and anything within 128 gives 0.
                int deltaZ = Math.max(deltaX + deltaY - 128, 0);
                // The max with 0 keeps the inner radius non-negative even when the low five bits
                // are 0.
                int minRange = Math.max(Coordinate.toLocal((spotRanges[i] & 31) - 1, -751624576), 0);
                boolean shouldPlaySpotAnim = WorldViewFilter.isAudible(client.worldView.getActiveView((byte)-5), client.worldView.getView(entityId, 673891792), playSpotAnimFlags[i], -93264228);
                // An out-of-range or inaudible sound is marked -100, so it is removed on the next
                // pass without playing.
                if (deltaZ >= maxRange || !shouldPlaySpotAnim) {
                    spotAnimFrameCycles[i] = -100;
                    continue;
                }
                // Linear falloff between the two radii. With maxRange 1280, minRange 256 and
                // distance 768, the factor is (1280-768)/1024 = 0.5, so an area volume of 200
                // gives 100; distances at or inside minRange clamp to the full area volume. When
                // minRange is not below maxRange, the full area volume is used, which avoids
                // dividing by zero or by a negative number.
                int volume = minRange < maxRange ? (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644) * Math.min(Math.max((float)(maxRange - deltaZ) / (float)(maxRange - minRange), 0.0f), 1.0f)) : (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644));
                brightness = volume;
            } else {
                // Non-positional sounds use the plain sound effect volume.
                brightness = SocialManager.preferences.getSoundEffectVolumeInternal(306556480);
            }
            // At zero volume nothing reaches the mixer, but the entry is still marked done below.
            if (brightness > 0) {
                SoundChannel rsSound = SoundChannel.create(rsAnimSprite.toRawSound(), 100, brightness);
                // If create returns null nothing plays, yet the entry is still marked done and
                // removed.
                if (null != rsSound) {
                    rsSound.setLoopCount(spotLoopCounts[i] - 1);
                    SoundSystem.mixer.addChild(rsSound);
                }
            }
            // Marks the entry as played; the next pass's decrement to -101 removes it.
            spotAnimFrameCycles[i] = -100;
        }
        // The pending flag is cleared even when the track is not restarted; the track is only
        // restarted when it is not already playing, the music volume is non-zero and MusicConfig
        // reports music as enabled.
        if (client.musicRestartPending && !MusicStatus.isPlaying((byte)20)) {
            if (SocialManager.preferences.getMusicVolumeInternal(-1224357121) != 0 && MusicConfig.isEnabled(-474405031)) {
                MusicPlayer.play(MusicTracks.current, SocialManager.preferences.getMusicVolumeInternal(198720752), -2131224764);
            }
            client.musicRestartPending = false;
        }
    }

    /**
     * Writes values[n] multiplied by 944624261 into object.target.value.
     */
    public static void copyValueToTarget(Node3 object, int n) {
        object.target.value = object.values[n] * 944624261;
    }

    /**
     * Recursive quicksort of nArray in ascending order over the inclusive range n to n2. Every
     * swap is mirrored in nArray2, so each pair stays aligned. n3 must be below -605153130: the
     * partition loop throws otherwise.
     */
    public static void sortPairs(long[] nArray, long[] nArray2, int n, int n2, int n3) {
        try {
            if (n >= n2) {
                return;
            }
            // The middle element becomes the pivot and is parked at n2 while the rest is
            // partitioned.
            int n4 = (n + n2) / 2;
            int n5 = n;
            long l = nArray[n4];
            nArray[n4] = nArray[n2];
            nArray[n2] = l;
            long l2 = nArray2[n4];
            nArray2[n4] = nArray2[n2];
            nArray2[n2] = l2;
            long l3;
            // With l3 at 1, a key equal to the pivot goes left only at odd indices, which splits
            // runs of equal keys between both sides. For a Long.MAX_VALUE pivot l3 is 0, because l
            // + 1 would wrap to Long.MIN_VALUE.
            if (Long.MAX_VALUE == l) {
                if (n3 >= -605153130) {
                    return;
                }
                l3 = 0L;
            } else {
                l3 = 1L;
            }
            // n5 marks the end of the part that holds keys below the pivot bound; each such
            // element is swapped into it and n5 advances.
            for (int i = n; i < n2; ++i) {
                if (n3 >= -605153130) {
                    throw new IllegalStateException();
                }
                // With pivot 5, a key of 5 at index 3 tests 5 < 6 and goes left, while at index 4
                // it tests 5 < 5 and stays right.
                if (nArray[i] < l + (i & l3)) {
                    long l4 = nArray[i];
                    nArray[i] = nArray[n5];
                    nArray[n5] = l4;
                    long l5 = nArray2[i];
                    nArray2[i] = nArray2[n5];
                    nArray2[n5++] = l5;
                }
            }
            // Moves the pivot pair into slot n5, between the two partitions, before recursing on
            // each side.
            nArray[n2] = nArray[n5];
            nArray[n5] = l;
            nArray2[n2] = nArray2[n5];
            nArray2[n5] = l2;
            // Both recursive calls pass constants below the n3 threshold, so the recursion never
            // throws on that check.
            SpotEffectQueue.sortPairs(nArray, nArray2, n, n5 - 1, -1210403317);
            SpotEffectQueue.sortPairs(nArray, nArray2, n5 + 1, n2, -1758250684);
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("cj.am(").append(')').toString());
        }
    }

    /**
     * Returns true when both arguments are the same reference or second is null, false when only
     * first is null, and otherwise returns invert.
     */
    static boolean equalsOrNull(WorldEntityActor first, WorldEntityActor second, boolean invert) {
        if (second == first) {
            return true;
        }
        if (null == second) {
            return true;
        }
        if (null == first) {
            return false;
        }
        return invert;
    }

    /**
     * Same decision as equalsOrNull: true on the same reference or a null second, false on a null
     * first, and invert otherwise.
     */
    static boolean equalsOrNullAlt(WorldEntityActor first, WorldEntityActor second, boolean invert) {
        if (second == first) {
            return true;
        }
        if (null == second) {
            return true;
        }
        if (null == first) {
            return false;
        }
        return invert;
    }

    /**
     * Handles the camera script opcodes 5504 to 5506, 5530 and 5531 against
     * ScriptRuntime.intStack, returning 1 when the opcode is handled and 2 for any other opcode.
     * In each handled branch a dummy of at most 2109675472 throws IllegalStateException before
     * anything else happens.
     */
    static int executeScriptOp(int integerStackIndex, LandscapeHeights script, boolean dontDealLater, int dummy) {
        try {
            // Reads two adjacent stack values at the lowered pointer, the first as pitch and the
            // second as yaw; both are ignored while cameraAngleLocked is set.
            if (integerStackIndex == 5504) {
                if (dummy <= 2109675472) {
                    throw new IllegalStateException();
                }
                WorldMapIconBase.stackPointer -= -572310786;
                int mayaX = ScriptRuntime.intStack[-1396170113 * WorldMapIconBase.stackPointer];
                int mayaY = ScriptRuntime.intStack[1 + WorldMapIconBase.stackPointer * -1396170113];
                if (!client.cameraAngleLocked) {
                    client.cameraPitch = mayaX * -614999325;
                    // Pitch is applied through updateCameraPitch before yaw is stored.
                    client.updateCameraPitch(-1);
                    client.cameraYaw = mayaY * -495175929;
                }
                return 1;
            }
            if (5505 == integerStackIndex) {
                if (dummy <= 2109675472) {
                    throw new IllegalStateException();
                }
                // Writes the current pitch into the slot just below the adjusted pointer,
                // returning it to the script.
                ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = client.cameraPitch * 631913163;
                return 1;
            }
            if (5506 == integerStackIndex) {
                if (dummy <= 2109675472) {
                    throw new IllegalStateException();
                }
                // Same pattern as 5505, but for the yaw.
                ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = 2141292215 * client.cameraYaw;
                return 1;
            }
            if (integerStackIndex == 5530) {
                if (dummy <= 2109675472) {
                    throw new IllegalStateException();
                }
                // Takes one value from the stack; negative heights are clamped to 0 before they
                // are stored.
                int n = ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= -286155393) * -1396170113];
                if (n < 0) {
                    if (dummy <= 2109675472) {
                        throw new IllegalStateException();
                    }
                    n = 0;
                }
                client.cameraFollowHeight = n * -467492197;
                return 1;
            }
            if (5531 == integerStackIndex) {
                if (dummy <= 2109675472) {
                    throw new IllegalStateException();
                }
                // Writes the follow height back to the stack, using the same pattern as the pitch
                // and yaw reads.
                ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = -1883016301 * client.cameraFollowHeight;
                return 1;
            }
            // 2 tells the caller that this handler did not recognise the opcode.
            return 2;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("cj.bt(").append(')').toString());
        }
    }

    public static boolean activateIfReady(TextEditor rsTextbox, int baseLine) {
        if (rsTextbox == null) {
            rsTextbox.setCaretAndBuffer(baseLine);
        }
        // endOffset is set from baseLine multiplied by -351850263 before the bounds check, and it
        // stays set even when the method returns false.
        rsTextbox.endOffset = -351850263 * baseLine;
        // The listener is notified, and true returned, only when clampCaretBounds returns true.
        if (TextEditor.clampCaretBounds(rsTextbox, (byte)3)) {
            rsTextbox.notifyListener(-1947748800);
            return true;
        }
        return false;
    }

    /**
     * Picks one of the sound entries listed for interactionmode in config.soundEffects and queues
     * it, either as a plain sound or at a position derived from dx and dy.
     */
    public static void playAnimationSoundB(EntityList locationType, AnimationDefinition config, int interactionmode, int dx, int dy, boolean movedFlag) {
        // Gives up when the queue already holds 50 entries.
        if (SpotEffectQueue.count * -1498051649 >= 50) {
            return;
        }
        if (config.soundEffects == null || !config.soundEffects.containsKey(interactionmode)) {
            return;
        }
        ArrayList func = (ArrayList)config.soundEffects.get(interactionmode);
        if (func.isEmpty()) {
            return;
        }
        int name = 0;
        // With several candidates, rolls b from 1 to 100 and walks the cumulative weights to find
        // the entry whose range [j, i) contains b. For example, with weights 30 and 70, a roll of
        // 45 skips the first range [0, 30) and stops at the second, [30, 100).
        if (func.size() > 1) {
            int b = 1 + (int)(Math.random() * (double)100.0f);
            int i = 0;
            for (SpriteSheetLoader loc : (ArrayList<SpriteSheetLoader>)func) {
                int j = i;
                i += -1067312029 * loc.offsetY;
                if (j <= b) {
                    if (b < i) break;
                }
                ++name;
            }
            // When the weights add up to 100 or less and the roll falls past them, no sound is
            // queued.
            if (name >= func.size()) {
                return;
            }
        }
        SpriteSheetLoader loc = (SpriteSheetLoader)func.get(name);
        // The low five bits of the offsetX product select area mode when non-zero and plain mode
        // when zero, and each mode is gated by its own volume setting.
        int psoundmode = -516765019 * loc.offsetX & 31;
        if (((psoundmode > 0) && (SocialManager.preferences.getAreaVolumeInternal(190214644) == 0)) || ((0 == psoundmode) && (SocialManager.preferences.getSoundEffectVolumeInternal(-2145791263) == 0))) {
            return;
        }
        if (null == loc) {
            return;
        }
        // Entries with no range are queued only when movedFlag is set, at packed location 0, so
        // they play at the sound effect volume.
        if (-516765019 * loc.offsetX == 0) {
            if (!movedFlag) {
                return;
            }

            queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, 0, 0, 0, 605627007 * loc.offsetHeight, loc.offsetWidth * -1541962633, 0, config.mayaFlag);
            return;
        }

        // dx and dy, less 64 each, become coordinates; the right shift by 7 divides by 128,
        // rounding toward negative infinity.
        int x = Coordinate.toChunk(dx - 64, (byte) -1);
        int y = dy - 64 >> 7;

        // The offsetX product goes into the low byte of the packed location and becomes the
        // maximum range.
        queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, x, y, loc.offsetX * -516765019, loc.offsetHeight * 605627007, -1541962633 * loc.offsetWidth, 0, config.mayaFlag);
    }

    /**
     * Writes one entry's fields at the slot selected from count and advances count by 89113377.
     */
    static void queueSpot(int spotAnimation, int spotAnimid, int red, int green, int blue, int range, int elevation, int delay, boolean music) {
        SpotEffectQueue.spotAnimIds[SpotEffectQueue.count * 629355294] = spotAnimation;
        queue[-137331807 * count] = null;
        SpotEffectQueue.packedLocations[1762636100 * SpotEffectQueue.count] = blue + ((green << 8) + (red << 16));
        SpotEffectQueue.spotAnimFrames[-1498051649 * SpotEffectQueue.count] = spotAnimid;
        SpotEffectQueue.spotLoopCounts[-1498051649 * SpotEffectQueue.count] = elevation;
        SpotEffectQueue.spotAnimFrameCycles[-1498051649 * SpotEffectQueue.count] = delay;
        SpotEffectQueue.spotRanges[-1498051649 * SpotEffectQueue.count] = range;
        SpotEffectQueue.playSpotAnimFlags[SpotEffectQueue.count * -612546679] = music;
        count += 89113377;
    }

    /**
     * An update pass that follows the same steps as updateSpots: countdown, removal below -10,
     * one-time load, distance volume, mixer hand-off and music restart.
     */
    static void updateSpotsAlt() {
        for (int i = 0; i < count * -1498051649; ++i) {
            int[] animationArray = spotAnimFrameCycles;
            int littleEndianIndex = i;
            animationArray[littleEndianIndex]--;
            if (spotAnimFrameCycles[i] < -10) {
                int n2 = i;
                count -= 272917567;
                for (int j = n2; j < count * -1498051649; ++j) {
                    spotAnimIds[j] = spotAnimIds[j + 1];
                    queue[j] = queue[1 + j];
                    packedLocations[j] = packedLocations[j + 1];
                    spotAnimFrames[j] = spotAnimFrames[j + 1];
                    spotLoopCounts[j] = spotLoopCounts[j + 1];
                    spotAnimFrameCycles[j] = spotAnimFrameCycles[j + 1];
                    spotRanges[j] = spotRanges[j + 1];
                    playSpotAnimFlags[j] = playSpotAnimFlags[1 + j];
                }
                --i;
                continue;
            }
            SoundEffect rsAnimSprite = queue[i];
            if (rsAnimSprite == null) {
                int maxLifeCycle = Archive.getFileCount(Archives.soundEffects, spotAnimFrames[i], 747030577) - 1;
                SoundEffect worldEntity = (SoundEffect)null;
                rsAnimSprite = SoundEffect.load(Archives.soundEffects, spotAnimFrames[i], maxLifeCycle);
                if (rsAnimSprite == null) continue;
                spotAnimFrameCycles[i] += rsAnimSprite.calculateDelay();
                queue[i] = rsAnimSprite;
            }
            if (spotAnimFrameCycles[i] >= 0) continue;
            int brightness = 0;
            if (0 != packedLocations[i]) {
                int maxRange = Coordinate.toLocal(packedLocations[i] & 255, -751624576);
                int red = packedLocations[i] >> 16 & 255;
                int green = packedLocations[i] >> 8 & 255;
                int entityId = spotAnimIds[i];
                Vec3 world = FrameSetLoader.localToWorld(WorldViewStore.getEntryByKey(client.worldView, entityId, -698640727), Coordinate.toLocal(red, -751624576), Coordinate.toLocal(green, -751624576), -133071816);
                int worldX = Coordinate.toChunk((int)world.x, (byte)-68);
                int worldY = Coordinate.toChunk((int)world.z, (byte)-6);
                world.recycle((byte)22);
                Vec3 camera = WorldViewStore.createRenderInfoFor(client.worldView, 1085453485);
                int deltaX = Math.abs(Coordinate.toLocalCenter(worldX, 1313572284) - (int)camera.x);
                int deltaY = Math.abs(Coordinate.toLocalCenter(worldY, -82750328) - (int)camera.z);
                camera.recycle((byte)18);
                int deltaZ = Math.max(deltaX + deltaY - 128, 0);
                int minRange = Math.max(Coordinate.toLocal((spotRanges[i] & 31) - 1, -751624576), 0);
                boolean shouldPlaySpotAnim = WorldViewFilter.isAudible(client.worldView.getActiveView((byte)-49), client.worldView.getView(entityId, 690830504), playSpotAnimFlags[i], -1491145154);
                if (deltaZ >= maxRange || !shouldPlaySpotAnim) {
                    spotAnimFrameCycles[i] = -100;
                    continue;
                }
                int volume = minRange < maxRange ? (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644) * Math.min(Math.max((float)(maxRange - deltaZ) / (float)(maxRange - minRange), 0.0f), 1.0f)) : (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644));
                brightness = volume;
            } else {
                brightness = SocialManager.preferences.getSoundEffectVolumeInternal(-686950040);
            }
            if (brightness > 0) {
                SoundChannel rsSound = SoundChannel.create(rsAnimSprite.toRawSound(), 100, brightness);
                if (null != rsSound) {
                    rsSound.setLoopCount(spotLoopCounts[i] - 1);
                    SoundSystem.mixer.addChild(rsSound);
                }
            }
            spotAnimFrameCycles[i] = -100;
        }
        if (client.musicRestartPending && !MusicStatus.isPlaying((byte)19)) {
            if (SocialManager.preferences.getMusicVolumeInternal(630109127) != 0 && MusicConfig.isEnabled(-474405031)) {
                MusicPlayer.play(MusicTracks.current, SocialManager.preferences.getMusicVolumeInternal(-7770179), -111875304);
            }
            client.musicRestartPending = false;
        }
    }

    /**
     * Chooses a sound for interactionmode by the same weighted roll as playAnimationSoundB,
     * applies the same volume gates, and queues it plain or positioned in the same way.
     */
    public static void playAnimationSound(EntityList locationType, AnimationDefinition config, int interactionmode, int dx, int dy, boolean movedFlag) {
        if (SpotEffectQueue.count * -1498051649 >= 50) {
            return;
        }
        if (config.soundEffects == null || !config.soundEffects.containsKey(interactionmode)) {
            return;
        }
        ArrayList func = (ArrayList)config.soundEffects.get(interactionmode);
        if (func.isEmpty()) {
            return;
        }
        int name = 0;
        if (func.size() > 1) {
            // b runs from 1 to 100, and a candidate matches when its cumulative range [j, i)
            // contains b.
            int b = 1 + (int)(Math.random() * (double)100.0f);
            int i = 0;
            for (SpriteSheetLoader loc : (ArrayList<SpriteSheetLoader>)func) {
                int j = i;
                i += -1067312029 * loc.offsetY;
                if (j <= b) {
                    if (b < i) break;
                }
                ++name;
            }
            if (name >= func.size()) {
                return;
            }
        }
        SpriteSheetLoader loc = (SpriteSheetLoader)func.get(name);
        int psoundmode = -516765019 * loc.offsetX & 31;
        if ((psoundmode > 0) && (SocialManager.preferences.getAreaVolumeInternal(190214644) == 0) || (0 == psoundmode) && SocialManager.preferences.getSoundEffectVolumeInternal(1018990359) == 0) {
            return;
        }
        if (null == loc) {
            return;
        }
        // A zero product means no range: the sound is queued only when movedFlag is set, at
        // location 0, so it is played without distance falloff.
        if (-516765019 * loc.offsetX == 0) {
            if (!movedFlag) {
                return;
            }
            queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, 0, 0, 0, 605627007 * loc.offsetHeight, loc.offsetWidth * -1541962633, 0, config.mayaFlag);
            return;
        }
        int x = Coordinate.toChunk(dx - 64, (byte)-11);
        int y = dy - 64 >> 7;
        queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, x, y, loc.offsetX * -516765019, loc.offsetHeight * 605627007, -1541962633 * loc.offsetWidth, 0, config.mayaFlag);
    }

    /**
     * Queues a non-positional sound with no entity key (-1). maxDistance becomes the loop value
     * and volumeDelta the starting delay.
     */
    static void playSpotLocal(int soundId, int maxDistance, int volumeDelta) {
        if (SocialManager.preferences.getSoundEffectVolumeInternal(2099563143) == 0) {
            return;
        }
        // A zero loop value is rejected before anything is queued.
        if (maxDistance == 0) {
            return;
        }
        if (-1498051649 * count >= 50) {
            return;
        }

        queueSpotCopy(-1, soundId, 0, 0, 0, 0, maxDistance, volumeDelta, false);
    }

    /**
     * Appends one entry in the next free slot, clearing any loaded sound left there by an earlier
     * removal. Callers must first check that fewer than 50 entries are queued, because this method
     * writes without a bound check.
     */
    static void queueSpotCopy(int spotAnimation, int spotAnimid, int red, int green, int blue, int range, int elevation, int delay, boolean music) {
        SpotEffectQueue.spotAnimIds[SpotEffectQueue.count * -1498051649] = spotAnimation;
        queue[-1498051649 * count] = null;
        // Packs blue into the low byte, green into bits 8 to 15 and red into bits 16 to 23; the
        // update pass reads each back with a 255 mask, so each value must fit in 8 bits.
        SpotEffectQueue.packedLocations[-1498051649 * SpotEffectQueue.count] = blue + ((green << 8) + (red << 16));
        SpotEffectQueue.spotAnimFrames[-1498051649 * SpotEffectQueue.count] = spotAnimid;
        SpotEffectQueue.spotLoopCounts[-1498051649 * SpotEffectQueue.count] = elevation;
        SpotEffectQueue.spotAnimFrameCycles[-1498051649 * SpotEffectQueue.count] = delay;
        SpotEffectQueue.spotRanges[-1498051649 * SpotEffectQueue.count] = range;
        SpotEffectQueue.playSpotAnimFlags[SpotEffectQueue.count * -1498051649] = music;
        // The constant matches the one the update pass subtracts on removal.
        count += 272917567;
    }

    /**
     * An update pass over the queue that counts each delay down, removes entries past a threshold
     * by shifting, loads missing sounds, sends audible ones to the mixer and handles a pending
     * music restart, using its own constants for the bounds, thresholds and masks.
     */
    static void updateSpotsB() {
        for (int i = 0; i < -103172000 * count; ++i) {
            int[] animationArray = spotAnimFrameCycles;
            int littleEndianIndex = i;
            animationArray[littleEndianIndex]--;
            if (spotAnimFrameCycles[i] < -1039252631) {
                int n2 = i;
                count -= 272917567;
                for (int j = n2; j < -45719668 * count; ++j) {
                    spotAnimIds[j] = spotAnimIds[j + 1];
                    queue[j] = queue[1 + j];
                    packedLocations[j] = packedLocations[j + 1];
                    spotAnimFrames[j] = spotAnimFrames[j + 1];
                    spotLoopCounts[j] = spotLoopCounts[j + 1];
                    spotAnimFrameCycles[j] = spotAnimFrameCycles[j + 1];
                    spotRanges[j] = spotRanges[j + 1];
                    playSpotAnimFlags[j] = playSpotAnimFlags[1 + j];
                }
                --i;
                continue;
            }
            SoundEffect rsAnimSprite = queue[i];
            if (rsAnimSprite == null) {
                int maxLifeCycle = Archive.getFileCount(Archives.soundEffects, spotAnimFrames[i], -2146801846) - 1;
                SoundEffect worldEntity = (SoundEffect)null;
                rsAnimSprite = SoundEffect.load(Archives.soundEffects, spotAnimFrames[i], maxLifeCycle);
                if (rsAnimSprite == null) continue;
                spotAnimFrameCycles[i] += rsAnimSprite.calculateDelay();
                queue[i] = rsAnimSprite;
            }
            if (spotAnimFrameCycles[i] >= 0) continue;
            int brightness = 0;
            if (0 != packedLocations[i]) {
                int maxRange = Coordinate.toLocal(packedLocations[i] & 255, -751624576);
                int red = packedLocations[i] >> 16 & 0x2690f4c0;
                int green = packedLocations[i] >> 8 & 0x4c1a1b9e;
                int entityId = spotAnimIds[i];
                Vec3 world = FrameSetLoader.localToWorld(WorldViewStore.getEntryByKey(client.worldView, entityId, -227309829), Coordinate.toLocal(red, -751624576), Coordinate.toLocal(green, -751624576), 2090006399);
                int worldX = Coordinate.toChunk((int)world.x, (byte)-101);
                int worldY = Coordinate.toChunk((int)world.z, (byte)-6);
                world.recycle((byte)81);
                Vec3 camera = WorldViewStore.createRenderInfoFor(client.worldView, 2027306495);
                int deltaX = Math.abs(Coordinate.toLocalCenter(worldX, -922955386) - (int)camera.x);
                int deltaY = Math.abs(Coordinate.toLocalCenter(worldY, -420577985) - (int)camera.z);
                camera.recycle((byte)99);
                int deltaZ = Math.max(deltaX + deltaY - 128, 0);
                int minRange = Math.max(Coordinate.toLocal((spotRanges[i] & 0x13978bd8) - 1, -751624576), 0);
                boolean shouldPlaySpotAnim = WorldViewFilter.isAudible(client.worldView.getActiveView((byte)-102), client.worldView.getView(entityId, 1687553484), playSpotAnimFlags[i], -454075960);
                if (deltaZ >= maxRange || !shouldPlaySpotAnim) {
                    spotAnimFrameCycles[i] = -1188076588;
                    continue;
                }
                int volume = minRange < maxRange ? (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644) * Math.min(Math.max((float)(maxRange - deltaZ) / (float)(maxRange - minRange), 0.0f), 1.0f)) : (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644));
                brightness = volume;
            } else {
                brightness = SocialManager.preferences.getSoundEffectVolumeInternal(220533981);
            }
            if (brightness > 0) {
                SoundChannel rsSound = SoundChannel.create(rsAnimSprite.toRawSound(), 1507236335, brightness);
                if (null != rsSound) {
                    rsSound.setLoopCount(spotLoopCounts[i] - 1);
                    SoundSystem.mixer.addChild(rsSound);
                }
            }
            spotAnimFrameCycles[i] = -980866042;
        }
        if (client.musicRestartPending && !MusicStatus.isPlaying((byte)113)) {
            if (SocialManager.preferences.getMusicVolumeInternal(-733902799) != 0 && MusicConfig.isEnabled(-474405031)) {
                MusicPlayer.play(MusicTracks.current, SocialManager.preferences.getMusicVolumeInternal(-2084170457), 676795746);
            }
            client.musicRestartPending = false;
        }
    }

    /**
     * Update pass with the same steps and constants as updateSpots.
     */
    static void updateSpotsC() {
        for (int i = 0; i < count * -1498051649; ++i) {
            int[] animationArray = spotAnimFrameCycles;
            int littleEndianIndex = i;
            animationArray[littleEndianIndex]--;
            if (spotAnimFrameCycles[i] < -10) {
                int n2 = i;
                count -= 272917567;
                for (int j = n2; j < count * -1498051649; ++j) {
                    spotAnimIds[j] = spotAnimIds[j + 1];
                    queue[j] = queue[1 + j];
                    packedLocations[j] = packedLocations[j + 1];
                    spotAnimFrames[j] = spotAnimFrames[j + 1];
                    spotLoopCounts[j] = spotLoopCounts[j + 1];
                    spotAnimFrameCycles[j] = spotAnimFrameCycles[j + 1];
                    spotRanges[j] = spotRanges[j + 1];
                    playSpotAnimFlags[j] = playSpotAnimFlags[1 + j];
                }
                --i;
                continue;
            }
            SoundEffect rsAnimSprite = queue[i];
            if (rsAnimSprite == null) {
                int maxLifeCycle = Archive.getFileCount(Archives.soundEffects, spotAnimFrames[i], -113948680) - 1;
                SoundEffect worldEntity = (SoundEffect)null;
                rsAnimSprite = SoundEffect.load(Archives.soundEffects, spotAnimFrames[i], maxLifeCycle);
                if (rsAnimSprite == null) continue;
                spotAnimFrameCycles[i] += rsAnimSprite.calculateDelay();
                queue[i] = rsAnimSprite;
            }
            if (spotAnimFrameCycles[i] >= 0) continue;
            int brightness = 0;
            if (0 != packedLocations[i]) {
                int maxRange = Coordinate.toLocal(packedLocations[i] & 255, -751624576);
                int red = packedLocations[i] >> 16 & 255;
                int green = packedLocations[i] >> 8 & 255;
                int entityId = spotAnimIds[i];
                Vec3 world = FrameSetLoader.localToWorld(WorldViewStore.getEntryByKey(client.worldView, entityId, -2099647376), Coordinate.toLocal(red, -751624576), Coordinate.toLocal(green, -751624576), 425474862);
                int worldX = Coordinate.toChunk((int)world.x, (byte)-9);
                int worldY = Coordinate.toChunk((int)world.z, (byte)-87);
                world.recycle((byte)55);
                Vec3 camera = WorldViewStore.createRenderInfoFor(client.worldView, 1614038752);
                int deltaX = Math.abs(Coordinate.toLocalCenter(worldX, -2122638540) - (int)camera.x);
                int deltaY = Math.abs(Coordinate.toLocalCenter(worldY, 947091510) - (int)camera.z);
                camera.recycle((byte)49);
                int deltaZ = Math.max(deltaX + deltaY - 128, 0);
                // The inner radius comes from the low five bits of the range value minus one, and
                // it is never allowed to go negative.
                int minRange = Math.max(Coordinate.toLocal((spotRanges[i] & 31) - 1, -751624576), 0);
                boolean shouldPlaySpotAnim = WorldViewFilter.isAudible(client.worldView.getActiveView((byte)-2), client.worldView.getView(entityId, 1878342283), playSpotAnimFlags[i], -1208115982);
                if (deltaZ >= maxRange || !shouldPlaySpotAnim) {
                    spotAnimFrameCycles[i] = -100;
                    continue;
                }
                int volume = minRange < maxRange ? (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644) * Math.min(Math.max((float)(maxRange - deltaZ) / (float)(maxRange - minRange), 0.0f), 1.0f)) : (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644));
                brightness = volume;
            } else {
                brightness = SocialManager.preferences.getSoundEffectVolumeInternal(858703400);
            }
            if (brightness > 0) {
                SoundChannel rsSound = SoundChannel.create(rsAnimSprite.toRawSound(), 100, brightness);
                if (null != rsSound) {
                    rsSound.setLoopCount(spotLoopCounts[i] - 1);
                    SoundSystem.mixer.addChild(rsSound);
                }
            }
            spotAnimFrameCycles[i] = -100;
        }
        if (client.musicRestartPending && !MusicStatus.isPlaying((byte)84)) {
            if (SocialManager.preferences.getMusicVolumeInternal(-296577293) != 0 && MusicConfig.isEnabled(-474405031)) {
                MusicPlayer.play(MusicTracks.current, SocialManager.preferences.getMusicVolumeInternal(440108268), 321684413);
            }
            client.musicRestartPending = false;
        }
    }

    /**
     * Weighted choice and queueing of an animation sound, built like playAnimationSound but with
     * its own constants for the capacity check, mode mask, position offsets and loop value.
     */
    public static void playAnimationSoundAlt(EntityList locationType, AnimationDefinition config, int interactionmode, int dx, int dy, boolean movedFlag) {
        if (SpotEffectQueue.count * -1573346589 >= 50) {
            return;
        }
        if (config.soundEffects == null || !config.soundEffects.containsKey(interactionmode)) {
            return;
        }
        ArrayList func = (ArrayList)config.soundEffects.get(interactionmode);
        if (func.isEmpty()) {
            return;
        }
        int name = 0;
        if (func.size() > 1) {
            int b = 1 + (int)(Math.random() * (double)100.0f);
            int i = 0;
            for (SpriteSheetLoader loc : (ArrayList<SpriteSheetLoader>)func) {
                int j = i;
                i += -1067312029 * loc.offsetY;
                if (j <= b) {
                    if (b < i) break;
                }
                ++name;
            }
            if (name >= func.size()) {
                return;
            }
        }
        SpriteSheetLoader loc = (SpriteSheetLoader)func.get(name);
        int psoundmode = 2033653288 * loc.offsetX & 0xC76CF526;
        if (((psoundmode > 0) && (SocialManager.preferences.getAreaVolumeInternal(190214644) == 0)) || ((0 == psoundmode) && (SocialManager.preferences.getSoundEffectVolumeInternal(1307702645) == 0))) {
            return;
        }
        if (null == loc) {
            return;
        }
        if (-516765019 * loc.offsetX == 0) {
            if (!movedFlag) {
                return;
            }

            queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, 0, 0, 0, 605627007 * loc.offsetHeight, loc.offsetWidth * -1541962633, 0, config.mayaFlag);
            return;
        }

        int x = Coordinate.toChunk(dx - 1236568801, (byte) -15);
        int y = dy - 1639404248 >> 7;

        queueSpotCopy(locationType.id * 1326880253, 684312437 * loc.index, x, y, loc.offsetX * -516765019, loc.offsetHeight * 605627007, 775710246 * loc.offsetWidth, 0, config.mayaFlag);
    }

    /**
     * Update pass with the same steps and constants as updateSpots.
     */
    static void updateSpotsD() {
        for (int i = 0; i < count * -1498051649; ++i) {
            int[] animationArray = spotAnimFrameCycles;
            int littleEndianIndex = i;
            animationArray[littleEndianIndex]--;
            if (spotAnimFrameCycles[i] < -10) {
                int n2 = i;
                count -= 272917567;
                for (int j = n2; j < count * -1498051649; ++j) {
                    spotAnimIds[j] = spotAnimIds[j + 1];
                    queue[j] = queue[1 + j];
                    packedLocations[j] = packedLocations[j + 1];
                    spotAnimFrames[j] = spotAnimFrames[j + 1];
                    spotLoopCounts[j] = spotLoopCounts[j + 1];
                    spotAnimFrameCycles[j] = spotAnimFrameCycles[j + 1];
                    spotRanges[j] = spotRanges[j + 1];
                    playSpotAnimFlags[j] = playSpotAnimFlags[1 + j];
                }
                --i;
                continue;
            }
            SoundEffect rsAnimSprite = queue[i];
            if (rsAnimSprite == null) {
                int maxLifeCycle = Archive.getFileCount(Archives.soundEffects, spotAnimFrames[i], -1120467535) - 1;
                SoundEffect worldEntity = (SoundEffect)null;
                rsAnimSprite = SoundEffect.load(Archives.soundEffects, spotAnimFrames[i], maxLifeCycle);
                if (rsAnimSprite == null) continue;
                spotAnimFrameCycles[i] += rsAnimSprite.calculateDelay();
                queue[i] = rsAnimSprite;
            }
            if (spotAnimFrameCycles[i] >= 0) continue;
            int brightness = 0;
            if (0 != packedLocations[i]) {
                int maxRange = Coordinate.toLocal(packedLocations[i] & 255, -751624576);
                int red = packedLocations[i] >> 16 & 255;
                int green = packedLocations[i] >> 8 & 255;
                int entityId = spotAnimIds[i];
                Vec3 world = FrameSetLoader.localToWorld(WorldViewStore.getEntryByKey(client.worldView, entityId, -1309278573), Coordinate.toLocal(red, -751624576), Coordinate.toLocal(green, -751624576), 1048372031);
                int worldX = Coordinate.toChunk((int)world.x, (byte)-103);
                int worldY = Coordinate.toChunk((int)world.z, (byte)-50);
                world.recycle((byte)85);
                Vec3 camera = WorldViewStore.createRenderInfoFor(client.worldView, 1957288714);
                int deltaX = Math.abs(Coordinate.toLocalCenter(worldX, 1156323659) - (int)camera.x);
                int deltaY = Math.abs(Coordinate.toLocalCenter(worldY, 307077665) - (int)camera.z);
                camera.recycle((byte)98);
                int deltaZ = Math.max(deltaX + deltaY - 128, 0);
                int minRange = Math.max(Coordinate.toLocal((spotRanges[i] & 31) - 1, -751624576), 0);
                boolean shouldPlaySpotAnim = WorldViewFilter.isAudible(client.worldView.getActiveView((byte)-88), client.worldView.getView(entityId, 1723080553), playSpotAnimFlags[i], -465076835);
                if (deltaZ >= maxRange || !shouldPlaySpotAnim) {
                    spotAnimFrameCycles[i] = -100;
                    continue;
                }
                // The falloff is linear between minRange and maxRange, clamped to the range 0 to
                // 1, and is only computed when minRange is below maxRange.
                int volume = minRange < maxRange ? (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644) * Math.min(Math.max((float)(maxRange - deltaZ) / (float)(maxRange - minRange), 0.0f), 1.0f)) : (int)((float)SocialManager.preferences.getAreaVolumeInternal(190214644));
                brightness = volume;
            } else {
                brightness = SocialManager.preferences.getSoundEffectVolumeInternal(1641945485);
            }
            if (brightness > 0) {
                SoundChannel rsSound = SoundChannel.create(rsAnimSprite.toRawSound(), 100, brightness);
                if (null != rsSound) {
                    rsSound.setLoopCount(spotLoopCounts[i] - 1);
                    SoundSystem.mixer.addChild(rsSound);
                }
            }
            spotAnimFrameCycles[i] = -100;
        }
        if (client.musicRestartPending && !MusicStatus.isPlaying((byte)97)) {
            if (SocialManager.preferences.getMusicVolumeInternal(-2037643910) != 0 && MusicConfig.isEnabled(-474405031)) {
                MusicPlayer.play(MusicTracks.current, SocialManager.preferences.getMusicVolumeInternal(-1963812795), 360326991);
            }
            client.musicRestartPending = false;
        }
    }

    /**
     * Queues a positioned sound keyed to the current world's id, but only when the area volume is
     * non-zero, the loop value in elevation is positive and the queue has room.
     */
    static void playGlobalSpot(int spotAnimation, int spotAnimId, int red, int green, int blue, int range, int elevation, int speed) {
        if (SocialManager.preferences.getAreaVolumeInternal(190214644) == 0) {
            return;
        }
        if (elevation <= 0) {
            return;
        }
        if (-1498051649 * count >= 50) {
            return;
        }

        // The sound is queued with its music flag false, and speed becomes the starting delay.
        queueSpotCopy(GameContext.currentWorld.id * 1326880253, spotAnimId, red, green, blue, range, elevation, speed, false);
    }

    /**
     * Same gates and queueing as playGlobalSpot.
     */
    static void playGlobalSpotCopy(int spotAnimation, int spotAnimId, int red, int green, int blue, int range, int elevation, int speed) {
        if (SocialManager.preferences.getAreaVolumeInternal(190214644) == 0) {
            return;
        }
        if (elevation <= 0) {
            return;
        }
        if (-1498051649 * count >= 50) {
            return;
        }

        queueSpotCopy(GameContext.currentWorld.id * 1326880253, spotAnimId, red, green, blue, range, elevation, speed, false);
    }

    /**
     * Returns the cached LandscapeHeights for id, or loads and decodes it from file 0 of that id.
     * When dummy is 31059784 or more, the cache-hit and missing-file paths throw
     * IllegalStateException.
     */
    static LandscapeHeights getDefinition(int id, int dummy) {
        try {
            LandscapeHeights spotAnimationType = (LandscapeHeights)LandscapeHeights.definitionCache.get(id);
            if (spotAnimationType != null) {
                if (dummy >= 31059784) {
                    throw new IllegalStateException();
                }
                return spotAnimationType;
            }
            // The file is fetched only on a cache miss.
            byte[] ourMaxXs = Globals.gameEngine.takeFile(id, 0, -972283148);
            // A missing file returns null without caching anything, so the next call tries to
            // fetch it again.
            if (null == ourMaxXs) {
                if (dummy >= 31059784) {
                    throw new IllegalStateException();
                }
                return null;
            }
            spotAnimationType = LandscapeHeights.decode(ourMaxXs);
            // Caches the decoded definition under id, so later calls return the same object.
            LandscapeHeights.definitionCache.put(spotAnimationType, id);
            return spotAnimationType;
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, new StringBuilder().append("cj.al(").append(')').toString());
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    SpotEffectQueue() throws Throwable {
        throw new Error();
    }

    static {
        // Every array has 50 slots, the same as maxQueued, the queue array and the capacity check
        // made before queueing.
        spotRanges = new int[50];
        spotAnimIds = new int[50];
        packedLocations = new int[50];
        spotAnimFrameCycles = new int[50];
        spotLoopCounts = new int[50];
        spotAnimFrames = new int[50];
        playSpotAnimFlags = new boolean[50];
    }
}
