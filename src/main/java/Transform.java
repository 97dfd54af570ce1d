/**
 * Groups a position (a RenderUtil) with rotation and scale vectors, drawn at construction from
 * RenderUtilFactory and the shared Vec3 pool, with scale starting at 1, 1, 1. Equality compares
 * position with equals and both vectors with equalsExact, hashing folds the three member hashes
 * with factor 31, and the text forms print [position|rotation|scale]. The reset-style methods
 * reset the position and recycle both vectors in place.
 */
public class Transform {

	public RenderUtil position;

	public Vec3 rotation;

	public Vec3 scale;

	/**
	 * Resets the position and recycles rotation and scale; step, advance and tick make the same
	 * three calls, differing only in their byte arguments. The int argument is not read.
	 */
	public void reset(int dummy) {
		try {
			this.position.reset((byte) 29);
			this.rotation.recycle((byte) 96);
			this.scale.recycle((byte) 124);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rp.al()");
		}
	}

	public void resetToDefault() {
		reset(-1262570789);
	}

	public String describe() {
		return "[" + this.position.toString() +
				"|" + this.rotation.toString() +
				"|" + this.scale.toString() +
				"]";
	}

	static Transform defaultTransform;

	@Override
	public String toString() {
		try {
			return "[" + this.position.toString() +
					"|" + this.rotation.toString() +
					"|" + this.scale.toString() +
					"]";
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rp.toString()");
		}
	}

	// equals
	public static boolean isEqual(Transform current, Object other) {

		if (current == null) {
			current.resetToDefault();
		}

		// From here it applies the same checks as equals, with current in place of this.
		if (other == null) {
			return false;
		}

		if (other == current) {
			return true;
		}

		if (other instanceof Transform) {
			Transform t = (Transform) other;
			return current.position.equals(t.position) &&
					current.rotation.equalsExact(t.rotation, (byte) -81) &&
					current.scale.equalsExact(t.scale, (byte) 34);
		}
		return false;
	}

	/**
	 * Null is never equal and the same reference always is; another Transform matches only if
	 * position.equals and equalsExact on rotation and scale all hold, and any other type gives
	 * false.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			if (o == null) {
				return false;
			}
			if (o == this) {
				return true;
			}
			if (o instanceof Transform) {
				Transform t = (Transform) o;
				return this.position.equals(t.position) &&
						this.rotation.equalsExact(t.rotation, (byte) -61) &&
						this.scale.equalsExact(t.scale, (byte) -52);
			}
			return false;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rp.equals()");
		}
	}

	public void step() {
		this.position.reset((byte) 33);
		this.rotation.recycle((byte) 63);
		this.scale.recycle((byte) 80);
	}

	public void advance() {
		this.position.reset((byte) 51);
		this.rotation.recycle((byte) 90);
		this.scale.recycle((byte) 119);
	}

	/**
	 * Folds the member hashes as ((31 + p) * 31 + r) * 31 + s, with int overflow wrapping
	 * silently; member hashes 1, 2 and 3 give 30817.
	 */
	@Override
	public int hashCode() {
		try {
			int a = 1; // 초기값
			a = a * 31 + position.hashCode();
			a = a * 31 + rotation.hashCode();
			a = a * 31 + scale.hashCode();
			return a;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rp.hashCode()");
		}
	}

	/**
	 * Same test as equals, without exception wrapping; matchesAlt and matchesOther repeat it with
	 * other byte arguments.
	 */
	public boolean matches(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof Transform) {
			Transform t = (Transform) o;
			return this.position.equals(t.position) &&
					this.rotation.equalsExact(t.rotation, (byte) -32) &&
					this.scale.equalsExact(t.scale, (byte) -58);
		}
		return false;
	}

	/**
	 * Same fold as hashCode, without exception wrapping.
	 */
	public int computeHash() {
		int a = 1;
		a = a * 31 + position.hashCode();
		a = a * 31 + rotation.hashCode();
		a = a * 31 + scale.hashCode();
		return a;
	}

	public void tick() {
		this.position.reset((byte) 51);
		this.rotation.recycle((byte) 32);
		this.scale.recycle((byte) 56);
	}

	public boolean matchesAlt(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof Transform) {
			Transform t = (Transform) o;
			return this.position.equals(t.position) &&
					this.rotation.equalsExact(t.rotation, (byte) 17) &&
					this.scale.equalsExact(t.scale, (byte) -103);
		}
		return false;
	}

	public boolean matchesOther(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof Transform) {
			Transform t = (Transform) o;
			return this.position.equals(t.position) &&
					this.rotation.equalsExact(t.rotation, (byte) -19) &&
					this.scale.equalsExact(t.scale, (byte) -30);
		}
		return false;
	}

	public String toText() {
		return "[" + this.position.toString() +
				"|" + this.rotation.toString() +
				"|" + this.scale.toString() +
				"]";
	}

	public Transform() {
	    this.position = RenderUtilFactory.create(834407628);
	    Vec3 vec;
	    // take a pooled vector when one is free, else allocate a new one
	    synchronized (Vec3.pool) {
	        if (1522300705 * Vec3.poolSize == 0) {
	            vec = new Vec3();
	        } else {
	            // A vector taken from the pool is cleared with Vec3.zero before it becomes the
	            // rotation, so it does not start from its earlier contents.
	            Vec3.zero(Vec3.pool[(Vec3.poolSize -= 751684833) * 1522300705], (byte) -112);
	            vec = Vec3.pool[1522300705 * Vec3.poolSize];
	        }
	    }
	    this.rotation = vec;
	    // Scale comes from the pooled-vector helper set to (1, 1, 1), while rotation starts from
	    // the zeroed or newly created vector above.
	    this.scale = UserPreferences.createVectorFromPool(1.0f, 1.0f, 1.0f, 1998995038);
	}
}
