/*
 * Holds a player's look as twelve equipment slots, where 0 is empty, 256 to 2047 is a kit id plus
 * 256 and 2048 upward is an item id plus 2048, along with five colour indices, a gender and an
 * optional NPC id that replaces the body model. Mutators edit these arrays and then recompute a
 * CRC-64 hash, either directly through updateHash or through refresh and setAppearance. The model
 * builders use that hash as the key into a static LruCache shared by every instance, then merge,
 * recolour, light and animate kit and item parts. Encoders write the gender, seven body-part kits
 * and the colours to a PacketBuffer2.
 */
import java.util.Arrays;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

public class PlayerAppearance implements PlayerComposition
{
	/**
	 * Per-slot ids that reset copies back into body-part slots holding a kit when the gender
	 * returns to the default one; setAppearance fills it from buildDefaultKits when it is given
	 * null.
	 */
	int[] defaultEquipmentIds;
	static final int accessories = 0x100;
	/**
	 * Source colours, one per colour index. The static initializer points this at
	 * RecolorTable.sourceColors, so both names refer to one array.
	 */
	public static short[] lastTriColor;
	/**
	 * Per colour index, the palette a colour index selects from. Its lengths bound the cycling
	 * methods and decide whether the model builders apply the recolour step.
	 */
	public static short[][] trimColor;
	/**
	 * CRC-64 of the appearance, kept encoded. updateHash is its only writer and stores each step
	 * multiplied by -4797080450574721473L, and every read in this class multiplies by
	 * -7415522420965830209L, so new code must keep to that pair.
	 */
	long hash;
	/**
	 * Static map from an appearance key to a small integer id. getCacheIdStatic and its siblings
	 * fill it, and clearCaches and resetCaches empty it.
	 */
	static HashIndexMap surfaceCache;
	/**
	 * Encoded counter from which new surfaceCache ids are derived. After each allocation it is
	 * reduced modulo 65535 and re-encoded, and the cache-clearing methods set it back to 0.
	 */
	static int cacheHash;
	/**
	 * Static cache of lit body models shared by every instance. It is keyed by the decoded hash,
	 * with any animation's shield and weapon overrides XORed into the high bits, and updateHash
	 * evicts the entry under an appearance's old hash.
	 */
	static LruCache table = new LruCache(260);
	/**
	 * Twelve slot values that isKit and isItem classify. updateHash and the model builders read
	 * indices 0 to 11, so the array needs at least twelve entries.
	 */
	int[] equipmentIds;
	/**
	 * When set, updateHash also evicts the cached model under the old hash if the hash did not
	 * change or there was none before. Both constructors leave it false.
	 */
	boolean hasEquipped;
	public int triColor = 854680595;
	/**
	 * Holds the gender in encoded form. setAppearance and the reset methods write gender times
	 * 2121051605, and getGender reads it back by multiplying by 989799293.
	 */
	public int renderOptions = 0;
	/**
	 * Transformed NPC id, written as npcId times -1656582649 and read with 697401271. A decoded -1
	 * means the player is drawn from its own slots; any other value hands model building to
	 * NpcDefinitionLoader.
	 */
	int useTiles;
	public static final int tiles = 2048;
	/**
	 * Encoded key of the last body model this instance built and cached. A builder that finds
	 * parts still loading falls back to the model under this key. It is written as key times
	 * -2646121610715113877L and read with -1411389408114792893L, and a decoded -1 means none.
	 */
	long lastHash;
	/**
	 * Optional per-slot colour and texture replacements, indexed like equipmentIds. A null array
	 * or a null entry means no override for that slot. updateHash folds the override colours and
	 * textures into the hash, and the item builders pass each slot's entry on.
	 */
	TextureOverride[] colorTextureOverrides;
	/**
	 * The five colour indices. Each selects an entry in trimColor and in StepMode.shadowTable for
	 * the same index, and updateHash and the encoders read entries 0 to 4.
	 */
	int[] itemExpansions;
	public static final int colors = 105;
	public static final int recolorTo = 8;

	static
	{
		// Class loading creates surfaceCache and restarts the id counter. The three table fields
		// are then set to RecolorTable's own arrays, not copies.
		surfaceCache = new HashIndexMap(16, CachePolicy.DEFAULT);
		cacheHash = 0;
		lastTriColor = RecolorTable.sourceColors;
		trimColor = RecolorTable.palettes;
		// The model builders read StepMode.shadowTable, and this line points it at
		// RecolorTable.shadePalettes, so loading this class is what fills it.
		StepMode.shadowTable = RecolorTable.shadePalettes;
	}

	public static boolean isKitValue(PlayerAppearance appearance, int id)
	{
		if (appearance == null)
		{
			appearance.buildModelNoArgs();
		}

		// True exactly for kit-encoded slot values, 256 through 2047, which is the same range
		// isKit tests.
		return id >= 256 && id < 2048;
	}

