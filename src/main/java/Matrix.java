/**
 * Holds a 3x4 affine transform as a 3x3 linear block m00..m22 plus a translation column, where row
 * i is (mi0, mi1, mi2, t) and tx, ty, tz belong to rows 0, 1 and 2. Most rotate methods
 * pre-multiply the whole matrix, translation included, by a planar rotation that mixes two of its
 * rows, while the translate methods only add to the translation column. The constructor makes each
 * new instance an identity transform. The string methods print the three rows one per line, and
 * several methods rethrow runtime failures through SolverMode.decorateException with a tag string.
 */
public class Matrix {

	float m00;

	float m01;

	float m02;

	float m10;

	float m11;

	float m12;

	float m20;

	float m21;

	float m22;

	float tx;

	float ty;

	float tz;

	static final int sizeLimit = 73;

	/**
	 * Rotates rows 0 and 1 of the given matrix by angle radians: row 0 becomes cos*row0 - sin*row1
	 * and row 1 becomes cos*row1 + sin*row0, with tx and ty treated as part of their rows.
	 * Example: identity with tx=2 at angle pi/2 (cos about 0, sin 1) gives m00=0, m10=1, m01=-1,
	 * m11=0, tx=0, ty=2.
	 */
	public static void rotateZStatic(Matrix matrix, float angle) {
		if (matrix == null) {
			matrix.rotateColumns(angle);
		}
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		// Row 0 is cached because it is overwritten first while row 1's new values still need its
		// old values; row 1 needs no copy because each old m1x is read before it is replaced.
		float m00 = matrix.m00;
		float m01 = matrix.m01;
		float m02 = matrix.m02;
		float tx = matrix.tx;
		matrix.m00 = cos * m00 - sin * matrix.m10;
		matrix.m10 = cos * matrix.m10 + sin * m00;
		matrix.m01 = cos * m01 - sin * matrix.m11;
		matrix.m11 = cos * matrix.m11 + sin * m01;
		matrix.m02 = cos * m02 - sin * matrix.m12;
		matrix.m12 = cos * matrix.m12 + sin * m02;
		matrix.tx = cos * tx - sin * matrix.ty;
		matrix.ty = cos * matrix.ty + sin * tx;
	}

	/**
	 * Adds the offsets straight to the translation column, so the shift acts in the outer frame
	 * and is not turned by m00..m22; for example, tx=1 and x=2 give tx=3 whatever the rotation.
	 * The byte argument is not read.
	 */
	public void translateBy(float x, float y, float z, byte ignored) {
		try {
		    this.tx += x;
		    this.ty += y;
		    this.tz += z;
		} catch (RuntimeException e) {
			// A runtime failure is rethrown as whatever SolverMode.decorateException builds from
			// the exception and this tag.
			throw SolverMode.decorateException(e, "rq.au()");
		}
	}

	/**
	 * Prints three comma-separated rows, each ending in its translation value; identity prints
	 * 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0 on separate lines.
	 */
	@Override
	public String toString() {
		try {
			// The chain starts with a float, but adding the first "," string turns the rest into
			// string concatenation.
			return this.m00 +
					"," + this.m01 +
					"," + this.m02 +
					"," + this.tx +
					"\n" + this.m10 +
					"," + this.m11 +
					"," + this.m12 +
					"," + this.ty +
					"\n" + this.m20 +
					"," + this.m21 +
					"," + this.m22 +
					"," + this.tz;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.toString()");
		}
	}

	/**
	 * Mixes rows 1 and 2 (m1x and ty with m2x and tz): row 1 becomes cos*row1 - sin*row2 and row 2
	 * becomes cos*row2 + sin*row1. Row 1 is cached because it is written first.
	 */
	public void rotateYInPlace(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m10 = this.m10;
		float m11 = this.m11;
		float m12 = this.m12;
		float ty = this.ty;
		this.m10 = cos * m10 - sin * this.m20;
		this.m20 = cos * this.m20 + sin * m10;
		this.m11 = cos * m11 - sin * this.m21;
		this.m21 = cos * this.m21 + sin * m11;
		this.m12 = cos * m12 - sin * this.m22;
		this.m22 = cos * this.m22 + sin * m12;
		this.ty = cos * ty - sin * this.tz;
		this.tz = cos * this.tz + sin * ty;
	}

