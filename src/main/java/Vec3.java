/*
 * Implements a mutable three-float vector with in-place add, subtract, scale, dot, cross and
 * normalize, plus static helpers that wrap them. Instances are recycled through a shared static
 * array: obtain, obtainPooled, copyOf and copyPooled pop a slot when the count is non-zero and
 * otherwise allocate, while recycle and returnToPool push while the count is under poolLimit.
 * Every pool access locks on the array and reads the count through multiplication by a constant,
 * so pop and push expressions must be changed together. Many methods route writes through set and
 * wrap failures with SolverMode.decorateException.
 */
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

public class Vec3 {

	public Vec3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setComponents(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void assign(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Parameters come in y, z, x order, so setComponentsReversed(1, 2, 3) gives x 3, y 1, z 2.
	 */
	public void setComponentsReversed(float y, float z, float x) {
		this.y = y;
		this.z = z;
		this.x = x;
	}

	void setFromVector(Vec3 other) {
		this.set(other.x, other.y, other.z, -1455448018);
	}

	final void addVector(Vec3 other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	final void addSelf(Vec3 other, byte unused) {
		try {
			// Writes other's z into both x and z and other's y into y; other's x is not read.
			this.set(other.z, other.y, other.z, -2125427488);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ap(" + ')');
		}
	}

	public final void scaleBy2(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	public final float dotWith(Vec3 other) {
		// Example: (1, 2, 3) with (4, 5, 6) gives 4 + 10 + 18 = 32.
		return other.x * this.x + this.y * other.y + this.z * other.z;
	}

	final void crossIntoWith(Vec3 other, int unused) {
		try {
			this.set(other.x * this.z - other.x * this.y, this.y * other.y - other.y * this.y, this.z * other.y - this.y * other.y, -1548733306);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ar(" + ')');
		}
	}

	public final void addComponents(float dx, float dy, float dz, byte unused) {
		try {
			this.x += dx;
			this.y += dy;
			this.z += dz;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.aa(" + ')');
		}
	}

	final void setFromPooled(Vec3 other, byte unused) {
		try {
			this.set(other.x, other.y, other.z, -2125427488);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ap(" + ')');
		}
	}

	final float length(byte unused) {
		try {
			// Squares are summed in float before the double square root; (3, 4, 0) gives 5.
			return (float) Math.sqrt((double) (this.x * this.x + this.y * this.y + this.z * this.z));
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.at(" + ')');
		}
	}

	public final void add(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	public final void offset(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	static void resetSceneState(int unused) {
		try {
			client.sceneState.counter = 0;
			client.sceneState.reset(-1);
			client.sceneActive = false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.lf(" + ')');
		}
	}

	public final void normalizeLength() {
		// Multiplies by the reciprocal length, so (0, 3, 4) becomes (0, 0.6, 0.8). A zero vector
		// gives 1/0 = Infinity and 0 * Infinity = NaN, leaving every component NaN with no
		// exception.
		float inverse = 1.0F / this.length((byte) -44);
		this.x *= inverse;
		this.y *= inverse;
		this.z *= inverse;
	}

	public void normalizeVoid() {
		// Gives the same result as normalizeLength, routed through the decorated variant.
		this.normalizeInPlace(87820310);
	}

	public final void subtractFrom(Vec3 other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	public final void scale(float factor, int unused) {
		try {
			this.x *= factor;
			this.y *= factor;
			this.z *= factor;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ax(" + ')');
		}
	}

	public void release() {
		this.recycle((byte) 102);
	}

	public final float dotOther(Vec3 other) {
		return other.x * this.x + this.y * other.y + this.z * other.z;
	}

	public void recycle(byte unused) {
		try {
			// The vector is stored, not copied, so a caller that keeps using it after this call
			// shares it with whoever obtains it next. Once the count reaches the limit, the vector
			// is simply not stored.
			synchronized (Vec3.pool) {
				if (1522300705 * Vec3.poolSize < -608730641 * Vec3.poolLimit) {
					Vec3.pool[(Vec3.poolSize += 751684833) * 1522300705 - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.as(" + ')');
		}
	}

	public final void subtract(Vec3 other, byte unused) {
		try {
			this.x -= other.x;
			this.y -= other.y;
			this.z -= other.z;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ai(" + ')');
		}
	}

	public final void normalize() {
		// Same steps as normalizeLength, including NaN output for a zero vector.
		float inverse = 1.0F / this.length((byte) -32);
		this.x *= inverse;
		this.y *= inverse;
		this.z *= inverse;
	}

	public final void normalizeInPlace(int unused) {
		try {
			float inverse = 1.0F / this.length((byte) -66);
			this.x *= inverse;
			this.y *= inverse;
			this.z *= inverse;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ag(" + ')');
		}
	}

	public Vec3() {
	}

	public final float dotProduct(Vec3 other, byte unused) {
		try {
			return other.x * this.x + this.y * other.y + this.z * other.z;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ak(" + ')');
		}
	}

	public final void zeroInPlace(byte unused) {
		try {
			this.y = 0.0F;
			this.x = 0.0F;
			this.z = 0.0F;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.am(" + ')');
		}
	}

	public final void clear() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
	}

	public final void unitize() {
		float inverse = 1.0F / this.length((byte) -29);
		this.x *= inverse;
		this.y *= inverse;
		this.z *= inverse;
	}

	public void set(float x, float y, float z, int unused) {
		try {
			this.x = x;
			this.y = y;
			this.z = z;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ah(" + ')');
		}
	}

	public static String describe(Vec3 vector) {
		if (vector == null) {
			vector.unitize();
		}

		// Components are joined by comma and space, e.g. (1, 2, 3) gives "1.0, 2.0, 3.0".
		return "" + vector.x + ", " + vector.y + ", " + vector.z;
	}

	public static void scaleBy(Vec3 vector, float factor) {
		if (vector == null) {
			vector.returnToPool();
		}

		vector.x *= factor;
		vector.y *= factor;
		vector.z *= factor;
	}

	public static void setFrom(Vec3 target, Vec3 source) {
		if (target == null) {
			target.release();
		} else {
			target.set(source.x, source.y, source.z, -1797712320);
		}
	}

	public static float lengthOf(Vec3 vector) {
		return (float) Math.sqrt((double) (vector.x * vector.x + vector.y * vector.y + vector.z * vector.z));
	}

	public static int getSizeOf(Archive archive) {
		if (archive == null) {
			archive.verify();
		}
		return archive.size * -106036423;
	}

	public static Vec3 obtainPooled(float x, float y, float z) {
		synchronized (Vec3.pool) {
			// poolSize starts at 0, so this allocates until something is recycled. After that the
			// count drops, and the top slot is overwritten with x, y, z and returned.
			if (0 == -228091035 * Vec3.poolSize) {
				return new Vec3(x, y, z);
			} else {
				Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705].set(x, y, z, -1986991236);
				return Vec3.pool[Vec3.poolSize * 1522300705];
			}
		}
	}

	public static final Vec3 sum(Vec3 first, Vec3 second) {
		// result comes from ItemUseAction.obtainVector for first, and second is then added into it
		// component by component.
		Vec3 result = ItemUseAction.obtainVector(first, -61978017);
		addInto(result, second, (byte) 107);
		return result;
	}

	public static Vec3 obtain(float x, float y, float z) {
		synchronized (Vec3.pool) {
			if (0 == -2004963783 * Vec3.poolSize) {
				return new Vec3(x, y, z);
			} else {
				Vec3.pool[(Vec3.poolSize -= 751684833) * -2018060234].set(x, y, z, -1380968448);
				return Vec3.pool[Vec3.poolSize * 1522300705];
			}
		}
	}

	public static String format(Vec3 vector) {
		if (vector == null) {
			vector.unitize();
		}

		return "" + vector.x + ", " + vector.y + ", " + vector.z;
	}

	public static Vec3 copyOf(Vec3 source) {
		synchronized (Vec3.pool) {
			if (1522300705 * Vec3.poolSize == 0) {
				// An empty pool yields a fresh copy; otherwise a pooled instance is overwritten
				// through setFromPooled, which copies x, y and z in order.
				return new Vec3(source);
			} else {
				Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705].setFromPooled(source, (byte) 1);
				return Vec3.pool[Vec3.poolSize * 1522300705];
			}
		}
	}

	public static Vec3 create(float x, float y, float z) {
		return UserPreferences.createVectorFromPool(x, y, z, 1998995038);
	}

	public static void crossInto(Vec3 target, Vec3 other, int guard) {
		if (target == null) {
			target.crossIntoWith(target, guard);
		} else {
			try {
				// All arguments are evaluated before set writes, so target's old components feed
				// every term: (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1).
				target.set(other.z * target.y - other.y * target.z, target.z * other.x - other.z * target.x, target.x * other.y - target.y * other.x, -1548733306);
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "rm.ar(" + ')');
			}
		}
	}

	public static void renderNode(ColumnData column, int x, int y, int level) {
		try {
			// A null column does nothing. Otherwise a level at or below the fixed threshold throws
			// IllegalStateException, which the catch below passes to decorateException like any
			// other runtime failure.
			if (column != null) {
				if(level <= 1486162915) throw new IllegalStateException();
				// Only columns with more than one entry are rendered, after
				// AccessGuard.checkState. The type picks the int, long or object renderer, each
				// given the column size and x, y.
				if (column.size( 1752722429) > 1) {
					AccessGuard.checkState(column, null, true, (short)25482);
					if (ArrayType.FIRST == column.type) {
						if(level <= 1486162915) throw new IllegalStateException();
						ColumnRenderer.renderFirst( column.getInts(2035358842), column.size(1772075370), x, y);
					} else if (column.type == ArrayType.SECOND) {
						if(level <= 1486162915) throw new IllegalStateException();
						ColumnRenderer.renderSecond( column.getLongs((byte)106), column.size(1995384302), x, y);
					} else {
						ColumnRenderer.renderOther(ColumnData.getObjects(column, -1671068294), column.size(1924924050), x, y);
					}
					return;
				}
				if(level <= 1486162915) throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ai(" + ')');
		}
	}

	boolean matches(Vec3 other) {
		// Uses float ==, so NaN components never match and 0.0 matches -0.0.
		return this.x == other.x && this.y == other.y && other.z == this.z;
	}

	public static void zero(Vec3 vector, byte guard) {
		if (vector == null) {
			vector.zeroInPlace(guard);
		} else {
			try {
				vector.z = 0.0F;
				vector.y = 0.0F;
				vector.x = 0.0F;
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "rm.am(" + ')');
			}
		}
	}

	boolean equalsExact(Vec3 other, byte guard) {
		try {
			if (this.x == other.x) {
				// A guard of 4 throws at whichever checkpoint is reached first; any other guard
				// gives the plain component comparison.
				if (guard == 4) {
					throw new IllegalStateException();
				}
				if (this.y == other.y) {
					if (guard == 4) {
						throw new IllegalStateException();
					}
					if (other.z == this.z) {
						return true;
					}
					if (guard == 4) {
						throw new IllegalStateException();
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.aj(" + ')');
		}
	}

	boolean equalsVectorCopy(Vec3 other) {
		return this.x == other.x && this.y == other.y && other.z == this.z;
	}

	public static void crossAssign(Vec3 target, Vec3 other) {
		if (target == null) {
			target.setFromVector(target);
		}

		// Computes the same cross product as crossInto, from target's values before any write.
		target.set(other.z * target.y - other.y * target.z, target.z * other.x - other.z * target.x, target.x * other.y - target.y * other.x, -1530830682);
	}

	public static final Vec3 cross(Vec3 first, Vec3 second) {
		// Returns a vector from ItemUseAction.obtainVector for first, crossed with second via
		// crossInto.
		Vec3 result = ItemUseAction.obtainVector(first, -37591761);
		crossInto(result, second, 2062519697);
		return result;
	}

	public static final Vec3 crossOf(Vec3 first, Vec3 second) {
		Vec3 result = ItemUseAction.obtainVector(first, -269781656);
		crossInto(result, second, 2008504153);
		return result;
	}

	public static Vec3 copyPooled(Vec3 source) {
		synchronized (Vec3.pool) {
			if (1522300705 * Vec3.poolSize == 0) {
				return new Vec3(source);
			} else {
				// Follows the same steps as copyOf.
				Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705].setFromPooled(source, (byte) 1);
				return Vec3.pool[Vec3.poolSize * 1522300705];
			}
		}
	}

	public static void addInto(Vec3 target, Vec3 other, byte guard) {
		if (target == null) {
			target.addSelf(target, guard);
		}

		try {
			// Adds component by component into target; other is left unchanged.
			target.x += other.x;
			target.y += other.y;
			target.z += other.z;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.ay(" + ')');
		}
	}

	public static boolean valuesEqual(Vec3 first, Vec3 second) {
		return first.x == second.x && first.y == second.y && second.z == first.z;
	}

	public static final float dot(Vec3 first, Vec3 second) {
		return first.dotProduct(second, (byte) 51);
	}

	public static final Vec3 sumCopy(Vec3 first, Vec3 second) {
		Vec3 result = ItemUseAction.obtainVector(first, 958655160);
		addInto(result, second, (byte) 106);
		return result;
	}

	public static X509Certificate[] getPeerCertificates(javax.net.ssl.SSLSession peer) throws SSLPeerUnverifiedException {
		if (peer == null) {
			peer.isValid();
		}

		return null;
	}

	Vec3(Vec3 source) {
		// Copies each component; used when the pool is empty.
		this.x = source.x;
		this.y = source.y;
		this.z = source.z;
	}

	public void returnToPool() {
		synchronized (Vec3.pool) {
			if (1522300705 * Vec3.poolSize < -608730641 * Vec3.poolLimit) {
				// Same push as recycle, but it increments through different constants and skips
				// exception decoration.
				Vec3.pool[(Vec3.poolSize += 1816793921) * -214031215 - 1] = this;
			}

		}
	}

	public static void crossAssignStatic(Vec3 target, Vec3 other) {
		// Cross product target × other, without the null branch or exception wrapping.
		target.set(other.z * target.y - other.y * target.z, target.z * other.x - other.z * target.x, target.x * other.y - target.y * other.x, -1483553770);
	}

	boolean equalsVector(Vec3 other) {
		return this.x == other.x && this.y == other.y && other.z == this.z;
	}

	@Override
	public String toString() {
		try {
			// Uses the same format as describe.
			return "" + this.x + ", " + this.y + ", " + this.z;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rm.toString(" + ')');
		}
	}

	public static final int POOL_CAPACITY = 13;
	/**
	 * Read only through its multiplied form in the pool push methods.
	 */
	static int        poolLimit = -807612176;
	public static int        poolSize;
	public static final Vec3  UNIT_Y;
	public static final Vec3  NEG_Z;
	/**
	 * Shared recycle stack. Pool methods lock on this array, so it must not be reassigned after
	 * class initialization.
	 */
	public static Vec3[]  pool;

	static {
		new Vec3(0.0F, 0.0F, 0.0F);
		new Vec3(1.0F, 1.0F, 1.0F);
		new Vec3(1.0F, 0.0F, 0.0F);
		UNIT_Y = new Vec3(0.0F, 1.0F, 0.0F);
		new Vec3(0.0F, 0.0F, 1.0F);
		new Vec3(1.0F, 0.0F, 0.0F);
		new Vec3(-1.0F, 0.0F, 0.0F);
		new Vec3(0.0F, 0.0F, 1.0F);
		NEG_Z = new Vec3(0.0F, 0.0F, -1.0F);
		new Vec3(0.0F, 1.0F, 0.0F);
		new Vec3(0.0F, -1.0F, 0.0F);
		Vec3.pool = new Vec3[0];
		// The final pool has 16 null slots. With poolSize at its default 0, the obtain methods
		// allocate until a push fills one.
		Vec3.pool = new Vec3[16];
	}

	/**
	 * Public mutable components: any holder of a reference can change them, including holders of
	 * pooled instances.
	 */
	public float z;
	public float  y;
	public float  x;
}