	/**
	 * Switches the gender and rebuilds the body-part kits for it, then refreshes. When the new
	 * gender equals defaultGender, every body-part slot holding a value from 1 to 2047 is restored
	 * from defaultEquipmentIds. Otherwise each such slot gets the first selectable kit that
	 * matches the part and the new gender. Guard values at or below -842790107 make it throw or
	 * return early.
	 */
	public void reset(int defaultGender, int gender, int guard)
	{
		try
		{
			// changed has to be taken before the next line overwrites renderOptions; comparing
			// afterwards would always see the genders as equal.
			int changed = 989799293 * this.renderOptions != gender ? 1 : 0;
			this.renderOptions = 2121051605 * gender;
			if (changed != 0)
			{
				if (guard <= -842790107)
				{
					throw new IllegalStateException();
				}

				// After the store this decodes to the new gender, so a match with defaultGender
				// means the saved defaults apply.
				if (defaultGender == this.renderOptions * 989799293)
				{
					if (guard <= -842790107)
					{
						throw new IllegalStateException();
					}

					// Walks the seven body parts. slotMap turns a part index into the equipment
					// slot that part occupies.
					for (int part = 0; part < 7; part++)
					{
						int partIndex = part;
						// body part to equipment slot map, built on first use
						if (SoundTaskDataProvider.slotMap == null)
						{
							if (guard <= -842790107)
							{
								throw new IllegalStateException();
							}

							// The map is static on SoundTaskDataProvider and shared, so any method
							// that finds it null builds it. HAIR, JAW, TORSO, ARMS, HANDS and LEGS
							// map to the slots of the same name, and FEET maps to BOOTS.
							SoundTaskDataProvider.slotMap = new int[7];
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = CategoryEnum.HAIR.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.JAW.index * 440932229] = CategoryEnum.JAW.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = -740346597 * CategoryEnum.TORSO.ordinal;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = CategoryEnum.LEGS.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
						}

						int slot = SoundTaskDataProvider.slotMap[partIndex];
						// Only slots holding 1 to 2047 are touched; items and empty slots keep
						// their values.
						if (this.equipmentIds[slot] > 0)
						{
							if (guard <= -842790107)
							{
								throw new IllegalStateException();
							}

							if (this.equipmentIds[slot] < 2048)
							{
								if (guard <= -842790107)
								{
									throw new IllegalStateException();
								}

								// Restores slot by slot from the saved defaults, so a body part
								// changed by cycleKit goes back to its default kit.
								this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
							}
						}
					}
				}
				else
				{
					// The jaw slot is set to 1 unless slot 0 holds an item that clears the jaw,
					// which weapon reports as false. A 1 passes the 1-to-2047 test of the loop
					// below, so that loop then replaces it with a jaw kit for the new gender. When
					// the item clears the jaw, the jaw keeps its current value.
					if (this.equipmentIds[0] >= 2048)
					{
						if (guard <= -842790107)
						{
							throw new IllegalStateException();
						}

						if (this.weapon((short) 15326))
						{
							this.equipmentIds[-740346597 * CategoryEnum.JAW.ordinal] = 1;
						}
					}
					else
					{
						this.equipmentIds[-740346597 * CategoryEnum.JAW.ordinal] = 1;
					}

					for (int part = 0; part < 7; part++)
					{
						if (guard <= -842790107)
						{
							throw new IllegalStateException();
						}

						int partIndex = part;
						if (SoundTaskDataProvider.slotMap == null)
						{
							if (guard <= -842790107)
							{
								throw new IllegalStateException();
							}

							SoundTaskDataProvider.slotMap = new int[7];
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * 440932229] = -740346597 * CategoryEnum.HAIR.ordinal;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = CategoryEnum.JAW.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = -740346597 * CategoryEnum.TORSO.ordinal;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
							SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -740346597;
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.LEGS.index * 440932229] = -740346597 * CategoryEnum.LEGS.ordinal;
							SoundTaskDataProvider.slotMap[SoundTaskDataProvider.FEET.index * 440932229] = -740346597 * CategoryEnum.BOOTS.ordinal;
						}

						int slot = SoundTaskDataProvider.slotMap[partIndex];
						if (this.equipmentIds[slot] > 0)
						{
							if (guard <= -842790107)
							{
								throw new IllegalStateException();
							}

							if (this.equipmentIds[slot] < 2048)
							{
								if (guard <= -842790107)
								{
									throw new IllegalStateException();
								}

								int[] ids = this.equipmentIds;
								// Linear search over kit ids below KitConfig.count, decoded with
								// 1341750849. The first kit that exists, is selectable and matches
								// this part and gender wins. If none matches, the slot keeps its
								// old value, which for the jaw can stay 1.
								for (int kitId = 0; kitId < KitConfig.count * 1341750849; kitId++)
								{
									if (guard <= -842790107)
									{
										throw new IllegalStateException();
									}

									KitDefinition kit = DefinitionRegistry.getKit(kitId, 608023421);
									if (null != kit)
									{
										if (guard <= -842790107)
										{
											return;
										}

										if (!kit.nonSelectable && KitDefinition.matches(kit, part, gender, -1028042667))
										{
											int[] target = ids;
											int targetPart = part;
											if (null == SoundTaskDataProvider.slotMap)
											{
												if (guard <= -842790107)
												{
													return;
												}

												SoundTaskDataProvider.slotMap = new int[7];
												SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * 440932229] = CategoryEnum.HAIR.ordinal * -740346597;
												SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = CategoryEnum.JAW.ordinal * -740346597;
												SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = CategoryEnum.TORSO.ordinal * -740346597;
												SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
												SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -740346597;
												SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
												SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = CategoryEnum.BOOTS.ordinal * -740346597;
											}

											// Adding 256 turns the kit id back into a slot value,
											// so a first match of kit 12 on the torso stores 268.
											// The break keeps the lowest matching id.
											target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
											break;
										}
									}
								}
							}
						}
					}
				}
			}

			// refresh runs even when the gender was unchanged; it goes through setAppearance,
			// which recomputes the hash from the new gender and slots.
			this.refresh((byte) 1);
			return;
		}
		catch (RuntimeException e)
		{
			// decorateException wraps a runtime failure with a method tag before rethrowing it,
			// and the same wrapper closes most methods here.
			throw SolverMode.decorateException(e, "nn.ai(" + ')');
		}
	}

	/**
	 * Copy constructor. A null source gives an appearance whose arrays are all null, so
	 * setAppearance or a sibling must run before any hash, model or encode call. Otherwise the
	 * source's equipment, default and colour arrays must be non-null, and only its override array
	 * may be null.
	 */
	PlayerAppearance(PlayerAppearance other)
	{
		this.hasEquipped = false;
		if (null == other)
		{
			return;
		}

		// Arrays.copyOf gives this instance its own slot and colour arrays. For the override array
		// it copies only the references, so both instances share the TextureOverride objects.
		int[] ids = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
		// Gender and NPC id are decoded from the source here because setAppearance encodes them
		// again when it stores them. hasEquipped is passed as false, so a copy never evicts on an
		// unchanged hash.
		setFieldsStatic(this, Arrays.copyOf(other.defaultEquipmentIds, other.defaultEquipmentIds.length), ids,
				null != other.colorTextureOverrides ? Arrays.copyOf(other.colorTextureOverrides, other.colorTextureOverrides.length) : null, false,
				Arrays.copyOf(other.itemExpansions, other.itemExpansions.length), other.renderOptions * 989799293, other.useTiles * 697401271, -1497761307 * other.triColor,
				(byte) -101);
	}

	/**
	 * Central setter that the refresh-style methods and the gender changers end in. A null
	 * defaults or ids array is replaced by a fresh default-kit array for the gender. A guard of
	 * exactly 1717741850 throws when either array is null.
	 */
	public void setAppearance(int[] defaults, int[] ids, int[] colorIndices, int gender, int npcId, int guard)
	{
		try {
			if (null == defaults)
			{
				if (guard == 1717741850) {
					throw new IllegalStateException();
				}

				defaults = buildDefaultKits(this, gender, -558744547);
			}

			if (null == ids)
			{
				if (guard == 1717741850) {
					throw new IllegalStateException();
				}

				ids = buildDefaultKits(this, gender, 391361979);
			}

			// The arrays are kept by reference, so if the caller edits them later the appearance
			// changes without a new hash.
			this.defaultEquipmentIds = defaults;
			this.equipmentIds = ids;
			this.itemExpansions = colorIndices;
			this.renderOptions = gender * 2121051605;
			this.useTiles = npcId * -1656582649;
			// updateHash runs last because it reads the slots, colours and gender just stored.
			// colorIndices is never defaulted and must hold at least five entries.
			this.updateHash(45242999);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ac(" + ')');
		}
	}

	/**
	 * Moves colour index `index` one step forward or back through trimColor[index], wrapping at
	 * both ends, then rehashes. For index 4 only values below 8 are accepted, so the do-while
	 * keeps stepping past 8 and above. Example with a 12-entry palette at index 4: forward from 7
	 * runs through 8 to 11, wraps to 0 and stops; back from 0 wraps to 11 and walks down to 7.
	 * Guard values at or below 527489289 throw, or on the forward path return before storing.
	 */
	public void cycleColor(int index, boolean forward, int guard)
	{
		try {
			int newColorIndex = this.itemExpansions[index];
			if (!forward) {
				if (guard <= 527489289) {
					throw new IllegalStateException();
				}

				int done;
				do {
					if (--newColorIndex < 0) {
						if (guard <= 527489289) {
							throw new IllegalStateException();
						}

						newColorIndex = trimColor[index].length - 1;
					}

					if (index == 4) {
						if (guard <= 527489289) {
							throw new IllegalStateException();
						}

						if (newColorIndex >= 8) {
							done = 0;
							continue;
						}
					}

					done = 1;
				} while (done == 0);

				if (guard <= 527489289) {
					throw new IllegalStateException();
				}
			} else {
				int done;
				do {
					++newColorIndex;
					if (newColorIndex >= trimColor[index].length) {
						if (guard <= 527489289) {
							throw new IllegalStateException();
						}

						newColorIndex = 0;
					}

					if (index == 4 && newColorIndex >= 8) {
						if (guard <= 527489289) {
							throw new IllegalStateException();
						}

						done = 0;
					} else {
						done = 1;
					}
				} while (done == 0);

				if (guard <= 527489289) {
					return;
				}
			}

			// The value is stored only once a stop value is found. updateHash then sees the
			// changed colour and evicts the model cached under the old hash.
			this.itemExpansions[index] = newColorIndex;
			this.updateHash(-83789771);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.as(" + ')');
		}
	}

	/**
	 * Fills null arrays with buildDefaultKits for the gender, stores the arrays, gender and NPC
	 * id, and rehashes. Unlike setAppearance it has no guard.
	 */
	public void initAppearance(int[] defaults, int[] ids, int[] colorIndices, int gender, int npcId)
	{
		if (null == defaults)
		{
			defaults = buildDefaultKits(this, gender, 1409996972);
		}

		if (null == ids)
		{
			ids = buildDefaultKits(this, gender, -1560100860);
		}

		this.defaultEquipmentIds = defaults;
		this.equipmentIds = ids;
		this.itemExpansions = colorIndices;
		this.renderOptions = gender * 1777031822;
		this.useTiles = npcId * 1814749067;
		this.updateHash(-735824967);
	}

	// CRC-64 style hash over equipment, colour/texture overrides, body colours and gender
	void updateHash(int guard)
	{
		// Every step is the table-driven CRC-64 update crc = (crc >>> 8) ^ table[(crc ^ b) & 255]
		// on the decoded hash, re-encoded after each step. Only the low byte of the XOR picks the
		// table entry, so each shift in an expression selects which input byte is consumed.
		try {
			long previousHash = -7415522420965830209L * this.hash;
			long[] crcTable = PacketBuffer2.crc64Table;
			// The hash is reseeded from a fixed constant on every call, so it depends only on the
			// current fields and not on earlier calls.
			this.hash = 4797080450574721473L;

			// Each slot value is fed as four bytes, most significant first. For example 2100 (item
			// 52) feeds 0, 0, 8 and 52, since 2100 is 8 times 256 plus 52.
			for (int slot = 0; slot < 12; ++slot)
			{
				this.hash = (this.hash * -7415522420965830209L >>> 8
						^ crcTable[(int) ((this.hash * -7415522420965830209L
						^ this.equipmentIds[slot] >> 24) & 255L)])
						* -4797080450574721473L;
				this.hash = (this.hash * -7415522420965830209L >>> 8
						^ crcTable[(int) ((this.hash * -7415522420965830209L
						^ this.equipmentIds[slot] >> 16) & 255L)])
						* -4797080450574721473L;
				this.hash = (this.hash * -7415522420965830209L >>> 8
						^ crcTable[(int) ((this.hash * -7415522420965830209L
						^ this.equipmentIds[slot] >> 8) & 255L)])
						* -4797080450574721473L;
				this.hash = (this.hash * -7415522420965830209L >>> 8
						^ crcTable[(int) ((this.hash * -7415522420965830209L
						^ this.equipmentIds[slot]) & 255L)])
						* -4797080450574721473L;
			}

			// Overrides add two bytes per colour and per texture: bits 8 to 15, then bits 0 to 7.
			// Null arrays and null entries add nothing, so a null override array hashes the same
			// as one whose entries are all null. Guard values at or below -1053133267 throw or
			// return before the hash is complete.
			if (null != this.colorTextureOverrides) {
				if (guard <= -1053133267) {
					throw new IllegalStateException();
				}

				for (int slot = 0; slot < this.colorTextureOverrides.length; ++slot) {
					if (guard <= -1053133267) {
						throw new IllegalStateException();
					}

					if (null != this.colorTextureOverrides[slot]) {
						if (guard <= -1053133267) {
							return;
						}

						if (this.colorTextureOverrides[slot].colors != null) {
							if (guard <= -1053133267) {
								throw new IllegalStateException();
							}

							for (int i = 0; i < this.colorTextureOverrides[slot].colors.length; ++i) {
								if (guard <= -1053133267) {
									return;
								}

								this.hash = (this.hash * -7415522420965830209L >>> 8 ^ crcTable[(int) ((this.hash * -7415522420965830209L ^ this.colorTextureOverrides[slot].colors[i] >> 8) & 255L)]) * -4797080450574721473L;
								this.hash = (this.hash * -7415522420965830209L >>> 8 ^ crcTable[(int) ((this.hash * -7415522420965830209L ^ this.colorTextureOverrides[slot].colors[i]) & 255L)]) * -4797080450574721473L;
							}
						}

						if (null != this.colorTextureOverrides[slot].textures) {
							if (guard <= -1053133267) {
								throw new IllegalStateException();
							}

							for (int i = 0; i < this.colorTextureOverrides[slot].textures.length; ++i) {
								this.hash = (this.hash * -7415522420965830209L >>> 8 ^ crcTable[(int) ((this.hash * -7415522420965830209L ^ this.colorTextureOverrides[slot].textures[i] >> 8) & 255L)]) * -4797080450574721473L;
								this.hash = (this.hash * -7415522420965830209L >>> 8 ^ crcTable[(int) ((this.hash * -7415522420965830209L ^ this.colorTextureOverrides[slot].textures[i]) & 255L)]) * -4797080450574721473L;
							}
						}
					}
				}
			}

			// The five colour indices, and then the gender, each add only their low byte, so
			// colour values 3 and 259 hash alike.
			for (int index = 0; index < 5; ++index)
			{
				this.hash = (this.hash * -7415522420965830209L >>> 8
						^ crcTable[(int) ((this.hash * -7415522420965830209L
						^ this.itemExpansions[index]) & 255L)])
						* -4797080450574721473L;
			}

			this.hash = (this.hash * -7415522420965830209L >>> 8
					^ crcTable[(int) ((this.hash * -7415522420965830209L ^ this.renderOptions * 989799293)
					& 255L)])
					* -4797080450574721473L;
			// previousHash is the decoded value from before this call. If it was set and the new
			// hash differs, the old model is evicted from table and the method returns.
			if (0L != previousHash) {
				if (guard <= -1053133267) {
					throw new IllegalStateException();
				}

				if (this.hash * -7415522420965830209L != previousHash) {
					table.remove(previousHash);
					return;
				}

				if (guard <= -1053133267) {
					throw new IllegalStateException();
				}
			}

			// Reached when there was no earlier hash or the hash is unchanged; the old key is then
			// evicted only if hasEquipped is set.
			if (!this.hasEquipped) {
				return;
			}

			table.remove(previousHash);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.am(" + ')');
		}
	}

	/**
	 * Returns the posed body model, or null while parts are still loading and no earlier model is
	 * cached. primary may swap held shield and weapon items in for that call, while secondary only
	 * adds its frame. A guard of 0 or more throws.
	 */
	public Model2 getModel(AnimationDefinition primary, int primaryFrame, AnimationDefinition secondary, int secondaryFrame, byte guard)
	{
		try {
			// A transformed player skips the slots entirely and uses the NPC definition's model
			// path with the same animations.
			if (697401271 * this.useTiles != -1)
			{
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				return NpcDefinitionLoader
						.get(this.useTiles * 697401271, (byte) 18).getModel(primary, primaryFrame, secondary, secondaryFrame, null,
								-62934283);
			}

			// The key starts as the decoded hash. ids starts as the live slot array and is
			// replaced by a copy only when an override applies, so the stored slots are never
			// changed here.
			long key = this.hash * -7415522420965830209L;
			int[] ids = this.equipmentIds;
			l1:
			{
				if (primary != null) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// The decoded loopCount and maxLength of primary are the shield and weapon
					// override ids, and a negative value means no override. When both are negative
					// the labelled block is left before any copy.
					if (-426065809 * primary.loopCount < 0) {
						if (primary.maxLength * 1714746693 < 0) {
							break l1;
						}

						if (guard >= 0) {
							throw new IllegalStateException();
						}
					}

					// A fresh 12-entry copy, so the overrides below change only this call's view
					// of the slots.
					ids = new int[12];
					System.arraycopy(this.equipmentIds, 0, ids, 0,
							ids.length);
					if (primary.loopCount * -426065809 >= 0)
					{
						// The key is XORed with the override minus the current shield value,
						// shifted to bit 40; the weapon term below uses bit 48. The same
						// appearance with different held items therefore caches under a separate
						// key. Example: override 600 on an empty shield slot XORs 600 << 40 into
						// the key.
						key ^= ((long) (-426065809 * primary.loopCount
								- this.equipmentIds[-740346597 * CategoryEnum.SHIELD.ordinal])) << 40;
						// overrideToItemId moves the override into the item range: 600 becomes 600
						// - 512 + 2048 = 2136, which getItemDef reads as item 88.
						ids[CategoryEnum.SHIELD.ordinal * -740346597] =
								this.overrideToItemId(-426065809 * primary.loopCount, (byte) 10);
					}

					if (primary.maxLength * 1714746693 >= 0)
					{
						key ^= ((long) (1714746693 * primary.maxLength
								- this.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal])) << 48;
						ids[CategoryEnum.WEAPON.ordinal * -740346597] =
								this.overrideToItemId(primary.maxLength * 1714746693, (byte) 118);
					}
				}
			}

			// A cache hit skips all loading and building; the lookup uses the override-adjusted
			// key.
			Model2 model = (Model2) table.get(key);
			if (model == null)
			{
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				int missing = 0;

				// The first pass only checks readiness, and it runs over ids, so override items
				// must be loaded too. A kit whose body is not loaded, or an item whose body is not
				// loaded for this gender and slot override, marks the model missing. A kit value
				// with no definition is skipped rather than counted.
				for (int slot = 0; slot < 12; ++slot) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					int id = ids[slot];
					if (this.isKit(id, (byte) -93))
					{
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						KitDefinition kit = getKitStatic(this, id, 2030515204);
						if (kit != null)
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							if (!KitDefinition.isBodyLoaded(kit, (byte) -115)) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								missing = 1;
							}
						}
					}

					if (this.isItem(id, 613420394))
					{
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						TextureOverride override;
						if (null == this.colorTextureOverrides)
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							override = null;
						}
						else
						{
							override = this.colorTextureOverrides[slot];
						}

						TextureOverride slotOverride = override;
						// Item readiness is asked with the decoded gender and this slot's
						// override, the same arguments the build pass uses.
						if (!ItemDefinition2.isBodyLoaded(this.getItemDef(id, (byte) 4), 989799293 * this.renderOptions, slotOverride,
								(byte) 28))
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							missing = 1;
						}
					}
				}

				if (missing != 0)
				{
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// While parts are loading, the last model this instance built is reused if
					// table still holds it. That fallback is not stored under the new key, so the
					// next call tries again; with no fallback the method returns null.
					if (-1411389408114792893L * this.lastHash != -1L)
					{
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						model = (Model2) table.get(
								this.lastHash * -1411389408114792893L);
					}

					if (null == model)
					{
						return null;
					}
				}

				if (model == null)
				{
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// The second pass collects parts in slot order. A slot value is never both a
					// kit and an item, so each slot adds at most one part and the 12-entry array
					// cannot overflow. Empty or undefined slots add nothing, so count can be below
					// 12.
					MergedModel[] parts = new MergedModel[12];
					int count = 0;

					for (int slot = 0; slot < 12; ++slot) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						int id = ids[slot];
						if (this.isKit(id, (byte) -2))
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							KitDefinition kit = getKitStatic(this, id, 1077623434);
							MergedModel part = null;
							if (null != kit)
							{
								part = kit.getBodyModel(1860191818);
							}

							if (part != null)
							{
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								parts[count++] = part;
							}
						}

						if (this.isItem(id, 613420394))
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							ItemDefinition2 item = this.getItemDef(id, (byte) 4);
							TextureOverride override;
							if (this.colorTextureOverrides == null) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								override = null;
							} else {
								override = this.colorTextureOverrides[slot];
							}

							TextureOverride slotOverride = override;
							MergedModel part = item.getBodyModel(
									989799293 * this.renderOptions, slotOverride,
									(byte) 1);
							if (part != null) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								parts[count++] = part;
							}
						}
					}

					MergedModel merged = new MergedModel(parts, count);

					// Each colour index recolours twice: lastTriColor[index] to the chosen
					// trimColor entry, and RecolorTable.recolorSources[index] to the chosen
					// StepMode.shadowTable entry. Either step is skipped when the index is past
					// the end of its table.
					for (int index = 0; index < 5; ++index) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						if (this.itemExpansions[index] < trimColor[index].length)
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							merged.recolor(lastTriColor[index],
									trimColor[index][this.itemExpansions[index]]);
						}

						if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
						{
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							merged.recolor(RecolorTable.recolorSources[index],
									StepMode.shadowTable[index][this.itemExpansions[index]]);
						}
					}

					// Lighting is applied once, after merging and recolouring, and the lit model
					// is what gets cached.
					model = MergedModel.light(merged, 64, 850, -30,
							-50, -30);
					// put takes the value first and the key second. lastHash then records the key
					// for the loading fallback above.
					table.put(model, key);
					this.lastHash = key * -2646121610715113877L;
				}
			}

			if (primary == null)
			{
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				if (secondary == null)
				{
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					// With no animation the result is model.copy(true) rather than the cached
					// model.
					return model.copy(true);
				}
			}

			if (null != primary)
			{
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				if (null != secondary)
				{
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					return primary.blendModels(model, primaryFrame, secondary, secondaryFrame, (byte) -84);
				}
			}

			// When exactly one animation is given, its own frame is applied; the secondary branch
			// is reached only when primary is null.
			Model2 result;
			if (primary != null) {
				result = AnimationDefinition.applyFrame(primary, model, primaryFrame, (byte) 4);
			} else {
				result = AnimationDefinition.applyFrame(secondary, model, secondaryFrame, (byte) 4);
			}

			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.aj(" + ')');
		}
	}

	/**
	 * Wire layout: one gender byte, seven shorts in body-part order, then five colour bytes. Each
	 * short is the body-part slot value minus 256, or -1 for an empty slot. An item in a body-part
	 * slot is not treated specially, so 2100 goes out as 1844, and a jaw value of 1 goes out as
	 * -255.
	 */
	public void encode(PacketBuffer2 buffer)
	{
		PacketBuffer2.writeByteStatic(buffer, 989799293 * this.renderOptions, -2132601216);
		for (int part = 0; part < 7; part++)
		{
			int[] ids = this.equipmentIds;
			int partIndex = part;
			if (SoundTaskDataProvider.slotMap == null)
			{
				SoundTaskDataProvider.slotMap = new int[7];
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
				SoundTaskDataProvider.slotMap[35417935 * SoundTaskDataProvider.JAW.index] = -1192419384 * CategoryEnum.JAW.ordinal;
				SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = CategoryEnum.TORSO.ordinal * -740346597;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
				SoundTaskDataProvider.slotMap[-708268147 * SoundTaskDataProvider.HANDS.index] = 976943388 * CategoryEnum.HANDS.ordinal;
				SoundTaskDataProvider.slotMap[SoundTaskDataProvider.LEGS.index * 440932229] = -740346597 * CategoryEnum.LEGS.ordinal;
				SoundTaskDataProvider.slotMap[-1514792485 * SoundTaskDataProvider.FEET.index] = -149773842 * CategoryEnum.BOOTS.ordinal;
			}

			int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
			if (kitId == 0)
			{
				buffer.writeShort(-1, -903821333);
			}
			else
			{
				buffer.writeShort(kitId - 256, 1972574817);
			}
		}

		// Colour bytes go out in index order 0 to 4, the same order updateHash reads them.
		for (int index = 0; index < 5; index++)
		{
			PacketBuffer2.writeByteStatic(buffer, this.itemExpansions[index], -1517143956);
		}
	}

	/**
	 * Passes the current arrays, decoded gender and NPC id back into setAppearance. The arrays are
	 * passed on unchanged, so the effect is a fresh hash and whatever eviction updateHash does; an
	 * array that is still null is filled with default kits.
	 */
	public void refresh(byte guard)
	{
		try {
			this.setAppearance(this.defaultEquipmentIds, this.equipmentIds,
					this.itemExpansions, this.renderOptions * 989799293,
					this.useTiles * 697401271, -1599275191);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.aa(" + ')');
		}
	}

	/**
	 * Runs the NPC check, override key, readiness check, loading fallback, build, recolour, cache
	 * and animation steps of getModel on the given appearance, without a guard.
	 */
	public static Model2 buildModelStatic(PlayerAppearance appearance, AnimationDefinition a, int frameA, AnimationDefinition b, int frameB)
	{
		if (-28021382 * appearance.useTiles != -1)
		{
			return NpcDefinitionLoader
					.get(appearance.useTiles * -798722676, (byte) 11).getModel(a, frameA, b, frameB,
							null, -62934283);
		}

		long key = appearance.hash * -7415522420965830209L;
		int[] equipment = appearance.equipmentIds;
		if (a != null && (-969675332 * a.loopCount >= 0 || a.maxLength * 1714746693 >= 0))
		{
			equipment = new int[12];
			System.arraycopy(appearance.equipmentIds, 0, equipment, 0,
					equipment.length);
			if (a.loopCount * -1366904798 >= 0)
			{
				key ^= ((long) (-426065809 * a.loopCount
						- appearance.equipmentIds[-740346597 * CategoryEnum.SHIELD.ordinal])) << 40;
				equipment[CategoryEnum.SHIELD.ordinal * -740346597] =
						appearance.overrideToItemId(-1015573605 * a.loopCount, (byte) 85);
			}

			if (a.maxLength * 1714746693 >= 0)
			{
				key ^= ((long) (-1094143682 * a.maxLength - appearance.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal])) << 48;
				equipment[CategoryEnum.WEAPON.ordinal * 1527972357] = appearance.overrideToItemId(a.maxLength * 1384151503, (byte) 35);
			}
		}

		Model2 model = (Model2) table.get(key);
		if (model == null)
		{
			int noItem = 0;

			for (int equType = 0; equType < 12; ++equType)
			{
				int equName = equipment[equType];
				if (appearance.isKit(equName, (byte) -26))
				{
					KitDefinition kit = getKitStatic(appearance, equName, -489597890);
					if (kit != null && !KitDefinition.isBodyLoaded(kit, (byte) -66))
					{
						noItem = 1;
					}
				}

				if (appearance.isItem(equName, 613420394))
				{
					TextureOverride texture = null == appearance.colorTextureOverrides ? null : appearance.colorTextureOverrides[equType];
					if (!ItemDefinition2.isBodyLoaded(appearance.getItemDef(equName, (byte) 4),
							-2024461011 * appearance.renderOptions, texture, (byte) 70))
					{
						noItem = 1;
					}
				}
			}

			if (noItem != 0)
			{
				if (-1411389408114792893L * appearance.lastHash != -1L)
				{
					model = (Model2) table.get(appearance.lastHash * -1411389408114792893L);
				}

				if (null == model)
				{
					return null;
				}
			}

			if (model == null)
			{
				MergedModel[] parts = new MergedModel[12];
				int count = 0;

				for (int slot = 0; slot < 12; ++slot)
				{
					int equName = equipment[slot];
					if (appearance.isKit(equName, (byte) -113))
					{
						KitDefinition kit = getKitStatic(appearance, equName, 499613119);
						MergedModel part = null;
						if (null != kit)
						{
							part = kit.getBodyModel(1860191818);
						}

						if (part != null)
						{
							parts[count++] = part;
						}
					}

					if (appearance.isItem(equName, 613420394))
					{
						ItemDefinition2 item = appearance.getItemDef(equName, (byte) 4);
						TextureOverride texture = appearance.colorTextureOverrides == null ? null : appearance.colorTextureOverrides[slot];
						MergedModel part = item.getBodyModel(1744664752 * appearance.renderOptions, texture, (byte) 1);
						if (part != null)
						{
							parts[count++] = part;
						}
					}
				}

				MergedModel merged = new MergedModel(parts, count);

				for (int index = 0; index < 5; ++index)
				{
					if (appearance.itemExpansions[index] < trimColor[index].length)
					{
						merged.recolor(lastTriColor[index],
								trimColor[index][appearance.itemExpansions[index]]);
					}

					if (appearance.itemExpansions[index] < StepMode.shadowTable[index].length)
					{
						merged.recolor(RecolorTable.recolorSources[index],
								StepMode.shadowTable[index][appearance.itemExpansions[index]]);
					}
				}

				model = MergedModel.light(merged, -1230026982, -863423570, -30, 1849728679,
						-30);
				table.put(model, key);
				appearance.lastHash = key * -2646121610715113877L;
			}
		}

		Model2 result;
		if (a == null && b == null)
		{
			result = model.copy(true);
		}
		else if (null != a && null != b)
		{
			result = a.blendModels(model, frameA, b, frameB, (byte) 12);
		}
		else if (a != null)
		{
			result = AnimationDefinition.applyFrame(a, model, frameA, (byte) 4);
		}
		else
		{
			result = AnimationDefinition.applyFrame(b, model, frameB, (byte) 4);
		}

		return result;
	}

	/**
	 * Script opcodes 1500 to 1505 read, in that order, a component's decoded x, y, width, height,
	 * hidden flag as 1 or 0, and parentId. primary picks ScriptState.activeComponent, otherwise
	 * secondaryComponent. Returns 1 when the opcode was handled and 2 for any other opcode, in
	 * which case the stack is left untouched. Guard values of 2 or more throw.
	 */
	static int handleComponentOpcode(int opcode, LandscapeHeights frame, boolean primary, byte guard)
	{
		try {
			Actor2 selected;
			if (primary)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				selected = ScriptState.activeComponent;
			}
			else
			{
				selected = ScriptState.secondaryComponent;
			}

			Actor2 component = selected;
			if (opcode == 1500)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				// The shared stack pointer is adjusted first, and the value is then written one
				// slot below the updated, decoded pointer.
				ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = component.x * -1685529277;
				return 1;
			}

			if (opcode == 1501)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = component.y * 1382257165;
				return 1;
			}

			if (opcode == 1502)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = -540565877 * component.width;
				return 1;
			}

			if (opcode == 1503)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = component.height * -1326764757;
				return 1;
			}

			if (opcode == 1504)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				int[] stack = ScriptRuntime.intStack;
				int position = (WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1;
				int value;
				// hidden is pushed as an int, 1 when set and 0 otherwise, since the stack holds
				// only ints.
				if (component.hidden)
				{
					if (guard >= 2) {
						throw new IllegalStateException();
					}

					value = 1;
				}
				else
				{
					value = 0;
				}

				stack[position] = value;
				return 1;
			}

			if (1505 == opcode)
			{
				if (guard >= 2) {
					throw new IllegalStateException();
				}

				ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= 286155393) * -1396170113 - 1] = -8451855 * component.parentId;
				return 1;
			}

			// 2 tells the caller that this handler did not recognise the opcode, so another
			// handler can try it.
			return 2;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.aq(" + ')');
		}
	}

	public static KitDefinition getKitStatic(PlayerAppearance appearance, int id, int guard)
	{
		if (appearance == null)
		{
			appearance.getKitDefInstance(id, id);
		}

		// Removes the kit offset, so slot value 300 looks up kit 44. Every caller in this class
		// tests isKit first, so only values from 256 to 2047 reach this.
		try {
			return DefinitionRegistry.getKit(id - 256, 820831990);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.aq(" + ')');
		}
	}

	public int getGender()
	{
		return this.renderOptions * 989799293;
	}

	/**
	 * Despite its name this wraps at both ends exactly like cycleColor and keeps the below-8 rule
	 * for index 4. It has no guard, and it always stores the result and rehashes.
	 */
	public void cycleColorNoWrap(int index, boolean forward)
	{
		int colorIndex = this.itemExpansions[index];
		if (!forward) {
			int done;
			do {
				if (--colorIndex < 0) {
					colorIndex = trimColor[index].length - 1;
				}

				if (index == 4 && colorIndex >= 8) {
					done = 0;
				} else {
					done = 1;
				}
			} while (done == 0);
		} else {
			int done;
			do {
				++colorIndex;
				if (colorIndex >= trimColor[index].length) {
					colorIndex = 0;
				}

				if (index == 4 && colorIndex >= 8) {
					done = 0;
				} else {
					done = 1;
				}
			} while (done == 0);
		}

		this.itemExpansions[index] = colorIndex;
		this.updateHash(980294539);
	}

	/**
	 * Overrides, hasEquipped and triColor are stored before setAppearance because its updateHash
	 * reads the overrides and hasEquipped. Storing them afterwards would leave a hash and an
	 * eviction that ignore them.
	 */
	public static void setFieldsStatic(PlayerAppearance appearance, int[] defaults, int[] ids, TextureOverride[] overrides, boolean equipped, int[] colorIndices, int gender, int npcId, int value, byte guard)
	{
		if (appearance == null)
		{
			appearance.configure(defaults, defaults, overrides, equipped, defaults, gender, gender, gender, guard);
		}

		try {
			appearance.colorTextureOverrides = overrides;
			appearance.hasEquipped = equipped;
			appearance.triColor = -854680595 * value;
			appearance.setAppearance(defaults, ids, colorIndices, gender, npcId, 2088306266);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ab(" + ')');
		}
	}

	/**
	 * Builds the unlit head model from the head parts of the slots. Unlike the body builders it
	 * has no cache and no fallback. A guard of exactly 65535 throws.
	 */
	public static MergedModel buildBaseModelStatic(PlayerAppearance appearance, int guard)
	{
		if (appearance == null)
		{
			appearance.buildBaseModel(guard);
		}

		try {
			// A transformed player uses the NPC definition's head model.
			if (appearance.useTiles * 697401271 != -1)
			{
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				return NpcDefinitionLoader.get(appearance.useTiles * 697401271, (byte) 118).getHeadModel(null, 16711935);
			}

			// Readiness is checked for every slot before any part is built, so a half-loaded head
			// is never returned.
			int missing = 0;
			for (int slot = 0; slot < 12; slot++)
			{
				int id = appearance.equipmentIds[slot];
				if (appearance.isKit(id, (byte) -45))
				{
					KitDefinition kit = getKitStatic(appearance, id, 1550848330);
					if (kit != null)
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						if (!kit.isHeadLoaded((byte) 25))
						{
							if (guard == 65535) {
								throw new IllegalStateException();
							}

							missing = 1;
						}
					}
				}

				if (appearance.isItem(id, 613420394))
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					TextureOverride override = appearance.colorTextureOverrides == null ? null : appearance.colorTextureOverrides[slot];
					if (!appearance.getItemDef(id, (byte) 4).isHeadLoaded(appearance.renderOptions * 989799293, override, 789331902))
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						missing = 1;
					}
				}
			}

			// A single unloaded kit or item head makes the whole result null, with no lastHash
			// fallback.
			if (missing != 0)
			{
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				return null;
			}

			MergedModel[] parts = new MergedModel[12];
			int count = 0;
			for (int slot = 0; slot < 12; slot++)
			{
				int id = appearance.equipmentIds[slot];
				if (appearance.isKit(id, (byte) 2))
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					KitDefinition kit = getKitStatic(appearance, id, -308764593);
					MergedModel part = null;
					if (null != kit)
					{
						part = kit.getHeadModel(265160516);
					}

					if (null != part)
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						parts[count++] = part;
					}
				}

				if (appearance.isItem(id, 613420394))
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					TextureOverride override = null == appearance.colorTextureOverrides ? null : appearance.colorTextureOverrides[slot];
					MergedModel part = appearance.getItemDef(id, (byte) 4).getHeadModel(989799293 * appearance.renderOptions, override, -604102754);
					if (part != null)
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						parts[count++] = part;
					}
				}
			}

			// The merge is recoloured like the body but neither lit nor cached, so each call
			// rebuilds it.
			MergedModel merged = new MergedModel(parts, count);
			for (int index = 0; index < 5; index++)
			{
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				if (appearance.itemExpansions[index] < trimColor[index].length)
				{
					merged.recolor(lastTriColor[index], trimColor[index][appearance.itemExpansions[index]]);
				}

				if (appearance.itemExpansions[index] < StepMode.shadowTable[index].length)
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][appearance.itemExpansions[index]]);
				}
			}

			return merged;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ag(" + ')');
		}
	}

	public static boolean weaponStatic(PlayerAppearance appearance)
	{
		if (appearance.isItem(appearance.equipmentIds[0], 613420394))
		{
			ItemDefinition2 item = appearance.getItemDef(appearance.equipmentIds[0], (byte) 4);
			return -1945482635 * item.clearedSlot != 1459520922 * CategoryEnum.JAW.ordinal
					&& 554626608 * item.clearedSlot2 != CategoryEnum.JAW.ordinal * 519567102;
		}

		return false;
	}

	/**
	 * Kit range test, 256 through 2047. The values 0 and 1 to 255 (including the jaw value 1) and
	 * item values fall outside it. Guard values of 3 or more throw.
	 */
	boolean isKit(int id, byte guard)
	{
		try {
			if (id >= 256)
			{
				if (guard >= 3) {
					throw new IllegalStateException();
				}

				if (id < 2048)
				{
					if (guard >= 3) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ax(" + ')');
		}
	}

	/**
	 * Stores any value without a range check and rehashes through refresh. A value past a
	 * palette's end is still hashed, but the model builders skip that recolour step; for example
	 * 40 against a 20-entry trimColor palette leaves that colour at its source value.
	 */
	public void setColor(int index, int value)
	{
		this.itemExpansions[index] = value;
		this.refresh((byte) 1);
	}

	/**
	 * Item range test, 2048 and up. Together with isKit it splits slot values into kits, items and
	 * neither (below 256).
	 */
	boolean isItem(int id, int guard)
	{
		try {
			return id >= 2048;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ao(" + ')');
		}
	}

	/**
	 * Removes the item offset, so slot value 2100 loads item 52 from ItemLoader.
	 */
	ItemDefinition2 getItemDef(int id, byte guard)
	{
		try {
			return ItemLoader.get(id - 2048, 2113688601);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.az(" + ')');
		}
	}

	/**
	 * An override of N becomes slot value N - 512 + 2048, which isItem accepts and getItemDef
	 * reads as item N - 512.
	 */
	int overrideToItemId(int id, byte guard)
	{
		try {
			return id - 512 + 2048;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ad(" + ')');
		}
	}

	/**
	 * Drops every cached body model and every surfaceCache id and restarts the id counter;
	 * resetCaches does the same. Instances keep their hash and lastHash, so their next build
	 * misses and rebuilds.
	 */
	public static void clearCaches()
	{
		LruCache.clear(table);
		surfaceCache.clear(1070340382);
		cacheHash = 0;
	}

	public static void resetCaches()
	{
		LruCache.clear(table);
		surfaceCache.clear(-1322989788);
		cacheHash = 0;
	}

	/**
	 * Stores overrides, hasEquipped and triColor before calling setAppearance, whose rehash reads
	 * the first two.
	 */
	public void setFields(int[] defaults, int[] ids, TextureOverride[] overrides, boolean equipped, int[] colorIndices, int gender, int npcId, int value)
	{
		this.colorTextureOverrides = overrides;
		this.hasEquipped = equipped;
		this.triColor = value * -2141190015;
		this.setAppearance(defaults, ids, colorIndices, gender, npcId, 146329766);
	}

	/**
	 * Same flow as setAppearance without the guard. It encodes the gender and NPC id with the same
	 * factors before rehashing.
	 */
	public void setEquipment(int[] defaults, int[] ids, int[] colorIndices, int gender, int npcId)
	{
		if (null == defaults)
		{
			defaults = buildDefaultKits(this, gender, -526751048);
		}

		if (null == ids)
		{
			ids = buildDefaultKits(this, gender, 2064718975);
		}

		this.defaultEquipmentIds = defaults;
		this.equipmentIds = ids;
		this.itemExpansions = colorIndices;
		this.renderOptions = gender * 2121051605;
		this.useTiles = npcId * -1656582649;
		this.updateHash(-897622208);
	}

	/**
	 * Head builder without a guard. It returns null while any head part is loading, and otherwise
	 * the recoloured, unlit merge, as buildBaseModelStatic does.
	 */
	MergedModel buildModelNoArgs()
	{
		if (this.useTiles * 697401271 != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 697401271, (byte) 98).getHeadModel(null, 16711935);
		}

		int missing = 0;
		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -82))
			{
				KitDefinition kit = getKitStatic(this, id, -803943881);
				if (kit != null && !kit.isHeadLoaded((byte) 87))
				{
					missing = 1;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
				if (!this.getItemDef(id, (byte) 4).isHeadLoaded(this.renderOptions * 989799293, override, -780379152))
				{
					missing = 1;
				}
			}
		}

		if (missing != 0)
		{
			return null;
		}

		MergedModel[] parts = new MergedModel[12];
		int count = 0;

		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -9))
			{
				KitDefinition kit = getKitStatic(this, id, -50192508);
				MergedModel part = null;
				if (null != kit)
				{
					part = kit.getHeadModel(-893122327);
				}

				if (null != part)
				{
					parts[count++] = part;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
				MergedModel part = this.getItemDef(id, (byte) 4).getHeadModel(989799293 * this.renderOptions, override, -604102754);
				if (part != null)
				{
					parts[count++] = part;
				}
			}
		}

		MergedModel merged = new MergedModel(parts, count);

		for (int index = 0; index < 5; ++index)
		{
			if (this.itemExpansions[index] < trimColor[index].length)
			{
				merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
			}

			if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
			{
				merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
			}
		}

		return merged;
	}

	/**
	 * Steps one body part to the previous or next selectable kit that matches the current gender,
	 * wrapping over KitConfig.count, then rehashes. The search keeps going until a kit matches.
	 * Example with 100 kits: slot value 256 (kit 0) stepping back tries 99, then 98, and so on.
	 */
	public void cycleKitAlt(int part, boolean forward)
	{
		int[] ids = this.equipmentIds;
		int partIndex = part;
		if (SoundTaskDataProvider.slotMap == null)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
		}

		// An empty slot (0) has no kit to step from, so nothing changes and no rehash happens.
		int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
		if (kitId == 0)
		{
			return;
		}

		// The walk works in kit ids, and the store below adds the 256 back.
		kitId -= 256;
		KitDefinition kit;
		do
		{
			if (!forward)
			{
				if (--kitId < 0)
				{
					kitId = KitConfig.count * 1341750849 - 1;
				}
			}
			else if (++kitId >= KitConfig.count * 1341750849)
			{
				kitId = 0;
			}

			kit = DefinitionRegistry.getKit(kitId, -1859352120);
		} while (null == kit || kit.nonSelectable || !KitDefinition.matches(kit, part, 989799293 * this.renderOptions, 1930479595));

		int[] target = this.equipmentIds;
		int targetPart = part;
		if (null == SoundTaskDataProvider.slotMap)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
		}

		// Only this body part's slot changes. updateHash then evicts the model cached under the
		// old hash.
		target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
		this.updateHash(-917945132);
	}

	/**
	 * Puts item itemId into its equip slot as itemId + 2048, so item 52 becomes 2100. It then
	 * empties up to two slots the item clears, where a decoded -1 means none, and refreshes so the
	 * hash follows. A guard of exactly 16777215 throws.
	 */
	public static void equipItemStatic(PlayerAppearance appearance, int itemId, int guard)
	{
		if (appearance == null)
		{
			appearance.equipItem(itemId, itemId);
		}

		try {
			ItemDefinition2 item = ItemLoader.get(itemId, 2086522639);
			// equipSlot, clearedSlot and clearedSlot2 are decoded from the item definition.
			appearance.equipmentIds[-645439097 * item.equipSlot] = 2048 + itemId;
			if (-1 != item.clearedSlot * -1945482635)
			{
				if (guard == 16777215) {
					throw new IllegalStateException();
				}

				// The equip slot is written before the clears, so an item whose cleared slot is
				// its own equip slot leaves that slot empty.
				appearance.equipmentIds[-1945482635 * item.clearedSlot] = 0;
			}

			if (-1 != item.clearedSlot2 * 1001863375)
			{
				if (guard == 16777215) {
					throw new IllegalStateException();
				}

				appearance.equipmentIds[item.clearedSlot2 * 1001863375] = 0;
			}

			appearance.refresh((byte) 1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.at(" + ')');
		}
	}

	/**
	 * Same search, store and rehash as cycleKitAlt.
	 */
	public void changeKit(int part, boolean forward)
	{
		int[] ids = this.equipmentIds;
		int partIndex = part;
		if (SoundTaskDataProvider.slotMap == null)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
		}

		int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
		if (kitId == 0)
		{
			return;
		}

		kitId -= 256;
		KitDefinition kit;
		do
		{
			if (!forward)
			{
				if (--kitId < 0)
				{
					kitId = KitConfig.count * 1341750849 - 1;
				}
			}
			else if (++kitId >= KitConfig.count * 1341750849)
			{
				kitId = 0;
			}

			kit = DefinitionRegistry.getKit(kitId, 194448640);
		} while (null == kit || (kit.nonSelectable || !KitDefinition.matches(kit, part, 989799293 * this.renderOptions, -869479499)));

		int[] target = this.equipmentIds;
		int targetPart = part;
		if (null == SoundTaskDataProvider.slotMap)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
		}

		target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
		this.updateHash(-622032783);
	}

	/**
	 * Public view of one slot: the kit id for kit values, and -1 for empty, item and other values.
	 * For example 300 gives 44 and 2100 gives -1.
	 */
	public int getKitId(KitType type)
	{
		int id = this.getEquipmentIds()[type.getIndex()];
		if (id >= 256 && id < 2048)
		{
			return id - 256;
		}

		return -1;
	}

	void refreshAlt()
	{
		this.setAppearance(this.defaultEquipmentIds, this.equipmentIds, this.itemExpansions, 406094181 * this.renderOptions, this.useTiles * 697401271, -670406265);
	}

	public boolean isFemale()
	{
		return this.getGender() == 1;
	}

	/**
	 * A different gender discards all slots: setAppearance gets null arrays, so both the slots and
	 * the defaults become fresh default kits for that gender. Colour indices are kept and the NPC
	 * id is set to -1, while overrides and hasEquipped stay as they were. With the same gender
	 * nothing happens, except that a guard of 6 or more throws.
	 */
	public static void setGenderStatic(PlayerAppearance appearance, int gender, byte guard)
	{
		if (appearance == null)
		{
			appearance.setGender(gender, guard);
		}

		try {
			if (appearance.renderOptions * 989799293 == gender)
			{
				if (guard >= 6) {
					throw new IllegalStateException();
				}

				return;
			}

			// Equipped items are lost here, because the new slot array comes only from
			// buildDefaultKits.
			appearance.setAppearance(null, null, appearance.itemExpansions, gender, -1, -6922717);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ah(" + ')');
		}
	}

	public static double readValue(DoubleValue holder)
	{
		return holder.value;
	}

	MergedModel buildModelVariant()
	{
		if (this.useTiles * -565379803 != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 61769613, (byte) 58).getHeadModel(null, 16711935);
		}

		int missing = 0;
		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -72))
			{
				KitDefinition kit = getKitStatic(this, id, 1990193874);
				if (kit != null && !kit.isHeadLoaded((byte) 117))
				{
					missing = 1;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
				if (!this.getItemDef(id, (byte) 4).isHeadLoaded(this.renderOptions * 1329767328, override, 1018657572))
				{
					missing = 1;
				}
			}
		}

		if (missing != 0)
		{
			return null;
		}

		MergedModel[] parts = new MergedModel[12];
		int count = 0;

		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -20))
			{
				KitDefinition kit = getKitStatic(this, id, -178982693);
				MergedModel part = null;
				if (null != kit)
				{
					part = kit.getHeadModel(1871724387);
				}

				if (null != part)
				{
					parts[count++] = part;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
				MergedModel part = this.getItemDef(id, (byte) 4).getHeadModel(989799293 * this.renderOptions, override, -604102754);
				if (part != null)
				{
					parts[count++] = part;
				}
			}
		}

		MergedModel merged = new MergedModel(parts, count);

		for (int index = 0; index < 5; ++index)
		{
			if (this.itemExpansions[index] < trimColor[index].length)
			{
				merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
			}

			if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
			{
				merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
			}
		}

		return merged;
	}

	KitDefinition lookupKit(int id)
	{
		return DefinitionRegistry.getKit(id - -111595479, 8464723);
	}

	public void applyGender(int gender)
	{
		if (this.renderOptions * -1873805352 == gender)
		{
			return;
		}

		this.setAppearance(null, null, this.itemExpansions, gender, -1, 2035814301);
	}

	public void switchGender(int gender)
	{
		if (this.renderOptions * -1758856049 == gender)
		{
			return;
		}

		this.setAppearance(null, null, this.itemExpansions, gender, -1, 1929309334);
	}

	/**
	 * Same effect as setGenderStatic without the guard: a new gender resets slots and defaults to
	 * default kits and clears the NPC id.
	 */
	public void changeGender(int gender)
	{
		if (this.renderOptions * 989799293 == gender)
		{
			return;
		}

		this.setAppearance(null, null, this.itemExpansions, gender, -1, -1607539736);
	}

	public static boolean inKitRange(PlayerAppearance appearance, int id)
	{
		if (appearance == null)
		{
			appearance.applyGender(id);
		}

		return id >= -1554021511 && id < 2048;
	}

	public static void setItemStatic(PlayerAppearance appearance, int itemId)
	{
		if (appearance == null)
		{
			appearance.createDefaultKits(itemId, itemId);
		}

		ItemDefinition2 item = ItemLoader.get(itemId, 2129008487);
		appearance.equipmentIds[1539802920 * item.equipSlot] = 102579839 + itemId;
		if (-1 != item.clearedSlot * -999674192)
		{
			appearance.equipmentIds[1160813095 * item.clearedSlot] = 0;
		}

		if (-1 != item.clearedSlot2 * 1210895959)
		{
			appearance.equipmentIds[item.clearedSlot2 * 515235101] = 0;
		}

		appearance.refresh((byte) 1);
	}

	/**
	 * Same wire layout as encode: the gender byte, seven body-part shorts with -1 for empty, then
	 * five colour bytes.
	 */
	public void serialize(PacketBuffer2 buffer)
	{
		PacketBuffer2.writeByteStatic(buffer, 989799293 * this.renderOptions, -1559224892);
		for (int part = 0; part < 7; part++)
		{
			int[] ids = this.equipmentIds;
			int partIndex = part;
			if (SoundTaskDataProvider.slotMap == null)
			{
				SoundTaskDataProvider.slotMap = new int[7];
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
			}

			int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
			if (kitId == 0)
			{
				buffer.writeShort(-1, 891637582);
			}
			else
			{
				buffer.writeShort(kitId - 256, -869003236);
			}
		}

		for (int index = 0; index < 5; index++)
		{
			PacketBuffer2.writeByteStatic(buffer, this.itemExpansions[index], -826596109);
		}
	}

	/**
	 * Same store and refresh as setColor, wrapped with the exception tag.
	 */
	public void setBodyColor(int index, int value, int guard)
	{
		try {
			this.itemExpansions[index] = value;
			this.refresh((byte) 1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ar(" + ')');
		}
	}

	public void writeAppearance(PacketBuffer2 buffer)
	{
		PacketBuffer2.writeByteStatic(buffer, 506110028 * this.renderOptions, -1841475502);
		for (int part = 0; part < 7; part++)
		{
			int[] ids = this.equipmentIds;
			int partIndex = part;
			if (SoundTaskDataProvider.slotMap == null)
			{
				SoundTaskDataProvider.slotMap = new int[7];
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
				SoundTaskDataProvider.slotMap[-887387704 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
				SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = CategoryEnum.TORSO.ordinal * -740346597;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
				SoundTaskDataProvider.slotMap[-836321468 * SoundTaskDataProvider.HANDS.index] = -1245687380 * CategoryEnum.HANDS.ordinal;
				SoundTaskDataProvider.slotMap[SoundTaskDataProvider.LEGS.index * 1428799821] = -740346597 * CategoryEnum.LEGS.ordinal;
				SoundTaskDataProvider.slotMap[-1072091151 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
			}

			int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
			if (kitId == 0)
			{
				buffer.writeShort(-1, 1205756343);
			}
			else
			{
				buffer.writeShort(kitId - 256, -1413100790);
			}
		}

		for (int index = 0; index < 5; index++)
		{
			PacketBuffer2.writeByteStatic(buffer, this.itemExpansions[index], -1450325019);
		}
	}

	void rebuild()
	{
		this.setAppearance(this.defaultEquipmentIds, this.equipmentIds, this.itemExpansions, 989799293 * this.renderOptions, this.useTiles * -676910504, 1751656440);
	}

	/**
	 * Same NPC check, override key, readiness check, fallback, build, recolour, lighting values,
	 * cache and animation choice as getModel, without the guard checks.
	 */
	public Model2 buildModel(AnimationDefinition primary, int primaryFrame, AnimationDefinition secondary, int secondaryFrame)
	{
		if (697401271 * this.useTiles != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 697401271, (byte) 90).getModel(primary, primaryFrame, secondary, secondaryFrame, null, -62934283);
		}

		long key = this.hash * -7415522420965830209L;
		int[] ids = this.equipmentIds;
		if (primary != null && (-426065809 * primary.loopCount >= 0 || primary.maxLength * 1714746693 >= 0))
		{
			ids = new int[12];
			System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
			if (primary.loopCount * -426065809 >= 0)
			{
				key ^= (long) (-426065809 * primary.loopCount - this.equipmentIds[-740346597 * CategoryEnum.SHIELD.ordinal]) << 40;
				ids[CategoryEnum.SHIELD.ordinal * -740346597] = this.overrideToItemId(-426065809 * primary.loopCount, (byte) 81);
			}

			if (primary.maxLength * 1714746693 >= 0)
			{
				key ^= (long) (1714746693 * primary.maxLength - this.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal]) << 48;
				ids[CategoryEnum.WEAPON.ordinal * -740346597] = this.overrideToItemId(primary.maxLength * 1714746693, (byte) 79);
			}
		}

		Model2 model = (Model2) table.get(key);
		if (model == null)
		{
			int missing = 0;
			for (int slot = 0; slot < 12; slot++)
			{
				int id = ids[slot];
				if (this.isKit(id, (byte) -8))
				{
					KitDefinition kit = getKitStatic(this, id, -746455273);
					if (kit != null && !KitDefinition.isBodyLoaded(kit, (byte) -84))
					{
						missing = 1;
					}
				}

				if (this.isItem(id, 613420394))
				{
					TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
					if (!ItemDefinition2.isBodyLoaded(this.getItemDef(id, (byte) 4), 989799293 * this.renderOptions, override, (byte) 19))
					{
						missing = 1;
					}
				}
			}

			if (missing != 0)
			{
				if (-1411389408114792893L * this.lastHash != -1L)
				{
					model = (Model2) table.get(this.lastHash * -1411389408114792893L);
				}

				if (null == model)
				{
					return null;
				}
			}

			if (model == null)
			{
				MergedModel[] parts = new MergedModel[12];
				int count = 0;
				for (int slot = 0; slot < 12; slot++)
				{
					int id = ids[slot];
					if (this.isKit(id, (byte) -12))
					{
						KitDefinition kit = getKitStatic(this, id, 251847990);
						MergedModel part = null;
						if (null != kit)
						{
							part = kit.getBodyModel(1860191818);
						}

						if (part != null)
						{
							parts[count++] = part;
						}
					}

					if (this.isItem(id, 613420394))
					{
						ItemDefinition2 item = this.getItemDef(id, (byte) 4);
						TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
						MergedModel part = item.getBodyModel(989799293 * this.renderOptions, override, (byte) 1);
						if (part != null)
						{
							parts[count++] = part;
						}
					}
				}

				MergedModel merged = new MergedModel(parts, count);
				for (int index = 0; index < 5; index++)
				{
					if (this.itemExpansions[index] < trimColor[index].length)
					{
						merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
					}

					if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
					{
						merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
					}
				}

				model = MergedModel.light(merged, 64, 850, -30, -50, -30);
				table.put(model, key);
				this.lastHash = key * -2646121610715113877L;
			}
		}

		Model2 result;
		if (primary == null && secondary == null)
		{
			result = model.copy(true);
		}
		else if (null != primary && null != secondary)
		{
			result = primary.blendModels(model, primaryFrame, secondary, secondaryFrame, (byte) -28);
		}
		else if (primary != null)
		{
			result = AnimationDefinition.applyFrame(primary, model, primaryFrame, (byte) 4);
		}
		else
		{
			result = AnimationDefinition.applyFrame(secondary, model, secondaryFrame, (byte) 4);
		}

		return result;
	}

	/**
	 * Same steps and lighting values as buildModel.
	 */
	public Model2 buildAnimatedModel(AnimationDefinition primary, int primaryFrame, AnimationDefinition secondary, int secondaryFrame)
	{
		if (697401271 * this.useTiles != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 697401271, (byte) 6).getModel(primary, primaryFrame, secondary, secondaryFrame, null, -62934283);
		}

		long key = this.hash * -7415522420965830209L;
		int[] ids = this.equipmentIds;
		if (primary != null && (-426065809 * primary.loopCount >= 0 || primary.maxLength * 1714746693 >= 0))
		{
			ids = new int[12];
			System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
			if (primary.loopCount * -426065809 >= 0)
			{
				key ^= (long) (-426065809 * primary.loopCount - this.equipmentIds[-740346597 * CategoryEnum.SHIELD.ordinal]) << 40;
				ids[CategoryEnum.SHIELD.ordinal * -740346597] = this.overrideToItemId(-426065809 * primary.loopCount, (byte) 103);
			}

			if (primary.maxLength * 1714746693 >= 0)
			{
				key ^= (long) (1714746693 * primary.maxLength - this.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal]) << 48;
				ids[CategoryEnum.WEAPON.ordinal * -740346597] = this.overrideToItemId(primary.maxLength * 1714746693, (byte) 126);
			}
		}

		Model2 model = (Model2) table.get(key);
		if (model == null)
		{
			int missing = 0;
			for (int slot = 0; slot < 12; slot++)
			{
				int id = ids[slot];
				if (this.isKit(id, (byte) -10))
				{
					KitDefinition kit = getKitStatic(this, id, 474053969);
					if (kit != null && !KitDefinition.isBodyLoaded(kit, (byte) -126))
					{
						missing = 1;
					}
				}

				if (this.isItem(id, 613420394))
				{
					TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
					if (!ItemDefinition2.isBodyLoaded(this.getItemDef(id, (byte) 4), 989799293 * this.renderOptions, override, (byte) 96))
					{
						missing = 1;
					}
				}
			}

			if (missing != 0)
			{
				if (-1411389408114792893L * this.lastHash != -1L)
				{
					model = (Model2) table.get(this.lastHash * -1411389408114792893L);
				}

				if (null == model)
				{
					return null;
				}
			}

			if (model == null)
			{
				MergedModel[] parts = new MergedModel[12];
				int count = 0;
				for (int slot = 0; slot < 12; slot++)
				{
					int id = ids[slot];
					if (this.isKit(id, (byte) -89))
					{
						KitDefinition kit = getKitStatic(this, id, -383208078);
						MergedModel part = null;
						if (null != kit)
						{
							part = kit.getBodyModel(1860191818);
						}

						if (part != null)
						{
							parts[count++] = part;
						}
					}

					if (this.isItem(id, 613420394))
					{
						ItemDefinition2 item = this.getItemDef(id, (byte) 4);
						TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
						MergedModel part = item.getBodyModel(989799293 * this.renderOptions, override, (byte) 1);
						if (part != null)
						{
							parts[count++] = part;
						}
					}
				}

				MergedModel merged = new MergedModel(parts, count);
				for (int index = 0; index < 5; index++)
				{
					if (this.itemExpansions[index] < trimColor[index].length)
					{
						merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
					}

					if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
					{
						merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
					}
				}

				model = MergedModel.light(merged, 64, 850, -30, -50, -30);
				table.put(model, key);
				this.lastHash = key * -2646121610715113877L;
			}
		}

		Model2 result;
		if (primary == null && secondary == null)
		{
			result = model.copy(true);
		}
		else if (null != primary && null != secondary)
		{
			result = primary.blendModels(model, primaryFrame, secondary, secondaryFrame, (byte) -37);
		}
		else if (primary != null)
		{
			result = AnimationDefinition.applyFrame(primary, model, primaryFrame, (byte) 4);
		}
		else
		{
			result = AnimationDefinition.applyFrame(secondary, model, secondaryFrame, (byte) 4);
		}

		return result;
	}

	/**
	 * Returns the live array. Writing into it does not update the hash, so model calls keep
	 * returning the old cached model until setHash or refresh runs; getColors behaves the same
	 * way.
	 */
	public int[] getEquipmentIds()
	{
		return this.equipmentIds;
	}

	public Model2 createModel(AnimationDefinition primary, int primaryFrame, AnimationDefinition secondary, int secondaryFrame)
	{
		if (697401271 * this.useTiles != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 710282862, (byte) 76).getModel(primary, primaryFrame, secondary, secondaryFrame, null, -62934283);
		}

		long key = this.hash * -7415522420965830209L;
		int[] ids = this.equipmentIds;
		if (primary != null && (-426065809 * primary.loopCount >= 0 || primary.maxLength * 1714746693 >= 0))
		{
			ids = new int[12];
			System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
			if (primary.loopCount * 395770926 >= 0)
			{
				key ^= (long) (-426065809 * primary.loopCount - this.equipmentIds[1387679053 * CategoryEnum.SHIELD.ordinal]) << -56637250;
				ids[CategoryEnum.SHIELD.ordinal * 868894420] = this.overrideToItemId(96690027 * primary.loopCount, (byte) 117);
			}

			if (primary.maxLength * 1714746693 >= 0)
			{
				key ^= (long) (1714746693 * primary.maxLength - this.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal]) << -1177558481;
				ids[CategoryEnum.WEAPON.ordinal * 175570513] = this.overrideToItemId(primary.maxLength * 1714746693, (byte) 113);
			}
		}

		Model2 model = (Model2) table.get(key);
		if (model == null)
		{
			int missing = 0;
			for (int slot = 0; slot < 12; slot++)
			{
				int id = ids[slot];
				if (this.isKit(id, (byte) -91))
				{
					KitDefinition kit = getKitStatic(this, id, -650404097);
					if (kit != null && !KitDefinition.isBodyLoaded(kit, (byte) -123))
					{
						missing = 1;
					}
				}

				if (this.isItem(id, 613420394))
				{
					TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
					if (!ItemDefinition2.isBodyLoaded(this.getItemDef(id, (byte) 4), -1788287326 * this.renderOptions, override, (byte) 75))
					{
						missing = 1;
					}
				}
			}

			if (missing != 0)
			{
				if (-1411389408114792893L * this.lastHash != -1L)
				{
					model = (Model2) table.get(this.lastHash * -1411389408114792893L);
				}

				if (null == model)
				{
					return null;
				}
			}

			if (model == null)
			{
				MergedModel[] parts = new MergedModel[12];
				int count = 0;
				for (int slot = 0; slot < 12; slot++)
				{
					int id = ids[slot];
					if (this.isKit(id, (byte) -44))
					{
						KitDefinition kit = getKitStatic(this, id, 1578584675);
						MergedModel part = null;
						if (null != kit)
						{
							part = kit.getBodyModel(1860191818);
						}

						if (part != null)
						{
							parts[count++] = part;
						}
					}

					if (this.isItem(id, 613420394))
					{
						ItemDefinition2 item = this.getItemDef(id, (byte) 4);
						TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
						MergedModel part = item.getBodyModel(-1186915604 * this.renderOptions, override, (byte) 1);
						if (part != null)
						{
							parts[count++] = part;
						}
					}
				}

				MergedModel merged = new MergedModel(parts, count);
				for (int index = 0; index < 5; index++)
				{
					if (this.itemExpansions[index] < trimColor[index].length)
					{
						merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
					}

					if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
					{
						merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
					}
				}

				model = MergedModel.light(merged, 64, -1573347932, -437004363, 1772223668, -1011218312);
				table.put(model, key);
				this.lastHash = key * -2646121610715113877L;
			}
		}

		Model2 result;
		if (primary == null && secondary == null)
		{
			result = model.copy(true);
		}
		else if (null != primary && null != secondary)
		{
			result = primary.blendModels(model, primaryFrame, secondary, secondaryFrame, (byte) -3);
		}
		else if (primary != null)
		{
			result = AnimationDefinition.applyFrame(primary, model, primaryFrame, (byte) 4);
		}
		else
		{
			result = AnimationDefinition.applyFrame(secondary, model, secondaryFrame, (byte) 4);
		}

		return result;
	}

	/**
	 * Decoded NPC id; -1 when the player is drawn from its own slots.
	 */
	public int getTransformedNpcId()
	{
		return this.useTiles * 697401271;
	}

	MergedModel buildModelCopy()
	{
		if (this.useTiles * 697401271 != -1)
		{
			return NpcDefinitionLoader.get(this.useTiles * 697401271, (byte) 73).getHeadModel(null, 16711935);
		}

		int missing = 0;
		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -44))
			{
				KitDefinition kit = getKitStatic(this, id, -860159819);
				if (kit != null && !kit.isHeadLoaded((byte) 32))
				{
					missing = 1;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
				if (!this.getItemDef(id, (byte) 4).isHeadLoaded(this.renderOptions * -349018102, override, 47901049))
				{
					missing = 1;
				}
			}
		}

		if (missing != 0)
		{
			return null;
		}

		MergedModel[] parts = new MergedModel[12];
		int count = 0;

		for (int slot = 0; slot < 12; ++slot)
		{
			int id = this.equipmentIds[slot];
			if (this.isKit(id, (byte) -82))
			{
				KitDefinition kit = getKitStatic(this, id, 752807035);
				MergedModel part = null;
				if (null != kit)
				{
					part = kit.getHeadModel(117914830);
				}

				if (null != part)
				{
					parts[count++] = part;
				}
			}

			if (this.isItem(id, 613420394))
			{
				TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
				MergedModel part = this.getItemDef(id, (byte) 4).getHeadModel(-761889762 * this.renderOptions, override, -604102754);
				if (part != null)
				{
					parts[count++] = part;
				}
			}
		}

		MergedModel merged = new MergedModel(parts, count);

		for (int index = 0; index < 5; ++index)
		{
			if (this.itemExpansions[index] < trimColor[index].length)
			{
				merged.recolor(lastTriColor[index], trimColor[index][this.itemExpansions[index]]);
			}

			if (this.itemExpansions[index] < StepMode.shadowTable[index].length)
			{
				merged.recolor(RecolorTable.recolorSources[index], StepMode.shadowTable[index][this.itemExpansions[index]]);
			}
		}

		return merged;
	}

	public void wearItem(int itemId)
	{
		ItemDefinition2 item = ItemLoader.get(itemId, 2095739478);
		this.equipmentIds[-645439097 * item.equipSlot] = 2048 + itemId;
		if (-1 != item.clearedSlot * 788166393)
		{
			this.equipmentIds[-1945482635 * item.clearedSlot] = 0;
		}

		if (-1 != item.clearedSlot2 * 786080715)
		{
			this.equipmentIds[item.clearedSlot2 * 1001863375] = 0;
		}

		this.refresh((byte) 1);
	}

	public void updateGender(int gender)
	{
		if (this.renderOptions * 989799293 == gender)
		{
			return;
		}

		this.setAppearance(null, null, this.itemExpansions, gender, -1, 1521537726);
	}

	void reload()
	{
		this.setAppearance(this.defaultEquipmentIds, this.equipmentIds, this.itemExpansions, -236599638 * this.renderOptions, this.useTiles * 525302116, -859749621);
	}

	/**
	 * Does not rehash. The NPC id is not part of the hash, and the model builders check it before
	 * they look in the cache.
	 */
	public void setTransformedNpcId(int npcId)
	{
		this.useTiles = npcId * -1656582649;
	}

	/**
	 * Guarded form of encode with the same layout. Guard values at or below 2119369115 throw or
	 * return after the gender byte, leaving the buffer partly written.
	 */
	public void write(PacketBuffer2 buffer, int guard)
	{
		try {
			PacketBuffer2.writeByteStatic(buffer, 989799293 * this.renderOptions, -1269092617);
			for (int part = 0; part < 7; part++)
			{
				if (guard <= 2119369115) {
					throw new IllegalStateException();
				}

				int[] ids = this.equipmentIds;
				int partIndex = part;
				if (SoundTaskDataProvider.slotMap == null)
				{
					if (guard <= 2119369115) {
						return;
					}

					SoundTaskDataProvider.slotMap = new int[7];
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
					SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
				}

				int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
				if (kitId == 0)
				{
					if (guard <= 2119369115) {
						throw new IllegalStateException();
					}

					buffer.writeShort(-1, 1240564712);
				}
				else
				{
					buffer.writeShort(kitId - 256, 210142592);
				}
			}

			for (int index = 0; index < 5; index++)
			{
				if (guard <= 2119369115) {
					return;
				}

				PacketBuffer2.writeByteStatic(buffer, this.itemExpansions[index], -1064801829);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ap(" + ')');
		}
	}

	public int[] getColors()
	{
		return this.itemExpansions;
	}

	/**
	 * Unguarded form of reset with the same branches. The jaw rule is a single condition here: the
	 * jaw is set to 1 unless slot 0 holds an item that clears it.
	 */
	public void resetKits(int defaultGender, int gender)
	{
		int changed = 989799293 * this.renderOptions != gender ? 1 : 0;
		this.renderOptions = 2121051605 * gender;
		if (changed != 0)
		{
			if (defaultGender == this.renderOptions * 989799293)
			{
				for (int part = 0; part < 7; part++)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048)
					{
						this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
					}
				}
			}
			else
			{
				// The || short-circuits, so weapon is consulted only when slot 0 holds an item.
				if (this.equipmentIds[0] < 2048 || this.weapon((short) -1577))
				{
					this.equipmentIds[-740346597 * CategoryEnum.JAW.ordinal] = 1;
				}

				for (int part = 0; part < 7; part++)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048)
					{
						int[] ids = this.equipmentIds;
						for (int kitId = 0; kitId < KitConfig.count * 1341750849; kitId++)
						{
							KitDefinition kit = DefinitionRegistry.getKit(kitId, -397362498);
							if (null != kit && (!kit.nonSelectable && KitDefinition.matches(kit, part, gender, 1832192287)))
							{
								int[] target = ids;
								int targetPart = part;
								if (null == SoundTaskDataProvider.slotMap)
								{
									SoundTaskDataProvider.slotMap = new int[7];
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
								}

								target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
								break;
							}
						}
					}
				}
			}
		}

		this.refresh((byte) 1);
	}

	/**
	 * Same steps as resetKits: it stores the gender, restores defaults or searches kits, then
	 * refreshes.
	 */
	public void resetAppearance(int defaultGender, int gender)
	{
		int changed = 989799293 * this.renderOptions != gender ? 1 : 0;
		this.renderOptions = 2121051605 * gender;
		if (changed != 0)
		{
			if (defaultGender == this.renderOptions * 989799293)
			{
				for (int part = 0; part < 7; part++)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048)
					{
						this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
					}
				}
			}
			else
			{
				if (this.equipmentIds[0] < 2048 || this.weapon((short) -17518))
				{
					this.equipmentIds[-740346597 * CategoryEnum.JAW.ordinal] = 1;
				}

				for (int part = 0; part < 7; part++)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048)
					{
						int[] ids = this.equipmentIds;
						for (int kitId = 0; kitId < KitConfig.count * 1341750849; kitId++)
						{
							KitDefinition kit = DefinitionRegistry.getKit(kitId, -2124809822);
							if (null != kit && (!kit.nonSelectable && KitDefinition.matches(kit, part, gender, -775645398)))
							{
								int[] target = ids;
								int targetPart = part;
								if (null == SoundTaskDataProvider.slotMap)
								{
									SoundTaskDataProvider.slotMap = new int[7];
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
								}

								target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
								break;
							}
						}
					}
				}
			}
		}

		this.refresh((byte) 1);
	}

	/**
	 * Guarded form of cycleKitAlt. Guard values at or below 1004964980 throw, or return before
	 * anything is stored.
	 */
	public void cycleKit(int part, boolean forward, int guard)
	{
		try {
			int[] ids = this.equipmentIds;
			int partIndex = part;
			if (SoundTaskDataProvider.slotMap == null)
			{
				if (guard <= 1004964980) {
					throw new IllegalStateException();
				}

				SoundTaskDataProvider.slotMap = new int[7];
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
				SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
			}

			int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
			if (kitId == 0)
			{
				if (guard <= 1004964980) {
					throw new IllegalStateException();
				}

				return;
			}

			kitId -= 256;
			// Loops until a kit exists, is selectable and matches the part and current gender; the
			// first such kit is stored and rehashed and the method returns.
			while (true)
			{
				if (!forward)
				{
					if (guard <= 1004964980) {
						throw new IllegalStateException();
					}

					if (--kitId < 0)
					{
						if (guard <= 1004964980) {
							throw new IllegalStateException();
						}

						kitId = KitConfig.count * 1341750849 - 1;
					}
				}
				else if (++kitId >= KitConfig.count * 1341750849)
				{
					if (guard <= 1004964980) {
						throw new IllegalStateException();
					}

					kitId = 0;
				}

				KitDefinition kit = DefinitionRegistry.getKit(kitId, 563363199);
				if (null != kit)
				{
					if (guard <= 1004964980) {
						return;
					}

					if (!kit.nonSelectable)
					{
						if (guard <= 1004964980) {
							throw new IllegalStateException();
						}

						if (KitDefinition.matches(kit, part, 989799293 * this.renderOptions, 608596256))
						{
							if (guard <= 1004964980) {
								throw new IllegalStateException();
							}

							int[] target = this.equipmentIds;
							int targetPart = part;
							if (null == SoundTaskDataProvider.slotMap)
							{
								if (guard <= 1004964980) {
									throw new IllegalStateException();
								}

								SoundTaskDataProvider.slotMap = new int[7];
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
								SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
							}

							target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
							this.updateHash(546187492);
							return;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.au(" + ')');
		}
	}

	/**
	 * Same wrapping walk and below-8 rule for index 4 as cycleColor, without the guard.
	 */
	public void cycleColorAlt(int index, boolean forward)
	{
		int colorIndex = this.itemExpansions[index];
		if (!forward) {
			int done;
			do {
				if (--colorIndex < 0) {
					colorIndex = trimColor[index].length - 1;
				}

				if (index == 4 && colorIndex >= 8) {
					done = 0;
				} else {
					done = 1;
				}
			} while (done == 0);
		} else {
			int done;
			do {
				if (++colorIndex >= trimColor[index].length) {
					colorIndex = 0;
				}

				if (index == 4 && colorIndex >= 8) {
					done = 0;
				} else {
					done = 1;
				}
			} while (done == 0);
		}

		this.itemExpansions[index] = colorIndex;
		this.updateHash(859192677);
	}

	/**
	 * Item id for item values, and -1 otherwise: 2100 gives 52, while a kit value such as 300
	 * gives -1.
	 */
	public int getEquipmentId(KitType type)
	{
		int id = this.getEquipmentIds()[type.getIndex()];
		if (id < 2048)
		{
			return -1;
		}

		return id - 2048;
	}

	public ColorTextureOverride[] getColorTextureOverrides()
	{
		return this.colorTextureOverrides;
	}

	public static boolean isKitNumber(PlayerAppearance appearance, int id)
	{
		if (appearance == null)
		{
			appearance.setTransformedNpcId(id);
		}

		// Same 256-to-2047 kit range test as isKit.
		return id >= 256 && id < 2048;
	}

	/**
	 * Leaves every array null, so setAppearance or a sibling must run before any hash, model or
	 * encode call.
	 */
	public PlayerAppearance()
	{
		this.hasEquipped = false;
	}

	/**
	 * Looks up, or allocates, a small integer id for the appearance's key in surfaceCache. A guard
	 * of exactly -1527978291 throws on a miss.
	 */
	public static int getCacheIdStatic(PlayerAppearance appearance, int guard)
	{
		if (appearance == null)
		{
			return appearance.getCacheId(guard);
		}

		try {
			long key = -7415522420965830209L * appearance.hash;
			if (appearance.useTiles * 697401271 != -1)
			{
				// A transformed player is keyed by its NPC id ORed into a long whose upper 48 bits
				// are set, so NPC 1234 keys as 0xffffffffffff04d2 rather than by its hash.
				key = 0xffffffffffff0000L | 697401271 * appearance.useTiles;
			}

			Integer id = (Integer) surfaceCache.get(key, 1348492305);
			if (null == id)
			{
				if (guard == -1527978291) {
					throw new IllegalStateException();
				}

				// A miss advances the shared counter, derives the new id from it and records the
				// id under the key.
				id = (cacheHash -= 1154758875) * 154860717 - 1;
				surfaceCache.put(Long.valueOf(key), id, -1224393901);
				// The counter is decoded, reduced modulo 65535 and re-encoded, which keeps it
				// bounded across allocations.
				cacheHash = 154860717 * cacheHash % 65535 * -1154758875;
			}

			return id;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ay(" + ')');
		}
	}

	/**
	 * Runs the steps of resetKits on the given appearance: it stores the gender, restores defaults
	 * or searches kits, applies the jaw rule and ends with refresh.
	 */
	public static void resetStatic(PlayerAppearance appearance, int defaultGender, int gender)
	{
		int changed = 989799293 * appearance.renderOptions != gender ? 1 : 0;
		appearance.renderOptions = 2121051605 * gender;
		if (changed != 0)
		{
			if (defaultGender == appearance.renderOptions * 989799293)
			{
				for (int part = 0; part < 7; ++part)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = CategoryEnum.HAIR.ordinal * -1191253635;
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.JAW.index * 440932229] = CategoryEnum.JAW.ordinal * -740346597;
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * -1908957126] = -1143138608 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[1335873443 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[611230656 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -513971855;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = CategoryEnum.LEGS.ordinal * -740346597;
						SoundTaskDataProvider.slotMap[1843951392 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (appearance.equipmentIds[slot] > 0 && appearance.equipmentIds[slot] < 2048)
					{
						appearance.equipmentIds[slot] = appearance.defaultEquipmentIds[slot];
					}
				}
			}
			else
			{
				if (appearance.equipmentIds[0] < 2048 || appearance.weapon((short) -8830))
				{
					appearance.equipmentIds[-740346597 * CategoryEnum.JAW.ordinal] = 1;
				}

				for (int part = 0; part < 7; ++part)
				{
					int partIndex = part;
					if (SoundTaskDataProvider.slotMap == null)
					{
						SoundTaskDataProvider.slotMap = new int[7];
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * -2088369602] = -740346597 * CategoryEnum.HAIR.ordinal;
						SoundTaskDataProvider.slotMap[1213057091 * SoundTaskDataProvider.JAW.index] = CategoryEnum.JAW.ordinal * 206808010;
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * -1343726095] = -528231469 * CategoryEnum.TORSO.ordinal;
						SoundTaskDataProvider.slotMap[1858965115 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
						SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -740346597;
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.LEGS.index * 440932229] = -740346597 * CategoryEnum.LEGS.ordinal;
						SoundTaskDataProvider.slotMap[SoundTaskDataProvider.FEET.index * 440932229] = 1681147634 * CategoryEnum.BOOTS.ordinal;
					}

					int slot = SoundTaskDataProvider.slotMap[partIndex];
					if (appearance.equipmentIds[slot] > 0 && appearance.equipmentIds[slot] < 2048)
					{
						int[] ids = appearance.equipmentIds;

						for (int kitId = 0; kitId < KitConfig.count * 1341750849; ++kitId)
						{
							KitDefinition kit = DefinitionRegistry.getKit(kitId, -378652183);
							if (null != kit && !kit.nonSelectable
									&& KitDefinition.matches(kit, part, gender, 1173005886))
							{
								int[] target = ids;
								int targetPart = part;
								if (null == SoundTaskDataProvider.slotMap)
								{
									SoundTaskDataProvider.slotMap = new int[7];
									SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * 440932229] = CategoryEnum.HAIR.ordinal * -1886596908;
									SoundTaskDataProvider.slotMap[977100773 * SoundTaskDataProvider.JAW.index] = CategoryEnum.JAW.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = CategoryEnum.TORSO.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[-1123036722 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = CategoryEnum.HANDS.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = 1070978980 * CategoryEnum.LEGS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = CategoryEnum.BOOTS.ordinal * -740346597;
								}

								target[SoundTaskDataProvider.slotMap[targetPart]] = kitId + 256;
								break;
							}
						}
					}
				}
			}
		}

		appearance.refresh((byte) 1);
	}

	/**
	 * Equips like equipItemStatic on this instance, without a guard: it stores itemId + 2048 in
	 * the equip slot, clears the cleared slots and refreshes.
	 */
	public void setItem(int itemId)
	{
		ItemDefinition2 item = ItemLoader.get(itemId, 2128725114);
		this.equipmentIds[item.equipSlot * -645439097] = itemId + 2048;
		if (-1 != -1945482635 * item.clearedSlot)
		{
			this.equipmentIds[item.clearedSlot * -1945482635] = 0;
		}

		if (-1 != item.clearedSlot2 * 1001863375)
		{
			this.equipmentIds[item.clearedSlot2 * 1001863375] = 0;
		}

		this.refresh((byte) 1);
	}

	public void nextKit(int part, boolean forward)
	{
		int[] ids = this.equipmentIds;
		int partIndex = part;
		if (SoundTaskDataProvider.slotMap == null)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * 1613310497] = -740346597 * CategoryEnum.HAIR.ordinal;
			SoundTaskDataProvider.slotMap[1288041705 * SoundTaskDataProvider.JAW.index] = -1154568239 * CategoryEnum.JAW.ordinal;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * -2120120711] = CategoryEnum.TORSO.ordinal * -740346597;
			SoundTaskDataProvider.slotMap[1712652895 * SoundTaskDataProvider.ARMS.index] = -1495260883 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HANDS.index * 1480077100] = CategoryEnum.HANDS.ordinal * -740346597;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.LEGS.index * -273193796] = 1918460880 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[2036289815 * SoundTaskDataProvider.FEET.index] = CategoryEnum.BOOTS.ordinal * 1006957691;
		}

		int kitId = ids[SoundTaskDataProvider.slotMap[partIndex]];
		if (kitId == 0)
		{
			return;
		}

		kitId -= 256;
		KitDefinition kit;
		do {
			if (!forward) {
				if (--kitId < 0) {
					kitId = KitConfig.count * 700913187 - 1;
				}
			} else if (++kitId >= KitConfig.count * -1430361689) {
				kitId = 0;
			}

			kit = DefinitionRegistry.getKit(kitId, 924980631);
		} while (null == kit
				|| (kit.nonSelectable || !KitDefinition.matches(kit, part,
				956651942 * this.renderOptions, -1043576624)));

		int[] target = this.equipmentIds;
		int targetPart = part;
		if (null == SoundTaskDataProvider.slotMap)
		{
			SoundTaskDataProvider.slotMap = new int[7];
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HAIR.index * 440932229] = CategoryEnum.HAIR.ordinal * -740346597;
			SoundTaskDataProvider.slotMap[-678117978 * SoundTaskDataProvider.JAW.index] = CategoryEnum.JAW.ordinal * 306346830;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = -740346597 * CategoryEnum.TORSO.ordinal;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.ARMS.index * 440932229] = -740346597 * CategoryEnum.ARMS.ordinal;
			SoundTaskDataProvider.slotMap[SoundTaskDataProvider.HANDS.index * 1021586041] = CategoryEnum.HANDS.ordinal * -740346597;
			SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = 1281734239 * CategoryEnum.LEGS.ordinal;
			SoundTaskDataProvider.slotMap[-1926324265 * SoundTaskDataProvider.FEET.index] = 414235407 * CategoryEnum.BOOTS.ordinal;
		}

		target[SoundTaskDataProvider.slotMap[targetPart]] = kitId - 25971965;
		this.updateHash(-273599104);
	}

	/**
	 * True only when slot 0 holds an item whose cleared slots both differ from the jaw slot. It is
	 * false for kits, empty slots and any item that clears the jaw, and the reset methods use it
	 * to decide whether to mark the jaw. A guard of exactly 256 throws.
	 */
	boolean weapon(short guard)
	{
		try {
			if (this.isItem(this.equipmentIds[0], 613420394))
			{
				ItemDefinition2 item = this.getItemDef(this.equipmentIds[0], (byte) 4);
				if (-1945482635 * item.clearedSlot != -740346597 * CategoryEnum.JAW.ordinal)
				{
					if (guard == 256) {
						throw new IllegalStateException();
					}

					if (1001863375 * item.clearedSlot2 != CategoryEnum.JAW.ordinal * -740346597)
					{
						return true;
					}
				}

				return false;
			}

			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ak(" + ')');
		}
	}

	public int computeHashAlt()
	{
		long key = -7415522420965830209L * this.hash;
		if (697401271 * this.useTiles != -1)
		{
			key = 0xffffffffffff0000L | 638187022 * this.useTiles;
		}

		Integer id = (Integer) surfaceCache.get(key, 1348492305);
		if (null == id)
		{
			id = (cacheHash -= 1154758875) * 1782444303 - 1;
			surfaceCache.put(Long.valueOf(key), id,
					-1224393901);
			cacheHash = 154860717 * cacheHash % 65535 * -1389267493;
		}

		return id;
	}

	public static boolean inRange(PlayerAppearance appearance, int value) {
		if (appearance == null) {
			appearance.setBodyColor(value, value, value);
		}

		return value >= 162657264 && value < -1711516802;
	}

	/**
	 * Builds a twelve-slot array for a gender. Each of the seven body parts gets the first
	 * selectable kit, in kit id order, that matches the part and gender, stored as kitId + 256.
	 * The other five slots, and any part with no match, stay 0. Guard values at or below
	 * -2059761808 throw.
	 */
	public static int[] buildDefaultKits(PlayerAppearance appearance, int gender, int guard)
	{
		if (appearance == null) {
			appearance.createDefaultKits(gender, gender);
		}

		try {
			int[] result = new int[12];

			for (int part = 0; part < 7; ++part) {
				if (guard <= -2059761808) {
					throw new IllegalStateException();
				}

				// The break below stops at the first match, so kit id order decides the default:
				// if kit 12 is the first matching torso kit, the torso slot becomes 268.
				for (int kitId = 0; kitId < KitConfig.count * 1341750849; ++kitId)
				{
					if (guard <= -2059761808) {
						throw new IllegalStateException();
					}

					KitDefinition kit = DefinitionRegistry.getKit(kitId, -488284160);
					if (null != kit) {
						if (guard <= -2059761808) {
							throw new IllegalStateException();
						}

						if (!kit.nonSelectable) {
							if (guard <= -2059761808) {
								throw new IllegalStateException();
							}

							if (KitDefinition.matches(kit, part, gender, 1968278441))
							{
								if (guard <= -2059761808) {
									throw new IllegalStateException();
								}

								int[] target = result;
								int targetPart = part;
								if (null == SoundTaskDataProvider.slotMap)
								{
									if (guard <= -2059761808) {
										throw new IllegalStateException();
									}

									SoundTaskDataProvider.slotMap = new int[7];
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HAIR.index] = -740346597 * CategoryEnum.HAIR.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.JAW.index] = -740346597 * CategoryEnum.JAW.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.TORSO.index] = -740346597 * CategoryEnum.TORSO.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = -740346597 * CategoryEnum.ARMS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.HANDS.index] = -740346597 * CategoryEnum.HANDS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.LEGS.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.BOOTS.ordinal;
								}

								target[SoundTaskDataProvider.slotMap[targetPart]] = 256 + kitId;
								break;
							}
						}
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.av(" + ')');
		}
	}

	boolean isItemId(int id)
	{
		return id >= 2048;
	}

	/**
	 * Decides whether an entity may be interacted with, from the decoded client.interactFlags.
	 * Guard values at or below -1718513712 throw.
	 */
	static boolean canInteract(SceneEntity entity, int guard)
	{
		try {
			// A flag word of 0 refuses every entity.
			if (2119449893 * client.interactFlags == 0)
			{
				return false;
			}

			// Entities other than SceneRegistry.localEntity go through up to three checks,
			// stopping at the first that succeeds.
			if (entity != SceneRegistry.localEntity)
			{
				if (guard <= -1718513712) {
					throw new IllegalStateException();
				}

				// First check: ItemSlotType.isRenderFlagSet with argument 8.
				boolean result = ItemSlotType.isRenderFlagSet((byte) 8);
				if (!result)
				{
					if (guard <= -1718513712) {
						throw new IllegalStateException();
					}

					int flag;
					// Second check: flag value 1 must be set and entity.isPrimaryMatch must hold.
					if ((client.interactFlags * 2119449893 & 1) != 0)
					{
						if (guard <= -1718513712) {
							throw new IllegalStateException();
						}

						flag = 1;
					}
					else
					{
						flag = 0;
					}

					int enabled = flag;
					boolean matches;
					if (enabled != 0)
					{
						if (guard <= -1718513712) {
							throw new IllegalStateException();
						}

						if (entity.isPrimaryMatch((byte) -65))
						{
							if (guard <= -1718513712) {
								throw new IllegalStateException();
							}

							matches = true;
						}
						else
						{
							matches = false;
						}
					}
					else
					{
						matches = false;
					}

					result = matches;
				}

				// Third check: Controls.isPressed together with entity.isSecondaryMatch. Failing
				// all three returns false.
				if (!result)
				{
					if (guard <= -1718513712) {
						throw new IllegalStateException();
					}

					if (Controls.isPressed(-327123067))
					{
						if (guard <= -1718513712) {
							throw new IllegalStateException();
						}

						if (entity.isSecondaryMatch(631567391))
						{
							if (guard <= -1718513712) {
								throw new IllegalStateException();
							}

							return true;
						}
					}

					return false;
				}

				return true;
			}

			// The local entity depends only on flag value 8: flags of 8 or 9 allow it, while 1
			// alone does not.
			return 0 != (2119449893 * client.interactFlags & 8);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.jk(" + ')');
		}
	}

	/**
	 * Instance form of setFieldsStatic, with the same store order and factors before the rehash.
	 */
	public void configure(int[] defaults, int[] ids, TextureOverride[] overrides, boolean equipped, int[] colorIndices, int gender, int npcId, int value, byte guard)
	{
		try {
			this.colorTextureOverrides = overrides;
			this.hasEquipped = equipped;
			this.triColor = -854680595 * value;
			this.setAppearance(defaults, ids, colorIndices, gender, npcId, 2088306266);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ab(" + ')');
		}
	}

	int[] createDefaultKits(int gender, int guard)
	{
		try {
			int[] result = new int[12];

			for (int part = 0; part < 7; ++part) {
				if (guard <= -2059761808) {
					throw new IllegalStateException();
				}

				for (int kitId = 0; kitId < KitConfig.count * 1341750849; ++kitId)
				{
					if (guard <= -2059761808) {
						throw new IllegalStateException();
					}

					KitDefinition kit = DefinitionRegistry.getKit(kitId, -488284160);
					if (null != kit) {
						if (guard <= -2059761808) {
							throw new IllegalStateException();
						}

						if (!kit.nonSelectable) {
							if (guard <= -2059761808) {
								throw new IllegalStateException();
							}

							if (KitDefinition.matches(kit, part, gender, 1968278441))
							{
								if (guard <= -2059761808) {
									throw new IllegalStateException();
								}

								int[] target = result;
								int targetPart = part;
								if (null == SoundTaskDataProvider.slotMap)
								{
									if (guard <= -2059761808) {
										throw new IllegalStateException();
									}

									SoundTaskDataProvider.slotMap = new int[7];
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.ARMS.index] = CategoryEnum.HANDS.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = -740346597 * CategoryEnum.ARMS.ordinal;
									SoundTaskDataProvider.slotMap[SoundTaskDataProvider.TORSO.index * 440932229] = -740346597 * CategoryEnum.WEAPON.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = -740346597 * CategoryEnum.HAIR.ordinal;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.FEET.index] = CategoryEnum.LEGS.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[440932229 * SoundTaskDataProvider.LEGS.index] = CategoryEnum.HAIR.ordinal * -740346597;
									SoundTaskDataProvider.slotMap[SoundTaskDataProvider.ARMS.index * 440932229] = CategoryEnum.ARMS.ordinal * -740346597;
								}

								target[SoundTaskDataProvider.slotMap[targetPart]] = 256 + kitId;
								break;
							}
						}
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.av(" + ')');
		}
	}

	/**
	 * Static form of buildModel on the given appearance, with the same steps and lighting values.
	 */
	public static Model2 getModelStatic(PlayerAppearance appearance, AnimationDefinition a, int frameA, AnimationDefinition b, int frameB)
	{
		if (appearance == null) {
			appearance.updateHash(frameA);
		}

		if (697401271 * appearance.useTiles != -1)
		{
			return NpcDefinitionLoader
					.get(appearance.useTiles * 697401271, (byte) 26).getModel(a, frameA, b, frameB,
							null, -62934283);
		}

		long key = appearance.hash * -7415522420965830209L;
		int[] ids = appearance.equipmentIds;
		if (a != null && (-426065809 * a.loopCount >= 0 || a.maxLength * 1714746693 >= 0))
		{
			ids = new int[12];
			System.arraycopy(appearance.equipmentIds, 0, ids, 0,
					ids.length);
			if (a.loopCount * -426065809 >= 0)
			{
				key ^= ((long) (-426065809 * a.loopCount
						- appearance.equipmentIds[-740346597 * CategoryEnum.SHIELD.ordinal])) << 40;
				ids[CategoryEnum.SHIELD.ordinal * -740346597] =
						appearance.overrideToItemId(-426065809 * a.loopCount, (byte) 49);
			}

			if (a.maxLength * 1714746693 >= 0)
			{
				key ^= ((long) (1714746693 * a.maxLength - appearance.equipmentIds[-740346597 * CategoryEnum.WEAPON.ordinal])) << 48;
				ids[CategoryEnum.WEAPON.ordinal * -740346597] =
						appearance.overrideToItemId(a.maxLength * 1714746693, (byte) 25);
			}
		}

		Model2 model = (Model2) table.get(key);
		if (model == null)
		{
			int missing = 0;

			for (int slot = 0; slot < 12; ++slot)
			{
				int id = ids[slot];
				if (appearance.isKit(id, (byte) -14))
				{
					KitDefinition kit = getKitStatic(appearance, id, 505908575);
					if (kit != null && !KitDefinition.isBodyLoaded(kit, (byte) -99))
					{
						missing = 1;
					}
				}

				if (appearance.isItem(id, 613420394))
				{
					TextureOverride override = null == appearance.colorTextureOverrides ? null : appearance.colorTextureOverrides[slot];
					if (!ItemDefinition2.isBodyLoaded(appearance.getItemDef(id, (byte) 4), 989799293 * appearance.renderOptions,
							override, (byte) 23))
					{
						missing = 1;
					}
				}
			}

			if (missing != 0)
			{
				if (-1411389408114792893L * appearance.lastHash != -1L)
				{
					model = (Model2) table.get(appearance.lastHash * -1411389408114792893L);
				}

				if (null == model)
				{
					return null;
				}
			}

			if (model == null)
			{
				MergedModel[] parts = new MergedModel[12];
				int count = 0;

				for (int slot = 0; slot < 12; ++slot)
				{
					int id = ids[slot];
					if (appearance.isKit(id, (byte) -127))
					{
						KitDefinition kit = getKitStatic(appearance, id, -19947324);
						MergedModel part = null;
						if (null != kit)
						{
							part = kit.getBodyModel(1860191818);
						}

						if (part != null)
						{
							parts[count++] = part;
						}
					}

					if (appearance.isItem(id, 613420394))
					{
						ItemDefinition2 item = appearance.getItemDef(id, (byte) 4);
						TextureOverride override = appearance.colorTextureOverrides == null ? null : appearance.colorTextureOverrides[slot];
						MergedModel part = item.getBodyModel(
								989799293 * appearance.renderOptions, override,
								(byte) 1);
						if (part != null)
						{
							parts[count++] = part;
						}
					}
				}

				MergedModel merged = new MergedModel(parts, count);

				for (int index = 0; index < 5; ++index)
				{
					if (appearance.itemExpansions[index] < trimColor[index].length)
					{
						merged.recolor(lastTriColor[index],
								trimColor[index][appearance.itemExpansions[index]]);
					}

					if (appearance.itemExpansions[index] < StepMode.shadowTable[index].length)
					{
						merged.recolor(RecolorTable.recolorSources[index],
								StepMode.shadowTable[index][appearance.itemExpansions[index]]);
					}
				}

				model = MergedModel.light(
						merged, 64, 850, -30, -50, -30);
				table.put(model, key);
				appearance.lastHash = key * -2646121610715113877L;
			}
		}

		Model2 result;
		if (a == null && b == null)
		{
			result = model.copy(true);
		}
		else if (null != a && null != b)
		{
			result = a.blendModels(model, frameA, b, frameB, (byte) 83);
		}
		else if (a != null)
		{
			result = AnimationDefinition.applyFrame(a, model, frameA, (byte) 4);
		}
		else
		{
			result = AnimationDefinition.applyFrame(b, model, frameB, (byte) 4);
		}

		return result;
	}

	/**
	 * Same lookup and allocation as getCacheIdStatic, but keyed here by the decoded lastHash
	 * instead of the hash.
	 */
	public int getCacheId(int guard)
	{
		try {
			long key = -7415522420965830209L * this.lastHash;
			if (697401271 * this.useTiles != -1)
			{
				key = 0xffffffffffff0000L | 697401271 * this.useTiles;
			}

			Integer id = (Integer) surfaceCache.get(key, 1348492305);
			if (null == id)
			{
				if (guard == -1527978291) {
					throw new IllegalStateException();
				}

				id = (cacheHash -= 1154758875) * 154860717 - 1;
				surfaceCache.put(Long.valueOf(key), id,
						-1224393901);
				cacheHash = 154860717 * cacheHash % 65535 * -1154758875;
			}

			return id;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ay(" + ')');
		}
	}

	public void setGender(int gender, byte guard)
	{
		try {
			if (this.renderOptions * 989799293 == gender)
			{
				if (guard >= 6) {
					throw new IllegalStateException();
				}

				return;
			}

			this.setAppearance(null, null, this.defaultEquipmentIds, gender, -1, -6922717);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ah(" + ')');
		}
	}

	MergedModel buildBaseModel(int guard)
	{
		try {
			if (697401271 * this.useTiles != -1)
			{
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				return NpcDefinitionLoader
						.get(this.useTiles * 697401271, (byte) 118).getHeadModel(null, 16711935);
			}

			int missing = 0;

			for (int slot = 0; slot < 12; ++slot)
			{
				int id = this.itemExpansions[slot];
				if (this.isKit(id, (byte) -45))
				{
					KitDefinition kit = getKitStatic(this, id, 1550848330);
					if (kit != null)
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						if (!kit.isHeadLoaded((byte) 25)) {
							if (guard == 65535) {
								throw new IllegalStateException();
							}

							missing = 1;
						}
					}
				}

				if (this.isItem(id, 613420394))
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					TextureOverride override = this.colorTextureOverrides == null ? null : this.colorTextureOverrides[slot];
					if (!this.getItemDef(id, (byte) 4).isHeadLoaded(this.triColor * 989799293, override,
							789331902))
					{
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						missing = 1;
					}
				}
			}

			if (missing != 0) {
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				return null;
			}

			MergedModel[] parts = new MergedModel[12];
			int count = 0;

			for (int slot = 0; slot < 12; ++slot) {
				int id = this.equipmentIds[slot];
				if (this.isKit(id, (byte) 2)) {
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					KitDefinition kit = getKitStatic(this, id, -308764593);
					MergedModel part = null;
					if (null != kit) {
						part = kit.getBodyModel(265160516);
					}

					if (null != part) {
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						parts[count++] = part;
					}
				}

				if (this.isItem(id, 613420394)) {
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					TextureOverride override = null == this.colorTextureOverrides ? null : this.colorTextureOverrides[slot];
					MergedModel part = this.getItemDef(id, (byte) 4).getHeadModel(989799293 * this.triColor, override, -604102754);
					if (part != null) {
						if (guard == 65535) {
							throw new IllegalStateException();
						}

						parts[count++] = part;
					}
				}
			}

			MergedModel merged = new MergedModel(parts, count);

			for (int index = 0; index < 5; ++index) {
				if (guard == 65535) {
					throw new IllegalStateException();
				}

				if (this.itemExpansions[index] < trimColor[index].length)
				{
					merged.recolor(lastTriColor[index],
							trimColor[index][this.itemExpansions[index]]);
				}

				if (this.equipmentIds[index] < StepMode.shadowTable[index].length)
				{
					if (guard == 65535) {
						throw new IllegalStateException();
					}

					merged.recolor(RecolorTable.recolorSources[index],
							StepMode.shadowTable[index][this.equipmentIds[index]]);
				}
			}

			return merged;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.ag(" + ')');
		}
	}

	/**
	 * Public way to recompute the hash after editing the arrays returned by getEquipmentIds or
	 * getColors.
	 */
	public void setHash()
	{
		this.updateHash(45242999);
	}

	/**
	 * Same kit lookup as getKitStatic: the slot value minus 256.
	 */
	KitDefinition getKitDefInstance(int id, int guard)
	{
		try {
			return DefinitionRegistry.getKit(id - 256, 820831990);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.aq(" + ')');
		}
	}

	public void equipItem(int itemId, int guard)
	{
		try {
			ItemDefinition2 item = ItemLoader.get(itemId, 2086522639);
			this.itemExpansions[-645439097 * item.equipSlot] = 2048 + itemId;
			if (-1 != item.clearedSlot * -1945482635)
			{
				if (guard == 16777215) {
					throw new IllegalStateException();
				}

				this.itemExpansions[-1945482635 * item.clearedSlot] = 0;
			}

			if (-1 != item.clearedSlot2 * 1001863375)
			{
				if (guard == 16777215) {
					throw new IllegalStateException();
				}

				this.itemExpansions[item.clearedSlot2 * 1001863375] = 0;
			}

			this.refresh((byte) 1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "nn.at(" + ')');
		}
	}
}
