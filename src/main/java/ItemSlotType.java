/*
 * Wraps an int id, stored times a constant, in sixteen fixed instances for the values 0 to 15. It
 * also gathers static world helpers: building menu entries for world entities, counting ground
 * items at a point plus at the matching world entity's position, interpolating ground height,
 * testing an interaction flag and removing a loc from a scene tile.
 */
import java.util.HashMap;
import java.util.Iterator;

public class ItemSlotType{

	ItemSlotType(final int value)
	{
		this.id = 1167255865 * value;
	}

	/**
	 * Collects each entity list's id and scene priority from client.worldView and passes both
	 * arrays to ScreenConfig.sort. It then picks one id per EnumType and inserts a menu entry for
	 * each picked id: a ground action at x, y for EMPTY, or a heading entry computed from the
	 * mouse ray for ONE.
	 */
	static final void addWorldEntityMenuEntries(int x, int y, byte guard) {
		try {
			int[] ids = new int[WorldViewStore.getCountOf(client.worldView, -1208930073)];
			float[] priorities = new float[WorldViewStore
					.getCountOf(client.worldView, -1208930073)];

			int count = 0;
			Iterator entityListIterator =
					client.worldView.iterator();
			while (entityListIterator.hasNext()) {
				if(guard == 0) return;
				EntityList entityList = (EntityList) entityListIterator.next();
				ids[count] = entityList.id * 1326880253;
				priorities[count] = entityList.scene.priority;
				count++;
			}

			ScreenConfig.sort(priorities, ids, 0, priorities.length - 1, (byte) 101);

			// Keeps the first id met for each type
			HashMap hashMap = new HashMap();
			// Scanning from the end makes the kept id the one at the highest index. For example,
			// if ids 4, 7 and 9 share a type and all have positive priority, only 9 is stored.
			for (int index = ids.length - 1; index >= 0; index--) {
						if(guard == 0) throw new IllegalStateException();
				// An entry qualifies with a positive priority or with the id -1; any other entry
				// gets no map slot.
				if (priorities[index] > 0.0F || -1 == ids[index]) {
					EnumType enumType =
							(client.worldView.getOptionOr(
									ids[index], (byte) -111));
					if (!hashMap.containsKey(enumType)) {
						if(guard == 0) return;
						hashMap.put(enumType, ids[index]);
					}
				}
			}

			for (int index = 0; index < ids.length; index++) {
				if(guard == 0) throw new IllegalStateException();
				int id = ids[index];
				EnumType enumType =
						(client.worldView.getOptionOr(id, (byte) -32));
				Integer integer = (Integer) hashMap.get(enumType);
				if (null != integer) {
					if(guard == 0) return;
					// Ids other than the one stored for their type insert nothing.
					if (!integer.equals(id)) {
						if(guard == 0) return;
					} else if (EnumType.EMPTY == enumType) {
						if(guard == 0) return;
						MenuTable.insert(MenuText.groundAction, "", 23, 0,
								x, y, 0, false, id, -1022783875);
					} else if (EnumType.ONE == enumType) {
						if(guard == 0) throw new IllegalStateException();
						// The projection is configured from the scene view angle and position,
						// half the viewport size and the zoom.
						int halfWidth = client.viewportWidth * 1154674157 / 2;
						int halfHeight = client.viewportHeight * -59579967 / 2;
						int zoom = 1182407033 * client.viewportZoom;
						EventSink scene =
								GameContext.current.scene;
						int cameraHeight = -1771009949 * client.cameraY;
						int rayX = 1252753073 * PickingState.rayX;
						int rayY = PickingHeights.rayY * -562752735;
						int rayZ = -232168375 * Camera.cameraY;
						float f = 1.0E-5F;
						Projection.reset((byte) 67);
						CameraSetup.apply(scene.viewX, scene.viewY,
								scene.viewZ, scene.viewAngle, halfWidth, halfHeight, zoom,
								(byte) -28);
						// Intersect the mouse ray with the horizontal plane at camera height
						Vec3 up =
								UserPreferences
										.createVectorFromPool(0.0F, 1.0F,
												0.0F, 1998995038);
						float denominator =
								Vec3.dot(up, MouseRay.direction);
						Vec3 intersection;
						// A ray almost parallel to the plane (|dot| below 1e-5) has no usable hit;
						// every branch recycles the pooled up vector.
						if (Math.abs(denominator) < 1.0E-5F) {
							up.recycle((byte) 90);
							intersection = null;
						} else {
							Vec3 rayOrigin =
									UserPreferences.createVectorFromPool(
											rayX, rayY, rayZ, 1998995038);
							Vec3 relativeOrigin =
									UserPreferences
											.createVectorFromPool(
													rayOrigin.x,
													rayOrigin.y - cameraHeight,
													rayOrigin.z, 1998995038);
							// distance = -dot(up, origin - (0, cameraHeight, 0)) / dot(up,
							// direction). A negative value means the plane lies behind the ray
							// origin, so it is treated as no hit.
							float distance =
									-Vec3.dot(up, relativeOrigin)
											/ denominator;
							up.recycle((byte) 76);
							if (distance < 0.0F) {
								if(guard == 0) throw new IllegalStateException();
								relativeOrigin.recycle((byte) 53);
								rayOrigin.recycle((byte) 93);
								intersection = null;
							} else {
								Vec3 step =
										ItemUseAction
												.obtainVector(MouseRay.direction,
														515808655);
								step.scale(distance, 491510060);
								Vec3 scaledStep = step;
								Vec3 hit =
										Vec3.sum(rayOrigin,
												scaledStep);
								scaledStep.recycle((byte) 65);
								relativeOrigin.recycle((byte) 50);
								rayOrigin.recycle((byte) 83);
								intersection = hit;
							}
						}
						Vec3 target = intersection;
						if (null != target) {
							if(guard == 0) throw new IllegalStateException();
							Vec3 cameraPosition =
									UserPreferences.createVectorFromPool(
											client.cameraX * 2107480755,
											-1771009949 * client.cameraY,
											client.cameraZ * -139590033, 1998995038);
							Vec3 direction =
									ItemUseAction.obtainVector(target, 1781028013);
							direction.subtract(cameraPosition, (byte) 120);
							Vec3 toTarget = direction;
							Vec3 cross =
									Vec3.cross(Vec3.NEG_Z, toTarget);
							// Heading in 2048 units, reduced to one of 16 directions
							int angle =
									(int) ((float) Math
											.atan2(
													cross
															.dotProduct(
																	Vec3.UNIT_Y, (byte) 81),
													Vec3
															.dot(Vec3.NEG_Z, toTarget)) / 6.283185307179586
											* 2048.0)
											& 2047;
							// A negative atan2 result is wrapped by & 2047, so -512 becomes 1536.
							// Adding 64, half of a 128-unit sector, before dividing rounds to the
							// nearest sector: 1000 gives 1064 / 128 = 8, and 2000 gives 2064,
							// which wraps to 16 and then gives 0.
							angle = angle + 64;
							angle = (angle & 2047) / 128;
							MenuTable.insert(MenuText.headingAction, "", 60, angle,
									0, 0, 0, false, id, 2035755728);
							cameraPosition.recycle((byte) 97);
							toTarget.recycle((byte) 93);
							cross.recycle((byte) 38);
							target.recycle((byte) 90);
						}
					}
				}
			}
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "dq.mo(" + ')');
		}
	}

	public static int getSlotId(final InventorySlot slot)
	{
		return 2000336693 * slot.slotId;
	}
	/**
	 * First counts items at the point in this view. If GameContext.current.entities holds a world
	 * entity under the view's id, it adds the count at that entity's region position and level in
	 * GameContext.current; otherwise only the first count is returned.
	 */
	static int countItemsAt(final EntityList entity, final int x,
			final int y, final int plane, int guard) {
		try {
			int itemCount =
					GroundItemCounter.count(entity, x, y, plane, (byte) 1);
			final WorldEntityActor worldEntity =
					(WorldEntityActor) GameContext.current.entities
							.get(entity.id * 1326880253);
			if (null != worldEntity) {
				if(guard == 131570002) throw new IllegalStateException();
				itemCount += GroundItemCounter.count(GameContext.current,
						worldEntity.getRegionX(), worldEntity.getRegionY(),
						worldEntity.getLevel(), (byte) 1);
			}

			return itemCount;
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "dq.jb(" + ')');
		}
	}

	/**
	 * Ground height at a point in fine units (128 per tile), interpolated between the corner
	 * heights of its tile; 0 outside the view.
	 */
	static int heightAt(EntityList view, int x, int y, int plane, int guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		int[][] heights = view.scene.heights[plane];
		// Interpolation reads tile+1 on both axes, so points in the last row or column, or with
		// negative coordinates, return 0.
		if (tileX < 0 || tileY < 0 || tileX + 1 >= heights.length || tileY + 1 >= heights[tileX].length) {
			return 0;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		// Example: fineX 32 between corner heights 100 and 200 gives (100*96 + 200*32) >> 7 = 125.
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}

	static boolean isRenderFlagSet(byte ignored) {
		try {
			// True when interactFlags, read through its factor, has the bit with value 4 set.
			return 0 != (2119449893 * client.interactFlags & 4);
		}catch (RuntimeException runtimeexception) {
			throw SolverMode.decorateException(runtimeexception, "dq.ju(" + ')');
		}
	}

	/**
	 * Removes only the first object on the tile whose tag is a loc and whose stored x and y equal
	 * this tile, then returns at once. A missing tile does nothing.
	 */
	public static void removeLocAt(EventSink scene, int plane, int x, int y) {
		PackedTile tile =
				scene.tiles[plane][x][y];
		if (tile == null) return;
		for (int i = 0; i < -1362712777 * tile.objectCount; i++) {
			GameObjectData obj =
					tile.objects[i];
			if (ObjectTag.isLoc(obj.tag * 782806108569820031L)
					&& obj.x * -1816823841 == x
					&& obj.y * 1969643291 == y) {
				scene.removeObject(obj);
				return;
			}
		}
	}

	int id;
	static final ItemSlotType TYPE_0 = new ItemSlotType(0);
	static final ItemSlotType TYPE_1 = new ItemSlotType(1);
	static final ItemSlotType TYPE_2 = new ItemSlotType(2);
	static final ItemSlotType TYPE_3 = new ItemSlotType(3);
	static final ItemSlotType TYPE_4 = new ItemSlotType(4);
	static final ItemSlotType TYPE_5 = new ItemSlotType(5);
	static final ItemSlotType TYPE_6 = new ItemSlotType(6);
	static final ItemSlotType TYPE_7 = new ItemSlotType(7);
	static final ItemSlotType TYPE_8 = new ItemSlotType(8);
	static final ItemSlotType TYPE_9 = new ItemSlotType(9);
	static final ItemSlotType TYPE_10 = new ItemSlotType(10);
	static final ItemSlotType TYPE_11 = new ItemSlotType(11);
	static final ItemSlotType TYPE_12 = new ItemSlotType(12);
	static final ItemSlotType TYPE_13 = new ItemSlotType(13);
	static final ItemSlotType TYPE_14 = new ItemSlotType(14);
	static final ItemSlotType TYPE_15 = new ItemSlotType(15);
}
