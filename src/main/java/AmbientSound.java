/*
 * Plays an object's ambient sound, scaling its volume by how far the listener is from the object's
 * footprint rectangle. Each update call (play and its three near copies) finds the distance from
 * the listener to that rectangle and turns it into a target volume. It then fades a looping
 * primary channel and an occasional one-shot background channel toward that target. Each channel
 * carries its own fade state (start volume, start time, target, duration, curve): the
 * setPrimaryTarget and updateSecondaryVolume family writes it and the advance family applies it,
 * so a target must be set before it is advanced. When refresh sees the sound id change it sets
 * active, and later updates fade both channels to zero and release them before normal playback
 * resumes. Most int fields are stored multiplied by a constant and every read multiplies by a
 * fixed constant, so a new read of a field must use the same constant as the existing reads.
 */
import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

/**
 * Instances live in per-world-view node lists that the static loops near the end walk. CacheNode
 * supplies the unlink used to drop a sound once it has faded to silence.
 */
public final class AmbientSound extends CacheNode implements AmbientSoundEffect
{
	/**
	 * Shared by every instance: releaseSelf and unregister call release on it, and unregisterSelf
	 * calls remove.
	 */
	static final SoundRegistry registry = new SoundRegistry();

	/**
	 * The world-view key: play uses it to find the world entity and the scene region, and the
	 * LocalPoint getters use it to tag points.
	 */
	final int locationId;
	final int plane;
	final int minX;
	final int minY;
	final int maxX;
	final int maxY;
	/**
	 * Holds the object definition only when it has transforms; refresh and the refreshAll loops
	 * act only on sounds where this is non-null.
	 */
	final ObjectDefinition definition;
	/**
	 * Same value as the fade duration the update methods use when the listener is out of range.
	 */
	final int defaultRange = 150;
	/**
	 * Curve for the fixed 150-duration fade to zero when the listener is out of range or the area
	 * volume is zero.
	 */
	final FadeCurve fallbackShape;
	/**
	 * Read through 830634565; -1 means no looping primary sound, and only values of 0 or more
	 * start one.
	 */
	int soundId;
	/**
	 * Outer audible range in local units (range shifted left by 7); the volume factor is computed
	 * against it.
	 */
	int volumeMax;
	/**
	 * Inner range in local units, clamped at zero; when it is not below volumeMax the volume
	 * factor is fixed at 1.0.
	 */
	int volumeMin;
	/**
	 * Lower bound of the random wait before the next background sound; counted down by the
	 * cycleCount passed to the update methods.
	 */
	int delayMin;
	int delayMax;
	/**
	 * Candidate ids for one-shot background sounds; null means none are ever started.
	 */
	int[] backgroundIds;
	/**
	 * Counts down by cycleCount on each in-range update while no background sound plays; a new one
	 * may start once it reaches zero or below.
	 */
	int delayRemaining;
	SoundChannel primarySound;
	SoundChannel secondarySound;
	/**
	 * Falloff curve passed to Easing.apply when distance is turned into a volume factor.
	 */
	FadeCurve curve;
	/**
	 * Curve used whenever a channel fades down (soundRadius holds the matching duration).
	 */
	FadeCurve center;
	/**
	 * Duration for fades up, paired with the curve in gradient.
	 */
	int fadeTicks;
	FadeCurve gradient;
	/**
	 * Duration for fades down, paired with the curve in center.
	 */
	int soundRadius;
	/**
	 * Set by refresh when the sound id changes. While set, the update methods only fade out, and
	 * they clear it once both channels are silent and released.
	 */
	boolean active;

	/**
	 * Builds the rectangle from the tile origin and the definition's size, swapping width and
	 * length when area is 1 or 3. Example: minX 10 and sizeX 2 with area 0 give x bounds 1280 and
	 * 1536 after the shift by 7.
	 */
	AmbientSound(int locationId, int plane, int minX, int minY, int area, ObjectDefinition def)
	{
		this.fallbackShape = FadeCurve.DEFAULT;
		this.locationId = locationId * -590332901;
		this.plane = plane * 29909887;
		this.minX = (minX << 7) * -1217648765;
		this.minY = (minY << 7) * 1100890149;
		int maxX = minX + (def.sizeX * 976061623);
		int maxY = minY + (def.sizeY * 142094165);
		// Rotated placements (area 1 or 3) swap the footprint, so a 2 by 3 object covers 3 by 2
		// tiles.
		if (area == 1 || area == 3)
		{
			maxX = minX + (def.sizeY * 142094165);
			maxY = minY + (def.sizeX * 976061623);
		}

		this.maxX = (maxX << 7) * 700816677;
		this.maxY = (maxY << 7) * -328795325;
		this.soundId = def.ambientSoundId * 1439603373 * -346650483;
		this.volumeMax = (def.ambientSoundRange * -1670246677 << 7) * -1783389701;
		// An inner range of 0 gives (0 - 1) << 7 = -128, which Math.max clamps to 0; an inner
		// range of 3 gives 256.
		this.volumeMin = Math.max((def.ambientSoundInnerRange * -385839769) - 1 << 7, 0) * -660944839;
		this.delayMin = def.ambientSoundDelayMin * -572033727 * 27419109;
		this.delayMax = def.ambientSoundDelayMax * -329750153 * -765915171;
		this.backgroundIds = def.ambientSoundIds;

		if (def.transforms != null)
		{
			this.definition = def;
		}
		else
		{
			this.definition = null;
		}

		// The first background sound waits a random delay in [delayMin, delayMax). Example:
		// delayMin 100 and delayMax 300 give 100 to 299, because Math.random is below 1 and the
		// cast truncates.
		if (backgroundIds != null)
		{
			int delayWindow = (delayMax * 1939783797) - delayMin * 1658057709;
			delayRemaining = (delayMin * 1658057709 + (int)(Math.random() * delayWindow)) * -465461725;
		}

		this.curve = def.ambientSoundFalloff;
		this.gradient = def.ambientSoundFadeInCurve;
		this.fadeTicks = def.ambientSoundFadeInDuration * -29123451 * -451332717;
		this.center = def.ambientSoundFadeOutCurve;
		this.soundRadius = def.ambientSoundFadeOutDuration * -1938663823 * -588641149;
	}