	/**
	 * Overwrites all twelve fields, so the linear block becomes identity and the translation
	 * becomes zero; setIdentityCopy, setIdentityAlt and resetIdentity store the same values.
	 */
	void setIdentity() {
		this.m00 = 1.0f;
		this.m01 = 0.0f;
		this.m02 = 0.0f;
		this.tx = 0.0f;
		this.m10 = 0.0f;
		this.m11 = 1.0f;
		this.m12 = 0.0f;
		this.ty = 0.0f;
		this.m20 = 0.0f;
		this.m21 = 0.0f;
		this.m22 = 1.0f;
		this.tz = 0.0f;
	}

	/**
	 * Applies the same row 0/row 1 rotation as rotateZStatic to this matrix; the int argument is
	 * not read.
	 */
	void rotateZWith(float angle, int ignored) {
		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m00 = this.m00;
			float m01 = this.m01;
			float m02 = this.m02;
			float tx = this.tx;
			this.m00 = cos * m00 - sin * this.m10;
			this.m10 = cos * this.m10 + sin * m00;
			this.m01 = cos * m01 - sin * this.m11;
			this.m11 = cos * this.m11 + sin * m01;
			this.m02 = cos * m02 - sin * this.m12;
			this.m12 = cos * this.m12 + sin * m02;
			this.tx = cos * tx - sin * this.ty;
			this.ty = cos * this.ty + sin * tx;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.av()");
		}
	}

	/**
	 * Float fields start at zero, so this call is what makes a new matrix an identity transform
	 * rather than an all-zero one.
	 */
	public Matrix() {
		resetIdentity(1109888408);
	}

	/**
	 * Rotates rows 1 and 2 exactly as rotateYInPlace does, with failures wrapped; the int argument
	 * is not read.
	 */
	public void rotateXWith(float angle, int ignored) {
		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m10 = this.m10;
			float m11 = this.m11;
			float m12 = this.m12;
			float ty = this.ty;
			this.m10 = cos * m10 - sin * this.m20;
			this.m20 = cos * this.m20 + sin * m10;
			this.m11 = cos * m11 - sin * this.m21;
			this.m21 = cos * this.m21 + sin * m11;
			this.m12 = cos * m12 - sin * this.m22;
			this.m22 = cos * this.m22 + sin * m12;
			this.ty = cos * ty - sin * this.tz;
			this.tz = cos * this.tz + sin * ty;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.ab()");
		}
	}

	public static void rotateXOf(Matrix matrix, float angle, int ignored) {
		if (matrix == null) {
			matrix.rotateXAlt(angle, ignored);
			return;
		}
		// Mixes rows 0 and 2 with the opposite sign pattern: row 0 becomes cos*row0 + sin*row2 and
		// row 2 becomes cos*row2 - sin*row0. Example: identity at pi/2 gives m00=0, m02=1, m20=-1,
		// m22=0.
		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m00 = matrix.m00;
			float m01 = matrix.m01;
			float m02 = matrix.m02;
			float tx = matrix.tx;
			matrix.m00 = m00 * cos + sin * matrix.m20;
			matrix.m20 = cos * matrix.m20 - sin * m00;
			matrix.m01 = cos * m01 + sin * matrix.m21;
			matrix.m21 = cos * matrix.m21 - sin * m01;
			matrix.m02 = cos * m02 + sin * matrix.m22;
			matrix.m22 = cos * matrix.m22 - sin * m02;
			matrix.tx = cos * tx + sin * matrix.tz;
			matrix.tz = cos * matrix.tz - sin * tx;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.ac()");
		}
	}

	/**
	 * Delegates to rotateXWith, so it mixes rows 1 and 2.
	 */
	public void rotateXBy(float angle) {
		rotateXWith(angle, 32768);
	}

	/**
	 * Builds the same three-row text as toString, without the exception wrapping.
	 */
	public String toText() {
		return this.m00 +
				"," + this.m01 +
				"," + this.m02 +
				"," + this.tx +
				"\n" + this.m10 +
				"," + this.m11 +
				"," + this.m12 +
				"," + this.ty +
				"\n" + this.m20 +
				"," + this.m21 +
				"," + this.m22 +
				"," + this.tz;
	}

	/**
	 * Builds the same three-row text as toString, without the exception wrapping.
	 */
	public String describe() {
		return this.m00 +
				"," + this.m01 +
				"," + this.m02 +
				"," + this.tx +
				"\n" + this.m10 +
				"," + this.m11 +
				"," + this.m12 +
				"," + this.ty +
				"\n" + this.m20 +
				"," + this.m21 +
				"," + this.m22 +
				"," + this.tz;
	}

	/**
	 * Identity reset called by the constructor; the int argument is not read.
	 */
	void resetIdentity(int ignored) {
		try {
			this.m00 = 1.0f;
			this.m01 = 0.0f;
			this.m02 = 0.0f;
			this.tx = 0.0f;
			this.m10 = 0.0f;
			this.m11 = 1.0f;
			this.m12 = 0.0f;
			this.ty = 0.0f;
			this.m20 = 0.0f;
			this.m21 = 0.0f;
			this.m22 = 1.0f;
			this.tz = 0.0f;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.al()");
		}
	}

	public static void rotateYStatic(Matrix matrix, float angle) {
		if (matrix == null) {
			matrix.rotateMixed(angle);
		}
			// Applies the same row 0/row 2 rotation as rotateXOf to the given matrix.
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m00 = matrix.m00;
			float m01 = matrix.m01;
			float m02 = matrix.m02;
			float tx = matrix.tx;
			matrix.m00 = m00 * cos + sin * matrix.m20;
			matrix.m20 = cos * matrix.m20 - sin * m00;
			matrix.m01 = cos * m01 + sin * matrix.m21;
			matrix.m21 = cos * matrix.m21 - sin * m01;
			matrix.m02 = cos * m02 + sin * matrix.m22;
			matrix.m22 = cos * matrix.m22 - sin * m02;
			matrix.tx = cos * tx + sin * matrix.tz;
			matrix.tz = cos * matrix.tz - sin * tx;
	}

	void setIdentityCopy() {
		this.m00 = 1.0f;
		this.m01 = 0.0f;
		this.m02 = 0.0f;
		this.tx = 0.0f;
		this.m10 = 0.0f;
		this.m11 = 1.0f;
		this.m12 = 0.0f;
		this.ty = 0.0f;
		this.m20 = 0.0f;
		this.m21 = 0.0f;
		this.m22 = 1.0f;
		this.tz = 0.0f;
	}

	void setIdentityAlt() {
		this.m00 = 1.0f;
		this.m01 = 0.0f;
		this.m02 = 0.0f;
		this.tx = 0.0f;
		this.m10 = 0.0f;
		this.m11 = 1.0f;
		this.m12 = 0.0f;
		this.ty = 0.0f;
		this.m20 = 0.0f;
		this.m21 = 0.0f;
		this.m22 = 1.0f;
		this.tz = 0.0f;
	}

	/**
	 * Delegates to rotateXOf on this matrix, so it mixes rows 0 and 2.
	 */
	public void rotateYStaticBy(float angle) {
		rotateXOf(this, angle, -906889159);
	}

	/**
	 * Delegates to rotateZWith, so it mixes rows 0 and 1.
	 */
	public void rotateZBy(float angle) {
		rotateZWith(angle, 223920238);
	}

	/**
	 * Instance form of the row 0/row 2 rotation in rotateXOf; row 0 is cached because it is
	 * written first.
	 */
	public void rotateXInPlace(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m00 = this.m00;
		float m01 = this.m01;
		float m02 = this.m02;
		float tx = this.tx;
		this.m00 = cos * m00 + sin * this.m20;
		this.m20 = cos * this.m20 - sin * m00;
		this.m01 = cos * m01 + sin * this.m21;
		this.m21 = cos * this.m21 - sin * m01;
		this.m02 = cos * m02 + sin * this.m22;
		this.m22 = cos * this.m22 - sin * m02;
		this.tx = cos * tx + sin * this.tz;
		this.tz = cos * this.tz - sin * tx;
	}

	/**
	 * Applies the same row 0/row 1 rotation as rotateZWith, without exception wrapping.
	 */
	void rotateZAlt(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m00 = this.m00;
		float m01 = this.m01;
		float m02 = this.m02;
		float tx = this.tx;
		this.m00 = cos * m00 - sin * this.m10;
		this.m10 = cos * this.m10 + sin * m00;
		this.m01 = cos * m01 - sin * this.m11;
		this.m11 = cos * this.m11 + sin * m01;
		this.m02 = cos * m02 - sin * this.m12;
		this.m12 = cos * this.m12 + sin * m02;
		this.tx = cos * tx - sin * this.ty;
		this.ty = cos * this.ty + sin * tx;
	}

	public static void rotateYOf(Matrix matrix, float angle) {
		if (matrix == null) {
			matrix.rotateYStaticBy(angle);
			return;
		}
			// Applies the same row 1/row 2 rotation as rotateYInPlace to the given matrix.
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m10 = matrix.m10;
			float m11 = matrix.m11;
			float m12 = matrix.m12;
			float ty = matrix.ty;
			matrix.m10 = cos * m10 - sin * matrix.m20;
			matrix.m20 = cos * matrix.m20 + sin * m10;
			matrix.m11 = cos * m11 - sin * matrix.m21;
			matrix.m21 = cos * matrix.m21 + sin * m11;
			matrix.m12 = cos * m12 - sin * matrix.m22;
			matrix.m22 = cos * matrix.m22 + sin * m12;
			matrix.ty = cos * ty - sin * matrix.tz;
			matrix.tz = cos * matrix.tz + sin * ty;
	}

	/**
	 * Performs the same row 1/row 2 rotation as rotateYInPlace.
	 */
	public void rotateYBy(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m10 = this.m10;
		float m11 = this.m11;
		float m12 = this.m12;
		float ty = this.ty;
		this.m10 = cos * m10 - sin * this.m20;
		this.m20 = cos * this.m20 + sin * m10;
		this.m11 = cos * m11 - sin * this.m21;
		this.m21 = cos * this.m21 + sin * m11;
		this.m12 = cos * m12 - sin * this.m22;
		this.m22 = cos * this.m22 + sin * m12;
		this.ty = cos * ty - sin * this.tz;
		this.tz = cos * this.tz + sin * ty;
	}

	/**
	 * Applies the same row 0/row 1 rotation as rotateZWith, without exception wrapping.
	 */
	void rotateZAlt2(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m00 = this.m00;
		float m01 = this.m01;
		float m02 = this.m02;
		float tx = this.tx;
		this.m00 = cos * m00 - sin * this.m10;
		this.m10 = cos * this.m10 + sin * m00;
		this.m01 = cos * m01 - sin * this.m11;
		this.m11 = cos * this.m11 + sin * m01;
		this.m02 = cos * m02 - sin * this.m12;
		this.m12 = cos * this.m12 + sin * m02;
		this.tx = cos * tx - sin * this.ty;
		this.ty = cos * this.ty + sin * tx;
	}

	/**
	 * Unwrapped form of translateBy that adds the offsets directly to tx, ty and tz.
	 */
	public void translate(float x, float y, float z) {
		this.tx += x;
		this.ty += y;
		this.tz += z;
	}

	public void rotateMixed(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float m12 = this.m12;
		float m01 = this.m01;
		float m11 = this.m11;
		float m10 = this.m10;
		this.tx = sin * this.tx + cos * m12;
		this.m12 = m12 * cos - sin * this.m12;
		this.m00 = cos * m01 + sin * this.m02;
		this.m21 = cos * this.m20 - sin * m01;
		this.tx = cos * m11 + this.m12 * sin;
		this.m02 = cos * this.ty - m11 * sin;
		this.m10 = m21 * sin + cos * m10;
		this.m00 = cos * m11 - sin * m10;
	}

	/**
	 * Delegates to translateBy, which does not read the byte value.
	 */
	public void translateAlt(float x, float y, float z) {
		translateBy(x, y, z, (byte) 5);
	}

	public void rotateXAlt(float angle, int ignored) {
		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float m11 = this.m11;
			float m21 = this.m21;
			float m00 = this.m00;
			float m02 = this.m02;
			this.m20 = sin * this.tx + cos * m11;
			this.tx = cos * this.m02 - sin * m11;
			this.m00 = cos * m21 + sin * this.m02;
			this.tz = cos * this.m21 - sin * m21;
			this.m11 = sin * this.m20 + cos * m00;
			this.m22 = cos * this.tz - sin * m00;
			this.m20 = sin * this.tz + cos * m02;
			this.m02 = cos * this.m11 - sin * m02;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "rq.ac()");
		}
	}

	void rotateColumns(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float tx = this.tx;
		float tz = this.tz;
		float tx1 = this.tx;
		float m22 = this.m22;
		this.m11 = cos * tx - sin * this.m02;
		this.tx = cos * m22 + sin * this.tx;
		this.m22 = cos * tz - sin * this.ty;
		this.tz = cos * this.m02 + sin * tz;
		this.m21 = cos * tx1 - sin * this.m10;
		this.m20 = cos * this.ty + sin * tx1;
		this.m02 = cos * m22 - sin * this.m11;
		this.m11 = cos * this.m22 + sin * m22;
	}

	static {
		new Matrix();
	}

}
