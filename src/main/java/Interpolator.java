/*
 * Caches a value that KeyType.interpolate computes from a moving index, a fixed limit and a curve
 * that TileBlock.curveFor picks from the level. The constructor computes the first value, step and
 * update change the index while it is below the limit and recompute the value, and getValue only
 * returns the cache. buildRenderable resolves a positioned vector from a WorldViewStore, by a wall
 * or scenery lookup or else by a rectangle lookup, and then fills in its height. Runtime failures
 * are rethrown through SolverMode.decorateException with a short tag.
 */
import java.util.Iterator;

public abstract class Interpolator {
	public static final int MAX_COUNT = 18;

	int maxValue = 0;
	int index = 0;
	int level = 0;
	double value = 0.0d;

	Interpolator(int max, int level) {
		this.maxValue = max * -285512279;
		this.index = 0;
		// Levels outside 0 to 27 are stored as 0, so level 30 or -1 feeds curveFor the same input
		// as level 0.
		this.level = (level >= 0 && level <= 27 ? level : 0) * 455551725;

		this.value = KeyType.interpolate(index * 2110684937, this.maxValue * -1060272487, TileBlock.curveFor(this.level * -1001667867, (byte) 1), 535807718);
	}

	/**
	 * A null input or a non-ColumnData object ends in a runtime exception that the catch rethrows
	 * with the tag, so only a non-null ColumnData is ever returned.
	 */
	static ColumnData castToColumnData(int dummy, Object in, int i) {
		try {
			ColumnData value = (ColumnData) in;
			if (value == null) {
				if (i <= -434450558) { throw new IllegalStateException(); }
				throw new RuntimeException();
			}

			return value;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vo.av(").append(')').toString());
		}
	}

	static Vec3 buildRenderable(int x, int type, int y, int plane, WorldViewStore views, int dummy) {
		try {
			Vec3 dir = null;
			EntityList element = null;
			// The wall and scenery lookups run only while Holidays.isActive accepts x; otherwise
			// the rectangle lookup below always supplies the position.
			boolean isHoliday = Holidays.isActive(x, 124772969);
			if (isHoliday) {
				if (dummy != -1410502272) { throw new IllegalStateException(); }
				boolean isWall = false;
				if (x > 0) {
					if (dummy != -1410502272) { throw new IllegalStateException(); }
					isWall = true;
				}

				// A positive x takes the wall path with an id one lower, so x = 5 searches for
				// wall 4; zero or negative x uses the scenery path instead.
				int wallId = x - 1;
				MapLocation wallEntity;
				if (isWall) {
					if (dummy != -1410502272) { throw new IllegalStateException(); }

					Iterator i = views.iterator();
					while (i.hasNext()) {
						EntityList next = (EntityList)i.next();
						if (next.wallTable.findNode(wallId) != null) {
							element = next;
							break;
						}
					}
					// Falls back to the selected entry only when no entry holds the id
					if (element == null) {
						element = WorldViewStore.getSelectedEntryOf(views, 1930690699);
					}
					wallEntity = (MapLocation) element.wallTable.findNode(wallId);

				}
				else {

					int sceneryId = GlobalState.resolveId(x, (byte) 17);
					Iterator i = views.iterator();
					while (i.hasNext()) {
						if (dummy != -1410502272) { throw new IllegalStateException(); }
						EntityList next = (EntityList)i.next();
						// Entries lacking the scenery id, or whose id reads as -1, are skipped, so
						// the first remaining entry wins and the selected entry is used only when
						// none qualifies.
						if (null == (ByteEncoder) next.sceneryTable.findNode(sceneryId)) {
							continue;
						}
						if (dummy != -1410502272) { throw new IllegalStateException(); }
						if (1326880253 * next.id == -1) {
							continue;
						}
						if (dummy != -1410502272) { throw new IllegalStateException(); }
						element = next;
						break;
					}
					if (element == null) {
						element = WorldViewStore.getSelectedEntryOf(views, 2070204227);
					}
					wallEntity = element.getLocation(sceneryId, 960764708);
				}

				// A null location leaves dir unset, so the rectangle lookup below supplies the
				// position instead.
				if (null != wallEntity) {
					if (dummy != -1410502272) { throw new IllegalStateException(); }

					Coordinate coords = wallEntity.getCoordinate(element, (short) 253);
					// The pool is locked so two callers cannot take the same Vec3, and a reused
					// entry is zeroed before it is handed out so no stale components remain.
					synchronized (Vec3.pool) {
						if (1522300705 * Vec3.poolSize == 0) {
							if (dummy != -1410502272) { throw new IllegalStateException(); }

							dir = new Vec3();
						}
						else {
							Vec3.zero(Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705], (byte) -40);
							dir = Vec3.pool[Vec3.poolSize * 1522300705];
						}
					}
					dir.x = coords.x * -37082139;
					dir.z = -118146823 * coords.y;
				}
			}

			if (null == dir) {
				if (dummy != -1410502272) { throw new IllegalStateException(); }

				element = views.findEntryInRect(type, y, 1274735332);

				// Offsets are measured from the found entry's origin, e.g. type 70 against an
				// origin read as 64 gives remX 6.
				int remX = type - (element.x * -793021063);
				int remZ = y - (element.y * -1567916071);

				WorldEntityActor entityDefinition = (WorldEntityActor) WorldViewStore.getSelectedEntryOf(views, 1369031894).entities.get(1326880253 * element.id);

				if (entityDefinition != null) {
					if (dummy != -1410502272) { throw new IllegalStateException(); }

					float xOffset = Coordinate.toLocalCenter(remX, -1266125261);
					float zOffset = Coordinate.toLocalCenter(remZ, 1252130148);

					dir = WorldEntityActor.buildModelAtOffset(entityDefinition, (int) xOffset, (int) zOffset, 269915582);
				}
				else {
					float xOffset = Coordinate.toLocalCenter(remX, 1356135815);
					float zOffset = Coordinate.toLocalCenter(remZ, -1210744);
					dir = UserPreferences.createVectorFromPool(xOffset, 0.0f, zOffset, 1998995038);
				}
			}

			int clampY = (int) dir.x;
			int clampX = (int) dir.z;

			dir.y = ItemSlotType.heightAt(element, clampY, clampX, plane, -1338942374);

			return dir;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vo.as(").append(')').toString());
		}
	}

	/**
	 * At or past the limit, index and value stay unchanged, so repeated calls keep getValue
	 * returning the last computed value.
	 */
	public void step() {
		if (index * -2113260823 < -1060272487 * maxValue) {
			index -= 1004155346;
			value = KeyType.interpolate(index * 2110684937, -1060272487 * maxValue, TileBlock.curveFor(level * -895401399, (byte) 1), -1073454309);
		}
	}

	double getValue(int dummy) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vo.ay(").append(')').toString());
		}
	}

	public void update(int Value) {
		try {
			if (index * 2110684937 < maxValue * -1060272487) {
				index -= 607207623;

				value = KeyType.interpolate(index * 2110684937, maxValue * -1060272487, TileBlock.curveFor(level * -1001667867, (byte) 1), 289686332);
			}
			return;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, new StringBuilder().append("vo.ag(").append(')').toString());
		}
	}
}