	/**
	 * Rethrows failures through SolverMode.decorateException tagged with this method; removeLinks
	 * calls the superclass unlink without this wrapping.
	 */
	@Override
	public void unlinkSelf()
	{
		try
		{
			super.unlinkSelf();
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.cp(").append(')').toString());
		}
	}

	/**
	 * Detaches the primary channel from the mixer at once, with no fade.
	 */
	public void stopPrimaryNow()
	{
		releasePrimary(this, -1812537149);
	}

	/**
	 * Detaches the background channel at once; passing 0 skips stopSecondary's early return.
	 */
	public void stopSecondaryNow()
	{
		stopSecondary((byte) 0);
	}

	void releaseSelf()
	{
		registry.release(this);
	}

	/**
	 * Detaches and forgets the primary channel; does nothing when none is playing, so repeated
	 * calls are harmless.
	 */
	void releasePrimaryDirect()
	{
		if (null != primarySound)
		{
			SoundSystem.mixer.detachChild(primarySound);
			primarySound = null;
		}
	}

	void releaseSecondaryDirect()
	{
		if (null != secondarySound)
		{
			SoundSystem.mixer.detachChild(secondarySound);
			secondarySound = null;
		}
	}

	void clearSecondary()
	{
		if (null != secondarySound)
		{
			SoundSystem.mixer.detachChild(secondarySound);
			secondarySound = null;
		}
	}

	void stopSecondary(byte check)
	{
		try
		{
			if (null != secondarySound)
			{
				if (check != 0)
				{
					return;
				}

				SoundSystem.mixer.detachChild(secondarySound);
				secondarySound = null;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ak(").append(')').toString());
		}
	}

	/**
	 * Moves the primary volume one step along its current fade. elapsed is now minus
	 * fadeStartTime, and Easing.apply gives a factor e from elapsed, duration and curve. Rising:
	 * start + (target - start) * e, e.g. 0 + 200 * 0.25 = 50. Falling: target + (start - target) *
	 * (1 - e), e.g. 0 + 200 * 0.75 = 150. The volume is written only when it changes.
	 */
	void updatePrimaryVolume()
	{
		if (null != primarySound)
		{
			int currentPrimaryVolume = primarySound.getVolume();
			long primarySoundStartTime = Scheduler.currentTimeMillis(546495309) - primarySound.fadeStartTime;
			int n_primarySoundTargetVolume = primarySound.fadeStartVolume;
			int n_currentPrimaryVolume = primarySound.fadeTargetVolume;
			FadeCurve n_fadeAlgorithm = primarySound.fadeCurve;
			int n_fadeInMilliseconds = primarySound.fadeDuration;
			int n_result = currentPrimaryVolume == n_currentPrimaryVolume ? currentPrimaryVolume : (currentPrimaryVolume > n_currentPrimaryVolume ? (int) ((n_primarySoundTargetVolume - n_currentPrimaryVolume) * (1.0 - Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -846619736))) + n_currentPrimaryVolume : n_primarySoundTargetVolume + (int) ((n_currentPrimaryVolume - n_primarySoundTargetVolume) * Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 1761730672)));
			if (n_result != currentPrimaryVolume)
			{
				primarySound.setVolume(n_result);
			}
		}
	}

	/**
	 * Same fade step as updatePrimaryVolume.
	 */
	void fadePrimary()
	{
		if (null != primarySound)
		{
			int currentPrimaryVolume = primarySound.getVolume();
			long primarySoundStartTime = Scheduler.currentTimeMillis(-251447144) - primarySound.fadeStartTime;
			int n_primarySoundTargetVolume = primarySound.fadeStartVolume;
			int n_currentPrimaryVolume = primarySound.fadeTargetVolume;
			FadeCurve n_fadeAlgorithm = primarySound.fadeCurve;
			int n_fadeInMilliseconds = primarySound.fadeDuration;
			int n_result = currentPrimaryVolume == n_currentPrimaryVolume ? currentPrimaryVolume : (currentPrimaryVolume > n_currentPrimaryVolume ? (int) ((n_primarySoundTargetVolume - n_currentPrimaryVolume) * (1.0 - Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -1073268233))) + n_currentPrimaryVolume : n_primarySoundTargetVolume + (int) ((n_currentPrimaryVolume - n_primarySoundTargetVolume) * Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 444244086)));
			if (n_result != currentPrimaryVolume)
			{
				primarySound.setVolume(n_result);
			}
		}
	}

	/**
	 * Same fade step as updatePrimaryVolume.
	 */
	void stepPrimaryFade()
	{
		if (null != primarySound)
		{
			int currentPrimaryVolume = primarySound.getVolume();
			long primarySoundStartTime = Scheduler.currentTimeMillis(-777663557) - primarySound.fadeStartTime;
			int n_primarySoundTargetVolume = primarySound.fadeStartVolume;
			int n_currentPrimaryVolume = primarySound.fadeTargetVolume;
			FadeCurve n_fadeAlgorithm = primarySound.fadeCurve;
			int n_fadeInMilliseconds = primarySound.fadeDuration;
			int n_result = currentPrimaryVolume == n_currentPrimaryVolume ? currentPrimaryVolume : (currentPrimaryVolume > n_currentPrimaryVolume ? (int) ((n_primarySoundTargetVolume - n_currentPrimaryVolume) * (1.0 - Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -1963504812))) + n_currentPrimaryVolume : n_primarySoundTargetVolume + (int) ((n_currentPrimaryVolume - n_primarySoundTargetVolume) * Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 970346228)));
			if (n_result != currentPrimaryVolume)
			{
				primarySound.setVolume(n_result);
			}
		}
	}

	/**
	 * The fade step the update methods actually call for the primary channel. Every caller in this
	 * class passes a bias below 4, so the IllegalStateException and early-return guards never
	 * fire.
	 */
	void advancePrimary(byte bias)
	{
		try
		{
			if (null != primarySound)
			{
				if (bias >= 4)
				{
					throw new IllegalStateException();
				}

				int currentPrimaryVolume = primarySound.getVolume();
				long primarySoundStartTime = Scheduler.currentTimeMillis(460660038) - primarySound.fadeStartTime;
				int n_primarySoundTargetVolume = primarySound.fadeStartVolume;
				int n_currentPrimaryVolume = primarySound.fadeTargetVolume;
				FadeCurve n_fadeAlgorithm = primarySound.fadeCurve;
				int n_fadeInMilliseconds = primarySound.fadeDuration;
				int n_result;
				if (currentPrimaryVolume == n_currentPrimaryVolume)
				{
					if (bias >= 4)
					{
						throw new IllegalStateException();
					}

					n_result = currentPrimaryVolume;
				}
				else if (currentPrimaryVolume > n_currentPrimaryVolume)
				{
					if (bias >= 4)
					{
						return;
					}

					n_result = (int) ((n_primarySoundTargetVolume - n_currentPrimaryVolume) * (1.0 - Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -1350877263))) + n_currentPrimaryVolume;
				}
				else
				{
					n_result = n_primarySoundTargetVolume + (int) ((n_currentPrimaryVolume - n_primarySoundTargetVolume) * Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 2077901728));
				}

				if (n_result != currentPrimaryVolume)
				{
					if (bias >= 4)
					{
						throw new IllegalStateException();
					}

					primarySound.setVolume(n_result);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.as(").append(')').toString());
		}
	}

	/**
	 * Same fade step for the background channel. It also drops the reference once the channel
	 * reports inactive, which lets the timer in play start the next one-shot.
	 */
	void updateSecondaryFade()
	{
		if (secondarySound != null)
		{
			int currentSecondaryVolume = secondarySound.getVolume();
			long secondarySoundStartTime = Scheduler.currentTimeMillis(-1816590667) - secondarySound.fadeStartTime;
			int n_secondarySoundTargetVolume = secondarySound.fadeStartVolume;
			int n_currentSecondaryVolume = secondarySound.fadeTargetVolume;
			FadeCurve n_fadeAlgorithm = secondarySound.fadeCurve;
			int n_fadeInMilliseconds = secondarySound.fadeDuration;
			int n_result = currentSecondaryVolume == n_currentSecondaryVolume ? currentSecondaryVolume : (currentSecondaryVolume > n_currentSecondaryVolume ? (int) ((n_secondarySoundTargetVolume - n_currentSecondaryVolume) * (1.0 - Easing.apply(secondarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 1286857634))) + n_currentSecondaryVolume : n_secondarySoundTargetVolume + (int) ((n_currentSecondaryVolume - n_secondarySoundTargetVolume) * Easing.apply(secondarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -815606080)));
			if (currentSecondaryVolume != n_result)
			{
				secondarySound.setVolume(n_result);
			}

			// Background channels are started with loop count 0, so inactive here means the
			// one-shot has ended.
			if (!secondarySound.isActive())
			{
				secondarySound = null;
			}
		}
	}

	/**
	 * The background fade step used by the update methods. Every caller in this class passes a
	 * bias below 1441878331, so the guard branches never run.
	 */
	void advanceSecondary(int bias)
	{
		try
		{
			if (secondarySound != null)
			{
				int currentSecondaryVolume = secondarySound.getVolume();
				long secondarySoundStartTime = Scheduler.currentTimeMillis(-373891247) - secondarySound.fadeStartTime;
				int n_secondarySoundTargetVolume = secondarySound.fadeStartVolume;
				int n_currentSecondaryVolume = secondarySound.fadeTargetVolume;
				FadeCurve n_fadeAlgorithm = secondarySound.fadeCurve;
				int n_fadeInMilliseconds = secondarySound.fadeDuration;
				int n_result;
				if (currentSecondaryVolume == n_currentSecondaryVolume)
				{
					if (bias >= 1441878331)
					{
						return;
					}

					n_result = currentSecondaryVolume;
				}
				else if (currentSecondaryVolume > n_currentSecondaryVolume)
				{
					if (bias >= 1441878331)
					{
						return;
					}

					n_result = (int) ((n_secondarySoundTargetVolume - n_currentSecondaryVolume) * (1.0 - Easing.apply(secondarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 663803539))) + n_currentSecondaryVolume;
				}
				else
				{
					n_result = n_secondarySoundTargetVolume + (int) ((n_currentSecondaryVolume - n_secondarySoundTargetVolume) * Easing.apply(secondarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 1764609980));
				}

				if (currentSecondaryVolume != n_result)
				{
					if (bias >= 1441878331)
					{
						return;
					}

					secondarySound.setVolume(n_result);
				}

				if (!secondarySound.isActive())
				{
					if (bias >= 1441878331)
					{
						throw new IllegalStateException();
					}

					secondarySound = null;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ah(").append(')').toString());
		}
	}

	/**
	 * Scales n by ratio / range, capped at n. Example: n 200, ratio 3 and range 4 give 150; any
	 * ratio of 4 or more returns 200.
	 */
	static int scaleByRatio(int n, int ratio, int range)
	{
		return ratio >= range ? n : (int) (((float) ratio / (float) range) * (float) n);
	}

	static int scaleByRatioAlt(int n, int ratio, int range)
	{
		return ratio >= range ? n : (int) (((float) ratio / (float) range) * (float) n);
	}

	/**
	 * One update for this sound, given the listener, its plane, local x and y, and the cycles
	 * elapsed. The check argument only triggers an IllegalStateException or an early return at
	 * 1123335267, a value that none of the static loops pass.
	 */
	void play(WorldEntityActor player, int plane, int localX, int localY, int cycleCount, int check)
	{
		try
		{
			// The area volume preference is both the loudest output and the switch: zero skips
			// distance work and fades everything out.
			int ap_maxVolumeAt = SocialManager.preferences.getAreaVolumeInternal(190214644);
			// A pending sound change fades both channels down over soundRadius and, once both
			// reach zero, releases them and clears active. The new sound then starts on a later
			// call.
			if (active)
			{
				if (check == 1123335267)
				{
					throw new IllegalStateException();
				}

				// Target 0 with the fade-out duration and curve; calling this every update keeps
				// the running fade, because the setter returns early when the target is unchanged.
				setPrimaryTargetStatic(this, 0, 1662493227 * soundRadius, center, 1670259811);
				updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -1275406053);
				advancePrimary((byte) 2);
				advanceSecondary(200550697);
				int primarySoundVolume;
				if (primarySound != null)
				{
					if (check == 1123335267)
					{
						throw new IllegalStateException();
					}

					primarySoundVolume = primarySound.getVolume();
				}
				else
				{
					primarySoundVolume = 0;
				}

				// A missing channel counts as volume 0, so a sound with only one channel can still
				// finish its change.
				if (0 == primarySoundVolume)
				{
					if (check == 1123335267)
					{
						return;
					}

					int currentSecondarySoundVolume;
					if (null != secondarySound)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						currentSecondarySoundVolume = secondarySound.getVolume();
					}
					else
					{
						currentSecondarySoundVolume = 0;
					}

					if (0 == currentSecondarySoundVolume)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						releasePrimary(this, -1639661723);
						stopSecondary((byte) 0);
						active = false;
					}
				}
				return;
			}

			// With no looping id and no background list nothing can play, so it returns without
			// touching the channels.
			if (soundId * 830634565 == -1)
			{
				if (check == 1123335267)
				{
					throw new IllegalStateException();
				}

				if (null == backgroundIds)
				{
					if (check == 1123335267)
					{
						throw new IllegalStateException();
					}

					return;
				}
			}

			// The world entity keyed by this sound's world view, compared with the listener to
			// decide whether the plane check applies.
			WorldEntityActor currentPlayer = client.worldView.getWorldEntity(-1345896941 * locationId, 1322248471);
			if (0 != ap_maxVolumeAt)
			{
				if (check == 1123335267)
				{
					throw new IllegalStateException();
				}

				int soundPlane = 1554734207 * this.plane;
				boolean playerInRange;
				// In range when the listener is that entity and on the sound's plane. Otherwise,
				// when the view has no entity, the listener's host plane must equal the plane
				// argument and its home plane must equal the sound's plane. Any other case,
				// including a null listener, counts as out of range.
				if (player == currentPlayer)
				{
					if (check == 1123335267)
					{
						throw new IllegalStateException();
					}

					if (plane == soundPlane)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						playerInRange = true;
					}
					else
					{
						playerInRange = false;
					}
				}
				else if (player != null)
				{
					if (check == 1123335267)
					{
						throw new IllegalStateException();
					}

					if (currentPlayer == null)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						if (player.host.getPlane(-161941256) == plane)
						{
							if (check == 1123335267)
							{
								throw new IllegalStateException();
							}

							if (player.getHomePlane(-1261334993) == soundPlane)
							{
								if (check == 1123335267)
								{
									throw new IllegalStateException();
								}

								playerInRange = true;
							}
							else
							{
								playerInRange = false;
							}
						}
						else
						{
							playerInRange = false;
						}
					}
					else
					{
						playerInRange = false;
					}
				}
				else
				{
					playerInRange = false;
				}

				if (playerInRange)
				{
					if (check == 1123335267)
					{
						throw new IllegalStateException();
					}

					// Applies the fades already under way before new targets are chosen.
					advancePrimary((byte) -107);
					advanceSecondary(-1821865496);

					// Converts both corners into scene coordinates in this sound's region, so they
					// compare directly with localX and localY.
					EntityList region = WorldViewStore.getEntryByKey(client.worldView, -1345896941 * locationId, -1647896065);
					Vec3 nw = SceneMath.toScenePoint(region, 1301913387 * minX, 1338235821 * minY, 958291549);
					Vec3 se = SceneMath.toScenePoint(region, -1117571411 * maxX, 1004005739 * maxY, -58119407);

					int nwX = (int)nw.x;
					int nwY = (int)nw.y;
					int seX = (int)se.x;
					int seY = (int)se.y;

					// The vectors go back to their pool only after their coordinates have been
					// copied to ints.
					nw.recycle((byte) 85);
					se.recycle((byte) 27);
					// distance from the point to the sound's rectangle, per axis
					int distance = 0;
					// Each axis adds its gap outside the rectangle and zero inside, so the total
					// is a sum of axis gaps. Example: nw (1000, 2000), se (1256, 2256) and point
					// (900, 2300) give 100 + 44 = 144.
					if (localX < nwX)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						distance += (nwX - localX);
					}
					else if (localX > seX)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						distance += localX - seX;
					}

					if (localY < nwY)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						distance += nwY - localY;
					}
					else if (localY > seY)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						distance += localY - seY;
					}

					// Removes 64 units of slack and floors at zero, so 144 becomes 80 and anything
					// within 64 of the edge is treated as inside.
					distance = Math.max(distance - 64, 0);
					double n_maxVolume;
					// The factor comes from how far the point is inside the outer range (volumeMax
					// - distance) out of the span between outer and inner range. Example: ranges
					// 1280 and 256 with distance 80 pass 1200 and 1024 to Easing.apply.
					if (volumeMin * -963992055 < volumeMax * 2103591219)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						n_maxVolume = Easing.apply(volumeMax * 2103591219 - distance, volumeMax * 2103591219 - (volumeMin * -963992055), curve, -421952816);
					}
					else
					{
						n_maxVolume = 1.0;
					}

					// Target volume is the preference times the factor, truncated. Example:
					// preference 200 and factor 0.5 give 100.
					int n_result = (int) ((double) ap_maxVolumeAt * n_maxVolume);
					int primarySoundVolume;
					if (null != primarySound)
					{
						if (check == 1123335267)
						{
							return;
						}

						primarySoundVolume = primarySound.getVolume();
					}
					else
					{
						primarySoundVolume = 0;
					}

					int currentSecondarySoundVolume;
					if (null != secondarySound)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						currentSecondarySoundVolume = secondarySound.getVolume();
					}
					else
					{
						currentSecondarySoundVolume = 0;
					}

					// Rising volumes use the fade-in duration and curve, falling ones the fade-out
					// pair; an equal volume leaves the current fade alone.
					if (primarySoundVolume < n_result)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						setPrimaryTargetStatic(this, n_result, fadeTicks * 808136859, gradient, 367832076);
					}
					else if (primarySoundVolume > n_result)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						setPrimaryTargetStatic(this, n_result, soundRadius * 1662493227, center, 503837087);
					}

					if (currentSecondarySoundVolume < n_result)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1756458923);
					}
					else if (currentSecondarySoundVolume > n_result)
					{
						updateSecondaryVolume(this, n_result, soundRadius * 1662493227, center, -2054808734);
					}

					// A new primary channel starts at volume 0 and is faded up toward the target
					// on later calls by the fade-in setting above.
					if (primarySound != null)
					{
						if (check == 1123335267)
						{
							return;
						}

						advancePrimary((byte) -13);
					}
					else if (soundId * 830634565 >= 0)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						if (n_result > 0)
						{
							if (check == 1123335267)
							{
								throw new IllegalStateException();
							}

							startPrimary(soundId * 830634565, 0, (byte) 0);
						}
					}

					// A new background sound is started only when none is playing, the list exists
					// and the countdown has run out. It is started at the target volume and then
					// given a fade-in target and one fade step.
					if (null != secondarySound)
					{
						advanceSecondary(-855473431);
					}
					else if (backgroundIds != null)
					{
						if (check == 1123335267)
						{
							throw new IllegalStateException();
						}

						// Subtracts the elapsed cycles before testing. Example: 30 remaining and
						// cycleCount 20 leave 10, and the next such call reaches -10 and may start
						// a sound.
						if ((delayRemaining -= -465461725 * cycleCount) * 63635851 <= 0)
						{
							if (check == 1123335267)
							{
								throw new IllegalStateException();
							}

							if (n_result > 0)
							{
								if (check == 1123335267)
								{
									throw new IllegalStateException();
								}

								startSecondaryRandom(backgroundIds, n_result, -1342507440);
								updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1849724879);
								advanceSecondary(2196442);
							}
						}
					}
					return;
				}
			}

			// Out of range or area volume zero: both channels fade to zero over 150 with the
			// fallback curve; channels stay attached for when the listener returns.
			setPrimaryTargetStatic(this, 0, 150, fallbackShape, 692143990);
			updateSecondaryVolume(this, 0, 150, fallbackShape, -1344897486);
			advancePrimary((byte) -18);
			advanceSecondary(-324958898);
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ac(").append(')').toString());
		}
	}

	/**
	 * The same update as play with no check argument; the branches and arithmetic match step for
	 * step.
	 */
	void playInArea(WorldEntityActor player, int plane, int localX, int localY, int cycleCount)
	{
		int ap_maxVolumeAt = SocialManager.preferences.getAreaVolumeInternal(190214644);
		if (active)
		{
			setPrimaryTargetStatic(this, 0, soundRadius * 1662493227, center, -915532120);
			updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -2053428369);
			advancePrimary((byte) -109);
			advanceSecondary(890787041);
			if (0 == (primarySound != null ? primarySound.getVolume() : 0) && 0 == (secondarySound != null ? secondarySound.getVolume() : 0))
			{
				releasePrimary(this, -382713814);
				stopSecondary((byte) 0);
				active = false;
			}
		}
		else
		{
			if (soundId * 830634565 == -1 && null == backgroundIds)
			{
				return;
			}

			WorldEntityActor currentPlayer = client.worldView.getWorldEntity(-1345896941 * locationId, 1930531058);
			// Same in-range test as play, folded into one expression with the area volume test
			// first so a zero preference falls through to the fallback fade.
			boolean playerInRange = 0 != ap_maxVolumeAt && (player == currentPlayer && plane == 1554734207 * this.plane || player != null && currentPlayer == null && player.host.getPlane(-57981001) == plane && player.getHomePlane(-1261334993) == 1554734207 * this.plane);
			if (playerInRange)
			{
				advancePrimary((byte) -46);
				advanceSecondary(-400676712);

				EntityList region = WorldViewStore.getEntryByKey(client.worldView, -1345896941 * locationId, -543946428);
				Vec3 nw = SceneMath.toScenePoint(region, 1301913387 * minX, 1338235821 * minY, -373057563);
				Vec3 se = SceneMath.toScenePoint(region, -1117571411 * maxX, 1004005739 * maxY, 2094002849);

				int nwX = (int)nw.x;
				int nwY = (int)nw.y;
				int seX = (int)se.x;
				int seY = (int)se.y;

				nw.recycle((byte) 85);
				se.recycle((byte) 12);

				int distance = 0;
				if (localX < nwX)
				{
					distance += (nwX - localX);
				}
				else if (localX > seX)
				{
					distance += localX - seX;
				}

				if (localY < nwY)
				{
					distance += nwY - localY;
				}
				else if (localY > seY)
				{
					distance += localY - seY;
				}

				distance = Math.max(distance - 64, 0);
				double n_maxVolume = volumeMin * -963992055 < volumeMax * 2103591219 ? Easing.apply(volumeMax * 2103591219 - distance, volumeMax * 2103591219 - (volumeMin * -963992055), curve, -112383752) : 1.0;
				int n_result = (int) ((double) ap_maxVolumeAt * n_maxVolume);
				int primarySoundVolume = primarySound != null ? primarySound.getVolume() : 0;
				int currentSecondarySoundVolume = secondarySound != null ? secondarySound.getVolume() : 0;
				if (primarySoundVolume < n_result)
				{
					setPrimaryTargetStatic(this, n_result, fadeTicks * 808136859, gradient, -1260509759);
				}
				else if (primarySoundVolume > n_result)
				{
					setPrimaryTargetStatic(this, n_result, soundRadius * 1662493227, center, -1475180087);
				}

				if (currentSecondarySoundVolume < n_result)
				{
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -2039509550);
				}
				else if (currentSecondarySoundVolume > n_result)
				{
					updateSecondaryVolume(this, n_result, soundRadius * 1662493227, center, -1278613214);
				}

				if (primarySound != null)
				{
					advancePrimary((byte) -21);
				}
				else if (soundId * 830634565 >= 0 && n_result > 0)
				{
					startPrimary(soundId * 830634565, 0, (byte) 0);
				}

				if (null != secondarySound)
				{
					advanceSecondary(-690749365);
				}
				else if (backgroundIds != null && (delayRemaining -= -465461725 * cycleCount) * 63635851 <= 0 && n_result > 0)
				{
					startSecondaryRandom(backgroundIds, n_result, -1999831963);
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1938481678);
					advanceSecondary(-1414018007);
				}
			}
			else
			{
				setPrimaryTargetStatic(this, 0, 150, fallbackShape, 360096424);
				updateSecondaryVolume(this, 0, 150, fallbackShape, -1388363972);
				advancePrimary((byte) -78);
				advanceSecondary(-91514905);
			}
		}
	}

	/**
	 * A further copy of playInArea's update; any change to the volume or fade logic needs
	 * repeating in play, playInArea, updateAll and updateAllLate.
	 */
	void updateAll(WorldEntityActor player, int plane, int localX, int localY, int cycleCount)
	{
		int ap_maxVolumeAt = SocialManager.preferences.getAreaVolumeInternal(190214644);
		if (active)
		{
			setPrimaryTargetStatic(this, 0, 1662493227 * soundRadius, center, 1606897063);
			updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -1778286496);
			advancePrimary((byte) -122);
			advanceSecondary(-634546552);
			if (0 == (primarySound != null ? primarySound.getVolume() : 0) && 0 == (secondarySound != null ? secondarySound.getVolume() : 0))
			{
				releasePrimary(this, -43069874);
				stopSecondary((byte) 0);
				active = false;
			}
		}
		else
		{
			if (soundId * 830634565 == -1 && null == backgroundIds)
			{
				return;
			}

			WorldEntityActor currentPlayer = client.worldView.getWorldEntity(-1345896941 * locationId, 1088485883);
			boolean playerInRange = 0 != ap_maxVolumeAt && (player == currentPlayer && plane == 1554734207 * this.plane || player != null && currentPlayer == null && player.host.getPlane(-747636565) == plane && player.getHomePlane(-1261334993) == 1554734207 * this.plane);
			if (playerInRange)
			{
				advancePrimary((byte) -19);
				advanceSecondary(447278711);

				EntityList guy = WorldViewStore.getEntryByKey(client.worldView, -1345896941 * locationId, -796407941);
				Vec3 nw = SceneMath.toScenePoint(guy, 1301913387 * minX, 1338235821 * minY, 927478707);
				Vec3 se = SceneMath.toScenePoint(guy, -1117571411 * maxX, 1004005739 * maxY, 148406761);

				int nwX = (int)nw.x;
				int nwY = (int)nw.y;
				int seX = (int)se.x;
				int seY = (int)se.y;

				nw.recycle((byte) 14);
				se.recycle((byte) 63);
				int distance = 0;
				if (localX < nwX)
				{
					distance += (nwX - localX);
				}
				else if (localX > seX)
				{
					distance += localX - seX;
				}

				if (localY < nwY)
				{
					distance += nwY - localY;
				}
				else if (localY > seY)
				{
					distance += localY - seY;
				}

				distance = Math.max(distance - 64, 0);
				double n_maxVolume = volumeMin * -963992055 < volumeMax * 2103591219 ? Easing.apply(volumeMax * 2103591219 - distance, volumeMax * 2103591219 - (volumeMin * -963992055), curve, -1931556827) : 1.0;
				int n_result = (int) ((double) ap_maxVolumeAt * n_maxVolume);
				int primarySoundVolume = primarySound != null ? primarySound.getVolume() : 0;
				int currentSecondarySoundVolume = secondarySound != null ? secondarySound.getVolume() : 0;
				if (primarySoundVolume < n_result)
				{
					setPrimaryTargetStatic(this, n_result, fadeTicks * 808136859, gradient, -718739419);
				}
				else if (primarySoundVolume > n_result)
				{
					setPrimaryTargetStatic(this, n_result, soundRadius * 1662493227, center, 1903084896);
				}

				if (currentSecondarySoundVolume < n_result)
				{
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1835215586);
				}
				else if (currentSecondarySoundVolume > n_result)
				{
					updateSecondaryVolume(this, n_result, soundRadius * 1662493227, center, -1798472536);
				}

				if (primarySound != null)
				{
					advancePrimary((byte) -40);
				}
				else if (soundId * 830634565 >= 0 && n_result > 0)
				{
					startPrimary(soundId * 830634565, 0, (byte) 0);
				}

				if (null != secondarySound)
				{
					advanceSecondary(1006613690);
				}
				else if (backgroundIds != null && (delayRemaining -= -465461725 * cycleCount) * 63635851 <= 0 && n_result > 0)
				{
					startSecondaryRandom(backgroundIds, n_result, -1294530960);
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1668032703);
					advanceSecondary(-1303279405);
				}
			}
			else
			{
				setPrimaryTargetStatic(this, 0, 150, fallbackShape, 30259371);
				updateSecondaryVolume(this, 0, 150, fallbackShape, -1729993839);
				advancePrimary((byte) -9);
				advanceSecondary(384823478);
			}
		}
	}

	/**
	 * Another copy of the same update, used the same way as updateAll.
	 */
	void updateAllLate(WorldEntityActor player, int plane, int localX, int localY, int cycleCount)
	{
		int ap_maxVolumeAt = SocialManager.preferences.getAreaVolumeInternal(190214644);
		if (active)
		{
			setPrimaryTargetStatic(this, 0, 1662493227 * soundRadius, center, 397514831);
			updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -2099541394);
			advancePrimary((byte) -70);
			advanceSecondary(-160309940);
			if (0 == (primarySound != null ? primarySound.getVolume() : 0) && 0 == (secondarySound != null ? secondarySound.getVolume() : 0))
			{
				releasePrimary(this, -1452402126);
				stopSecondary((byte) 0);
				active = false;
			}
		}
		else
		{
			if (soundId * 830634565 == -1 && null == backgroundIds)
			{
				return;
			}

			WorldEntityActor currentPlayer = client.worldView.getWorldEntity(-1345896941 * locationId, 2011748881);
			boolean playerInRange = 0 != ap_maxVolumeAt && (player == currentPlayer && plane == 1554734207 * this.plane || player != null && currentPlayer == null && player.host.getPlane(-1579738848) == plane && player.getHomePlane(-1261334993) == 1554734207 * this.plane);
			if (playerInRange)
			{
				advancePrimary((byte) -92);
				advanceSecondary(-1032910214);

				EntityList guy = WorldViewStore.getEntryByKey(client.worldView, -1345896941 * locationId, -1710682295);
				Vec3 nw = SceneMath.toScenePoint(guy, 1301913387 * minX, 1338235821 * minY, 2136587067);
				Vec3 se = SceneMath.toScenePoint(guy, -1117571411 * maxX, 1004005739 * maxY, 683162624);

				int nwX = (int)nw.x;
				int nwY = (int)nw.y;
				int seX = (int)se.x;
				int seY = (int)se.y;

				nw.recycle((byte) 88);
				se.recycle((byte) 75);
				int distance = 0;
				if (localX < nwX)
				{
					distance += (nwX - localX);
				}
				else if (localX > seX)
				{
					distance += localX - seX;
				}

				if (localY < nwY)
				{
					distance += nwY - localY;
				}
				else if (localY > seY)
				{
					distance += localY - seY;
				}

				distance = Math.max(distance - 64, 0);
				double n_maxVolume = volumeMin * -963992055 < volumeMax * 2103591219 ? Easing.apply((volumeMax * 2103591219) - distance, (volumeMax * 2103591219) - (volumeMin * -963992055), curve, -1057207568) : 1.0;
				int n_result = (int) ((double) ap_maxVolumeAt * n_maxVolume);
				int primarySoundVolume = primarySound != null ? primarySound.getVolume() : 0;
				int currentSecondarySoundVolume = secondarySound != null ? secondarySound.getVolume() : 0;
				if (primarySoundVolume < n_result)
				{
					setPrimaryTargetStatic(this, n_result, fadeTicks * 808136859, gradient, 1562938550);
				}
				else if (primarySoundVolume > n_result)
				{
					setPrimaryTargetStatic(this, n_result, soundRadius * 1662493227, center, 38433674);
				}

				if (currentSecondarySoundVolume < n_result)
				{
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1286726659);
				}
				else if (currentSecondarySoundVolume > n_result)
				{
					updateSecondaryVolume(this, n_result, soundRadius * 1662493227, center, -2124533948);
				}

				if (primarySound != null)
				{
					advancePrimary((byte) -91);
				}
				else if (soundId * 830634565 >= 0 && n_result > 0)
				{
					startPrimary(soundId * 830634565, 0, (byte) 0);
				}

				if (null != secondarySound)
				{
					advanceSecondary(-536123498);
				}
				else if (backgroundIds != null && (delayRemaining -= -465461725 * cycleCount) * 63635851 <= 0 && n_result > 0)
				{
					startSecondaryRandom(backgroundIds, n_result, -1442660849);
					updateSecondaryVolume(this, n_result, fadeTicks * 808136859, gradient, -1685240241);
					advanceSecondary(1077430504);
				}
			}
			else
			{
				setPrimaryTargetStatic(this, 0, 150, fallbackShape, 830847568);
				updateSecondaryVolume(this, 0, 150, fallbackShape, -2072836049);
				advancePrimary((byte) -40);
				advanceSecondary(252501299);
			}
		}
	}

	/**
	 * Loads the last file of the effect group (file count minus one), decodes it in the mixer's
	 * audio format, sets loop count -1, attaches it to the mixer and stores it as primarySound.
	 * When the effect is not loaded, primarySound is left as it was.
	 */
	void loadPrimary(int soundAmbientId, int priority)
	{
		int fileIndex = soundAmbientId;
		int delta = -999263282;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, soundAmbientId, soundId);
		if (definition != null)
		{
			SoundChannel sound = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(713904664)), 149866761, priority);
			sound.setLoopCount(-1);
			SoundSystem.mixer.addChild(sound);
			primarySound = sound;
		}
	}

	/**
	 * Same steps as loadPrimary with different create arguments.
	 */
	void loadPrimaryNarrow(int soundAmbientId, int priority)
	{
		int fileIndex = soundAmbientId;
		int delta = -1780591840;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, soundAmbientId, soundId);
		if (definition != null)
		{
			SoundChannel sound = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(1615217326)), 100, priority);
			sound.setLoopCount(-1);
			SoundSystem.mixer.addChild(sound);
			primarySound = sound;
		}
	}

	/**
	 * Same steps as loadPrimary with different create arguments.
	 */
	void loadPrimaryWide(int soundAmbientId, int priority)
	{
		int fileIndex = soundAmbientId;
		int delta = 928006722;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, soundAmbientId, soundId);
		if (definition != null)
		{
			SoundChannel sound = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(1350362558)), 751936138, priority);
			sound.setLoopCount(-1);
			SoundSystem.mixer.addChild(sound);
			primarySound = sound;
		}
	}

	/**
	 * Same steps as loadPrimary with different create arguments.
	 */
	void loadPrimaryAlt(int soundAmbientId, int priority)
	{
		int fileIndex = soundAmbientId;
		int delta = 2033121082;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, soundAmbientId, soundId);
		if (definition != null)
		{
			SoundChannel sound = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(523083545)), 100, priority);
			sound.setLoopCount(-1);
			SoundSystem.mixer.addChild(sound);
			primarySound = sound;
		}
	}

	/**
	 * Same steps as loadPrimary with different create arguments.
	 */
	void loadPrimaryBasic(int soundAmbientId, int priority)
	{
		int fileIndex = soundAmbientId;
		int delta = 1280715842;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, soundAmbientId, soundId);
		if (definition != null)
		{
			SoundChannel sound = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(465372871)), 100, priority);
			sound.setLoopCount(-1);
			SoundSystem.mixer.addChild(sound);
			primarySound = sound;
		}
	}

	/**
	 * The primary start used by the update methods, which pass a starting volume of 0. A null load
	 * result leaves primarySound null, so the next in-range call tries again.
	 */
	void startPrimary(int soundId, int primarySoundVolume, byte a)
	{
		try
		{
			int fileIndex = soundId;
			int delta = -2112409837;
			int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
			int soundPackIndex = i - 1;
			SoundEffect soundPack = SoundEffect.load(Archives.soundEffects, soundId, soundPackIndex);
			if (soundPack != null)
			{
				if (a != 0)
				{
					return;
				}

				SoundChannel sound = SoundChannel.create(soundPack.decode(SoundSystem.getAudioFormat(1932142722)), 100, primarySoundVolume);
				sound.setLoopCount(-1);
				SoundSystem.mixer.addChild(sound);
				primarySound = sound;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.am(").append(')').toString());
		}
	}

	/**
	 * Picks a random background id, plays it once (loop count 0, started at once) at the given
	 * volume and restarts the countdown in [delayMin, delayMax). The index is floor(random ×
	 * length), e.g. 0, 1 or 2 for three ids.
	 */
	void startSecondary(int[] audioIds, int secondarySoundVolume)
	{
		int audioId = audioIds[(int)(Math.random() * (double) audioIds.length)];
		int fileIndex = audioId;
		int delta = -260681899;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, audioId, soundId);
		if (null != definition)
		{
			SoundChannel randomTrack = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(-216281180)), 100, secondarySoundVolume);
			randomTrack.setLoopCount(0);
			SoundSystem.mixer.addChild(randomTrack);
			randomTrack.start();
			secondarySound = randomTrack;
			int minDelay = delayMin * 1658057709;
			int maxDelay = delayMax * 1939783797;
			delayRemaining = -465461725 * (minDelay + (int)(Math.random() * (double) (maxDelay - minDelay)));
		}
	}

	/**
	 * Same steps as startSecondary.
	 */
	void startSecondaryAlt(int[] audioIds, int secondarySoundVolume)
	{
		int audioId = audioIds[(int)(Math.random() * (double) audioIds.length)];
		int fileIndex = audioId;
		int delta = -1170237478;
		int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
		int soundId = i - 1;
		SoundEffect definition = SoundEffect.load(Archives.soundEffects, audioId, soundId);
		if (null != definition)
		{
			SoundChannel randomTrack = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(-1627543434)), 100, secondarySoundVolume);
			randomTrack.setLoopCount(0);
			SoundSystem.mixer.addChild(randomTrack);
			randomTrack.start();
			secondarySound = randomTrack;
			int minDelay = delayMin * 1658057709;
			int maxDelay = delayMax * 1939783797;
			delayRemaining = -465461725 * (minDelay + (int)(Math.random() * (double) (maxDelay - minDelay)));
		}
	}

	/**
	 * Background start used by the update methods; the delay is reset only when a sound actually
	 * loads, so a failed load retries on the next call.
	 */
	void startSecondaryRandom(int[] audioIds, int secondarySoundVolume, int a)
	{
		try
		{
			try
			{
				int audioId = audioIds[(int)(Math.random() * (double) audioIds.length)];
				int fileIndex = audioId;
				int delta = 435121052;
				int i = Archive.getFileCount(Archives.soundEffects, fileIndex, delta);
				int soundId = i - 1;
				SoundEffect definition = SoundEffect.load(Archives.soundEffects, audioId, soundId);
				if (null != definition)
				{
					SoundChannel randomTrack = SoundChannel.create(definition.decode(SoundSystem.getAudioFormat(940911129)), 100, secondarySoundVolume);
					randomTrack.setLoopCount(0);
					SoundSystem.mixer.addChild(randomTrack);
					randomTrack.start();
					secondarySound = randomTrack;
					int minDelay = delayMin * 1658057709;
					int maxDelay = delayMax * 1939783797;
					delayRemaining = -465461725 * (minDelay + (int)(Math.random() * (double) (maxDelay - minDelay)));
				}
			}
			catch (RuntimeException e)
			{
				throw SolverMode.decorateException(e, new StringBuilder().append("ct.aj(").append(')').toString());
			}
		}
		catch (RuntimeException e)
		{
			// a background sound that fails to start is skipped
		}
	}

	/**
	 * Fades both channels toward zero with the fade-out setting and, once both are silent,
	 * releases them and unlinks this node. The IllegalStateException branches fire only when s is
	 * -345218871.
	 */
	void reset(int s)
	{
		try
		{
			setPrimaryTargetStatic(this, 0, soundRadius * 1662493227, center, 806626143);
			updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -2013935430);
			advancePrimary((byte) -100);
			advanceSecondary(1080737913);
			int primarySoundVolume = primarySound != null ? primarySound.getVolume() : 0;
			if (0 == primarySoundVolume)
			{
				if (s == -345218871)
				{
					throw new IllegalStateException();
				}

				int currentSecondarySoundVolume;
				if (secondarySound != null)
				{
					if (s == -345218871)
					{
						throw new IllegalStateException();
					}

					currentSecondarySoundVolume = secondarySound.getVolume();
				}
				else
				{
					currentSecondarySoundVolume = 0;
				}

				if (0 == currentSecondarySoundVolume)
				{
					if (s == -345218871)
					{
						throw new IllegalStateException();
					}

					releasePrimary(this, -1812537149);
					stopSecondary((byte) 0);
					unlinkSelf();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ab(").append(')').toString());
		}
	}

	void resetAlt(int s)
	{
		try
		{
			setPrimaryTargetStatic(this, 0, volumeMax * 1662493227, gradient, 806626143);
			updateSecondaryVolume(this, 0, volumeMin * 1662493227, center, -2013935430);
			stopSecondary((byte) -100);
			reset(1080737913);
			int secondaryLevel = secondarySound != null ? secondarySound.getLevel() : 0;
			if (0 == secondaryLevel)
			{
				if (s == -345218871)
				{
					throw new IllegalStateException();
				}

				int primaryOutput;
				if (primarySound != null)
				{
					if (s == -345218871)
					{
						throw new IllegalStateException();
					}

					primaryOutput = primarySound.getOutput();
				}
				else
				{
					primaryOutput = 0;
				}

				if (0 == primaryOutput)
				{
					if (s == -345218871)
					{
						throw new IllegalStateException();
					}

					releasePrimary(this, -1812537149);
					advancePrimary((byte) 0);
					onAccess();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ab(").append(')').toString());
		}
	}

	/**
	 * The unguarded form of reset: the same fade to zero, then release and unlink once both
	 * volumes are 0.
	 */
	void resetSecondary()
	{
		setPrimaryTargetStatic(this, 0, soundRadius * 1662493227, center, -1576302439);
		updateSecondaryVolume(this, 0, soundRadius * 1662493227, center, -1683838875);
		advancePrimary((byte) -70);
		advanceSecondary(1409742253);
		if (0 == (primarySound != null ? primarySound.getVolume() : 0) && 0 == (secondarySound != null ? secondarySound.getVolume() : 0))
		{
			releasePrimary(this, -368519624);
			stopSecondary((byte) 0);
			unlinkSelf();
		}
	}

	void resetSecondaryAlt()
	{
		setPrimaryTargetStatic(this, 0, soundRadius * 1662493227, center, 1313759588);
		updateSecondaryVolume(this, 0, soundRadius * 2098710963, center, -1698625571);
		advancePrimary((byte) -117);
		advanceSecondary(-1603355323);
		if (0 == (primarySound != null ? primarySound.getVolume() : 0) && 0 == (secondarySound != null ? secondarySound.getVolume() : 0))
		{
			releasePrimary(this, -1118435822);
			stopSecondary((byte) 0);
			unlinkSelf();
		}
	}

	/**
	 * Re-reads the ambient settings from the definition's current transform and marks the sound
	 * active when its id changed, so the update methods fade the old sound out first. Passing
	 * -828631168 returns before any field is written from a found transform.
	 */
	void refresh(int unused)
	{
		try
		{
			int oldSoundId = soundId * 830634565;
			// A null transform means the object currently has no variant, and the else branch then
			// silences this sound.
			ObjectDefinition transformed = ObjectDefinition.transform(definition, -1453913992);
			if (null != transformed)
			{
				if (unused == -828631168)
				{
					return;
				}

				soundId = -904586935 * transformed.ambientSoundId;
				// Ranges go through Coordinate.toLocal here, where the constructor shifts by 7;
				// the inner range is still lowered by one and clamped at zero.
				volumeMax = Coordinate.toLocal(-1670246677 * transformed.ambientSoundRange, -751624576) * -1783389701;
				volumeMin = Math.max(Coordinate.toLocal(-385839769 * transformed.ambientSoundInnerRange - 1, -751624576), 0) * -660944839;
				delayMin = -1482980315 * transformed.ambientSoundDelayMin;
				delayMax = transformed.ambientSoundDelayMax * 2128610491;
				backgroundIds = transformed.ambientSoundIds;
				curve = transformed.ambientSoundFalloff;
				gradient = transformed.ambientSoundFadeInCurve;
				fadeTicks = transformed.ambientSoundFadeInDuration * 1110927711;
				center = transformed.ambientSoundFadeOutCurve;
				soundRadius = transformed.ambientSoundFadeOutDuration * 1507428307;
			}
			else
			{
				// No transform: ranges, delays and background ids are cleared and the default
				// curves from ObjectDefinition restored.
				soundId = 346650483;
				volumeMax = 0;
				volumeMin = 0;
				delayMin = 0;
				delayMax = 0;
				backgroundIds = null;
				curve = ObjectDefinition.DEFAULT_FALLOFF;
				center = ObjectDefinition.DEFAULT_FADE_OUT_CURVE;
				soundRadius = -498685564;
				gradient = ObjectDefinition.DEFAULT_FADE_IN_CURVE;
				fadeTicks = 2039138372;
			}

			// Comparing with the id read before the update means a transform that keeps the same
			// sound does not interrupt playback.
			if (soundId * 830634565 != oldSoundId)
			{
				if (unused == -828631168)
				{
					return;
				}

				active = true;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.aa(").append(')').toString());
		}
	}

	/**
	 * Retargets the background channel's fade. It does nothing when there is no channel or the
	 * target is unchanged; otherwise it records the current volume and time and scales the
	 * duration by FadeMath.scaleDuration from fadeIn, the volume gap and the area volume
	 * preference.
	 */
	public static void updateSecondaryVolume(AmbientSound audio, int chance, int fadeIn, FadeCurve fadeFunction, int s)
	{
		if (audio == null)
		{
			audio.setSecondaryTargetGuarded(chance, chance, fadeFunction, chance);
			return;
		}

		try
		{
			if (null != audio.secondarySound)
			{
				if (s >= -1273643467)
				{
					throw new IllegalStateException();
				}

				if (audio.secondarySound.fadeTargetVolume != chance)
				{
					if (s >= -1273643467)
					{
						throw new IllegalStateException();
					}

					audio.secondarySound.fadeStartVolume = audio.secondarySound.getVolume();
					audio.secondarySound.fadeStartTime = Scheduler.currentTimeMillis(392146128);
					int n_result = FadeMath.scaleDuration(fadeIn, Math.abs(audio.secondarySound.fadeStartVolume - chance), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
					audio.secondarySound.fadeDuration = n_result;
					audio.secondarySound.fadeTargetVolume = chance;
					audio.secondarySound.fadeCurve = fadeFunction;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.au(").append(')').toString());
		}
	}

	/**
	 * Releases the given sound through the shared registry; the unregisterAll loops call it for
	 * every sound node.
	 */
	public static void unregister(AmbientSound audio, int i)
	{
		if (audio == null)
		{
			audio.unregisterSelf(i);
			return;
		}

		try
		{
			registry.release(audio);
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ar(").append(')').toString());
		}
	}

	/**
	 * Detaches and clears the primary channel of the given sound. Callers in this class pass
	 * values below -8451855, so the guard never throws.
	 */
	public static void releasePrimary(AmbientSound audio, int unused)
	{
		if (audio == null)
		{
			audio.resetAlt(unused);
			return;
		}

		try
		{
			if (null != audio.primarySound)
			{
				if (unused >= -8451855)
				{
					throw new IllegalStateException();
				}

				SoundSystem.mixer.detachChild(audio.primarySound);
				audio.primarySound = null;
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ai(").append(')').toString());
		}
	}

	/**
	 * Static form of releaseSecondaryDirect for the given sound.
	 */
	public static void releaseSecondary(AmbientSound audio)
	{
		if (null != audio.secondarySound)
		{
			SoundSystem.mixer.detachChild(audio.secondarySound);
			audio.secondarySound = null;
		}
	}

	/**
	 * Same as releaseSecondary.
	 */
	public static void dropSecondary(AmbientSound audio)
	{
		if (null != audio.secondarySound)
		{
			SoundSystem.mixer.detachChild(audio.secondarySound);
			audio.secondarySound = null;
		}
	}

	/**
	 * Public entry to refresh with an argument that is not the early-return value.
	 */
	public void refresh()
	{
		refresh(-400737697);
	}

	/**
	 * -1 when the current definition has no looping sound.
	 */
	public int getSoundEffectId()
	{
		return 830634565 * soundId;
	}

	/**
	 * Tags the point with the sound's own world view, locationId.
	 */
	public LocalPoint getMinPosition()
	{
		return new LocalPoint(minX * 1301913387, minY * 1338235821, -1345896941 * locationId);
	}

	/**
	 * Corner opposite getMinPosition, tagged with the same world view.
	 */
	public LocalPoint getMaxPosition()
	{
		return new LocalPoint(maxX * -1117571411, maxY * 1004005739, -1345896941 * locationId);
	}

	public int getPlane()
	{
		return plane * 1554734207;
	}

	/**
	 * Returns the field array itself, so changes made by a caller reach this sound.
	 */
	public int[] getBackgroundSoundEffectIds()
	{
		return backgroundIds;
	}

	/**
	 * Reads locationId, not plane, through the plane constant.
	 */
	int getPlaneAt(int unused)
	{
		try
		{
			return locationId * 1554734207;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ad(").append(')').toString());
		}
	}

	int getPlaneValue()
	{
		return plane * 1554734207;
	}

	int getMaxXValue()
	{
		return -1117571411 * maxX;
	}

	int getMaxXScaled()
	{
		return -95121926 * maxX;
	}

	/**
	 * Reads locationId through the maxX constant.
	 */
	int getMaxXAlt(short unused)
	{
		try
		{
			return -1117571411 * locationId;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.aq(").append(')').toString());
		}
	}

	int getMinXAlt2()
	{
		return 1301913387 * minX;
	}

	int getMinXAlt()
	{
		return minX * 1301913387;
	}

	int getMinXScaled()
	{
		return minX * 1445504885;
	}

	int getMinXVariant()
	{
		return minX * 1167496114;
	}

	int getMinXEncoded()
	{
		return minX * -833008160;
	}

	/**
	 * Reads defaultRange through the minX constant.
	 */
	int getMinXAt(int unused)
	{
		try
		{
			return defaultRange * 1301913387;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ax(").append(')').toString());
		}
	}

	int getMaxYValue()
	{
		return -2104415903 * maxY;
	}

	int getMaxYAlt()
	{
		return 1004005739 * maxY;
	}

	int getMaxYValue(int unused)
	{
		try
		{
			return maxY * 1004005739;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.az(").append(')').toString());
		}
	}

	int getMinYValue()
	{
		return 1338235821 * minY;
	}

	int getMinYAlt()
	{
		return 1338235821 * minY;
	}

	int getMinYValueAt(int unused)
	{
		try
		{
			return minY * 1338235821;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ao(").append(')').toString());
		}
	}

	int getVolumeMaxAlt()
	{
		return volumeMax * 2103591219;
	}

	int getVolumeMaxValue()
	{
		return volumeMax * 2103591219;
	}

	int getMaxVolumeAt(int unused)
	{
		try
		{
			return volumeMax * 2103591219;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.aw(").append(')').toString());
		}
	}

	int getVolumeMin(int unused)
	{
		try
		{
			return volumeMin * -963992055;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.af(").append(')').toString());
		}
	}

	int getVolumeMinAlt()
	{
		return volumeMin * -963992055;
	}

	void unregisterSelf(int unused)
	{
		try
		{
			registry.remove(this);
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ar(").append(')').toString());
		}
	}

	int currentSoundId()
	{
		return 830634565 * soundId;
	}

	int getSoundIdAt(int unused)
	{
		try
		{
			return 830634565 * soundId;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.at(").append(')').toString());
		}
	}

	/**
	 * Instance form of setPrimaryTargetStatic without the guard argument.
	 */
	void setPrimaryTarget(int volume, int steps, FadeCurve algorithm)
	{
		if (primarySound != null && volume != primarySound.fadeTargetVolume)
		{
			primarySound.fadeStartVolume = primarySound.getVolume();
			primarySound.fadeStartTime = Scheduler.currentTimeMillis(-1295704402);
			primarySound.fadeTargetVolume = volume;
			primarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(primarySound.fadeStartVolume - primarySound.fadeTargetVolume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			primarySound.fadeCurve = algorithm;
		}
	}

	/**
	 * Instance form of updateSecondaryVolume without the guard argument.
	 */
	void setSecondaryTarget(int volume, int steps, FadeCurve algorithm)
	{
		if (null != secondarySound && secondarySound.fadeTargetVolume != volume)
		{
			secondarySound.fadeStartVolume = secondarySound.getVolume();
			secondarySound.fadeStartTime = Scheduler.currentTimeMillis(505639245);
			secondarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeStartVolume - volume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			secondarySound.fadeTargetVolume = volume;
			secondarySound.fadeCurve = algorithm;
		}
	}

	void setSecondaryTargetChecked(int volume, int steps, FadeCurve algorithm)
	{
		if (null != secondarySound && secondarySound.fadeTargetVolume != volume)
		{
			secondarySound.fadeStartVolume = secondarySound.getVolume();
			secondarySound.fadeStartTime = Scheduler.currentTimeMillis(-1581853970);
			secondarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeStartVolume - volume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			secondarySound.fadeTargetVolume = volume;
			secondarySound.fadeCurve = algorithm;
		}
	}

	void setSecondaryTargetSafe(int volume, int steps, FadeCurve algorithm)
	{
		if (null != secondarySound && secondarySound.fadeTargetVolume != volume)
		{
			secondarySound.fadeStartVolume = secondarySound.getVolume();
			secondarySound.fadeStartTime = Scheduler.currentTimeMillis(661443522);
			secondarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeStartVolume - volume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			secondarySound.fadeTargetVolume = volume;
			secondarySound.fadeCurve = algorithm;
		}
	}

	void setSecondaryTargetLate(int volume, int steps, FadeCurve algorithm)
	{
		if (null != secondarySound && secondarySound.fadeTargetVolume != volume)
		{
			secondarySound.fadeStartVolume = secondarySound.getVolume();
			secondarySound.fadeStartTime = Scheduler.currentTimeMillis(1506264555);
			secondarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeStartVolume - volume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			secondarySound.fadeTargetVolume = volume;
			secondarySound.fadeCurve = algorithm;
		}
	}

	void setSecondaryTargetGuarded(int volume, int steps, FadeCurve algorithm, int unused)
	{
		try
		{
			if (null != primarySound)
			{
				if (unused >= -1273643467)
				{
					throw new IllegalStateException();
				}

				if (secondarySound.fadeStartVolume != volume)
				{
					if (unused >= -1273643467)
					{
						throw new IllegalStateException();
					}

					primarySound.fadeDuration = secondarySound.getPosition();
					primarySound.fadeStartTime = Scheduler.currentTimeMillis(392146128);
					int n_result = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeTargetVolume - volume), SocialManager.preferences.getMusicVolumeInternal(190214644), -565834461);
					secondarySound.fadeDuration = n_result;
					secondarySound.fadeDuration = volume;
					secondarySound.fadeCurve = algorithm;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.au(").append(')').toString());
		}
	}

	/**
	 * Retargets the primary fade only when the target changes, so the per-update calls with the
	 * same target keep the fade's start time. The duration comes from FadeMath.scaleDuration on
	 * steps, the gap between current and target volume, and the area volume preference. Callers in
	 * this class pass s above -1969777391.
	 */
	public static void setPrimaryTargetStatic(AmbientSound audio, int volume, int steps, FadeCurve algorithm, int s)
	{
		if (audio == null)
		{
			audio.setPrimaryTargetGuarded(volume, volume, algorithm, volume);
		}

		try
		{
			if (audio.primarySound != null)
			{
				if (s <= -1969777391)
				{
					throw new IllegalStateException();
				}

				if (volume != audio.primarySound.fadeTargetVolume)
				{
					if (s <= -1969777391)
					{
						throw new IllegalStateException();
					}

					audio.primarySound.fadeStartVolume = audio.primarySound.getVolume();
					audio.primarySound.fadeStartTime = Scheduler.currentTimeMillis(-2107208195);
					audio.primarySound.fadeTargetVolume = volume;
					audio.primarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(audio.primarySound.fadeStartVolume - audio.primarySound.fadeTargetVolume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
					audio.primarySound.fadeCurve = algorithm;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.av(").append(')').toString());
		}
	}

	/**
	 * Same retarget as setPrimaryTarget.
	 */
	void setPrimaryTargetSafe(int volume, int steps, FadeCurve algorithm)
	{
		if (primarySound != null && volume != primarySound.fadeTargetVolume)
		{
			primarySound.fadeStartVolume = primarySound.getVolume();
			primarySound.fadeStartTime = Scheduler.currentTimeMillis(-412751513);
			primarySound.fadeTargetVolume = volume;
			primarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(primarySound.fadeStartVolume - primarySound.fadeTargetVolume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			primarySound.fadeCurve = algorithm;
		}
	}

	/**
	 * Same retarget as setPrimaryTarget.
	 */
	void setPrimaryTargetChecked(int volume, int steps, FadeCurve algorithm)
	{
		if (primarySound != null && volume != primarySound.fadeTargetVolume)
		{
			primarySound.fadeStartVolume = primarySound.getVolume();
			primarySound.fadeStartTime = Scheduler.currentTimeMillis(1690188081);
			primarySound.fadeTargetVolume = volume;
			primarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(primarySound.fadeStartVolume - primarySound.fadeTargetVolume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			primarySound.fadeCurve = algorithm;
		}
	}

	void setPrimaryTargetGuarded(int volume, int steps, FadeCurve algorithm, int unused)
	{
		try
		{
			if (primarySound != null)
			{
				if (unused <= -1969777391)
				{
					throw new IllegalStateException();
				}

				if (volume != primarySound.fadeTargetVolume)
				{
					if (unused <= -1969777391)
					{
						throw new IllegalStateException();
					}

					secondarySound.fadeTargetVolume = primarySound.peekVolume();
					secondarySound.fadeStartTime = Scheduler.currentTimeMillis(-2107208195);
					primarySound.fadeTargetVolume = volume;
					secondarySound.fadeStartVolume = FadeMath.scaleDuration(steps, Math.abs(secondarySound.fadeDuration - secondarySound.fadeDuration), SocialManager.preferences.getSoundEffectVolumeInternal(190214644), -565834461);
					primarySound.fadeCurve = algorithm;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.av(").append(')').toString());
		}
	}

	/**
	 * Runs play on every sound node in every region of the client's world view. Its second to
	 * fifth arguments become play's plane, x, y and cycle count.
	 */
	static void updateAllInArea(WorldEntityActor player, int localX, int localY, int tileX, int tileY)
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				ambientSound.play(player, localX, localY, tileX, tileY, 8354766);
			}
		}
	}

	/**
	 * Same loop as updateAllInArea with a different check value.
	 */
	static void updateAllInAreaDelayed(WorldEntityActor player, int localX, int localY, int tileX, int tileY)
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				ambientSound.play(player, localX, localY, tileX, tileY, -168910708);
			}
		}
	}

	/**
	 * Same loop as updateAllInArea with a different check value.
	 */
	static void updateAllInAreaLate(WorldEntityActor player, int localX, int localY, int tileX, int tileY)
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				ambientSound.play(player, localX, localY, tileX, tileY, -207641822);
			}
		}
	}

	/**
	 * Static form of the primary fade step for the given sound.
	 */
	public static void fadePrimaryStatic(AmbientSound audio)
	{
		if (null != audio.primarySound)
		{
			int currentPrimaryVolume = audio.primarySound.getVolume();
			long primarySoundStartTime = Scheduler.currentTimeMillis(968135151) - audio.primarySound.fadeStartTime;
			int n_primarySoundTargetVolume = audio.primarySound.fadeStartVolume;
			int n_currentPrimaryVolume = audio.primarySound.fadeTargetVolume;
			FadeCurve n_fadeAlgorithm = audio.primarySound.fadeCurve;
			int n_fadeInMilliseconds = audio.primarySound.fadeDuration;
			int n_result = currentPrimaryVolume == n_currentPrimaryVolume ? currentPrimaryVolume : (currentPrimaryVolume > n_currentPrimaryVolume ? (int) ((n_primarySoundTargetVolume - n_currentPrimaryVolume) * (1.0 - Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, 1912603356))) + n_currentPrimaryVolume : n_primarySoundTargetVolume + (int) ((n_currentPrimaryVolume - n_primarySoundTargetVolume) * Easing.apply(primarySoundStartTime, n_fadeInMilliseconds, n_fadeAlgorithm, -105244683)));
			if (n_result != currentPrimaryVolume)
			{
				audio.primarySound.setVolume(n_result);
			}
		}
	}

	/**
	 * Static form of the background retarget without the guard argument.
	 */
	public static void setSecondaryTargetStatic(AmbientSound audio, int volume, int steps, FadeCurve algorithm)
	{
		if (null != audio.secondarySound && audio.secondarySound.fadeTargetVolume != volume)
		{
			audio.secondarySound.fadeStartVolume = audio.secondarySound.getVolume();
			audio.secondarySound.fadeStartTime = Scheduler.currentTimeMillis(-1924907596);
			audio.secondarySound.fadeDuration = FadeMath.scaleDuration(steps, Math.abs(audio.secondarySound.fadeStartVolume - volume), SocialManager.preferences.getAreaVolumeInternal(190214644), -565834461);
			audio.secondarySound.fadeTargetVolume = volume;
			audio.secondarySound.fadeCurve = algorithm;
		}
	}

	/**
	 * Treats the preferences as muted only when the master volume equals exactly 0.01F.
	 */
	public static boolean isAudioMuted(UserPreferences player)
	{
		if (player == null)
		{
			return player.isMuted();
		}

		return 0.01F == player.getMasterVolume();
	}

	public static int getMaxXStatic(AmbientSound audio, short unused)
	{
		if (audio == null)
		{
			audio.getMaxXAlt(unused);
		}

		try
		{
			return audio.maxX * -1117571411;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.aq(").append(')').toString());
		}
	}

	/**
	 * Releases every sound node in every region through unregister.
	 */
	static void unregisterAllPrimary()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				unregister(ambientSound, 985424654);
			}
		}
	}

	/**
	 * Same loop as unregisterAllPrimary.
	 */
	static void unregisterAllSecondary()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				unregister(ambientSound, 72182674);
			}
		}
	}

	/**
	 * Same loop as unregisterAllPrimary.
	 */
	static void unregisterAllTertiary()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				unregister(ambientSound, -1402993968);
			}
		}
	}

	/**
	 * Refreshes only sounds that kept a definition, the ones whose objects have transforms, so
	 * their settings follow the current variant.
	 */
	static void refreshAllA()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				if (ambientSound.definition != null)
				{
					ambientSound.refresh(-2038574534);
				}
			}
		}
	}

	/**
	 * Same loop as refreshAllA.
	 */
	static void refreshAllB()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				if (ambientSound.definition != null)
				{
					ambientSound.refresh(792100269);
				}
			}
		}
	}

	/**
	 * Same loop as refreshAllA.
	 */
	static void refreshAllC()
	{
		for (EntityList region : (Iterable<EntityList>) client.worldView)
		{
			for (AmbientSound ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).takeFirst(); ambientSound != null; ambientSound = (AmbientSound) EntityList.getNodes(region, 969255450).pollNext())
			{
				if (ambientSound.definition != null)
				{
					ambientSound.refresh(1448561765);
				}
			}
		}
	}

	/**
	 * Wraps the value in hex as a colour tag, e.g. 255 gives "<col=ff>".
	 */
	static String colorTag(int i, int unused)
	{
		try
		{
			return "<col=" + Integer.toHexString(i) + ">";
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ab(").append(')').toString());
		}
	}

	/**
	 * Returns the sound's minimum x, read the same way as getMinXAlt.
	 */
	public static int getMaxXAt(AmbientSound audio, int unused)
	{
		if (audio == null)
		{
			audio.getMinXAt(unused);
		}

		try
		{
			return audio.minX * 1301913387;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ax(").append(')').toString());
		}
	}

	/**
	 * Returns the sound's plane through the same constant as getPlane.
	 */
	public static int getPlaneStatic(AmbientSound audio, int unused)
	{
		if (audio == null)
		{
			return audio.getPlaneAt(unused);
		}

		try
		{
			return audio.plane * 1554734207;
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.ad(").append(')').toString());
		}
	}

	public static int getVolumeMinStatic(AmbientSound audio)
	{
		return audio.volumeMin * -963992055;
	}

	/**
	 * Returns CacheNode's text for the sound by way of superToString.
	 */
	public static String describe(AmbientSound audio)
	{
		if (audio == null)
		{
			audio.releaseSecondaryDirect();
		}

		return audio.superToString();
	}

	public static String describeAlt(AmbientSound audio)
	{
		if (audio == null)
		{
			audio.removeLinks();
		}

		return audio.superToString();
	}

	/**
	 * Unlinks through CacheNode directly, with none of the exception wrapping in this class's
	 * unlinkSelf.
	 */
	@Override
	public void removeLinks()
	{
		super.unlinkSelf();
	}

	@Override
	public String toString()
	{
		try
		{
			return super.toString();
		}
		catch (RuntimeException e)
		{
			throw SolverMode.decorateException(e, new StringBuilder().append("ct.toString(").append(')').toString());
		}
	}

	/**
	 * Lets the static describe methods reach the superclass text without the override's wrapping.
	 */
	private String superToString()
	{
		return super.toString();
	}
}
