/**
 * Pairs a stored hash with an optional value and offers several equality tests over both. Each
 * test returns false for a non-ObjectKey argument or when exactly one value is null. It then
 * compares the two hashes after multiplying each by a constant, and compares the values with
 * equals. hashCode and identityHashCode both return Object's identity hash, not the stored one.
 */
public class ObjectKey {

    public Object value;
    public static final int DEFAULT_SIZE = 16;
    public final int hash;

    public boolean keyEquals(Object other) {
        if (!(other instanceof ObjectKey)) {
            return false;
        } else {
            ObjectKey otherKey = (ObjectKey) other;
            if (otherKey.value == null && null != value) {
                return false;
            } else if (null == value && otherKey.value != null) {
                return false;
            } else if (-1084673439 * otherKey.hash == hash * -1084673439 && otherKey.value.equals(value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The hash is kept multiplied by a constant, and every comparison multiplies it again before
     * comparing.
     */
    public ObjectKey(int hash, Object value) {
        this.hash = hash * -692391519;
        this.value = value;
    }

    /**
     * Differs from keyEquals only in the constant applied to this key's hash, so the two sides are
     * scaled differently.
     */
    public boolean keyEqualsB(Object other) {
        if (!(other instanceof ObjectKey)) {
            return false;
        } else {
            ObjectKey otherKey = (ObjectKey) other;
            if (otherKey.value == null && null != value) {
                return false;
            } else if (null == value && otherKey.value != null) {
                return false;
            } else if (-1084673439 * otherKey.hash == hash * 1494003926 && otherKey.value.equals(value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (!(other instanceof ObjectKey)) {
                return false;
            } else {
                // Two keys with null values and matching hashes count as equal here, because the
                // check below accepts a null other value instead of calling equals on it.
                ObjectKey otherKey = (ObjectKey) other;
                if (otherKey.value == null && null != value) {
                    return false;
                } else if (null == value && otherKey.value != null) {
                    return false;
                } else if (-1084673439 * otherKey.hash == hash * -1084673439
                        && (otherKey.value == null || otherKey.value.equals(value))) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wq.equals(" + ')');
        }
    }

    public int identityHashCode() {
        return super.hashCode();
    }

    /**
     * Leaves value null, so under equals such a key matches only another null-valued key with a
     * matching hash.
     */
    public ObjectKey(int hash) {
        this.hash = hash * -692391519;
    }

    /**
     * Same as keyEquals but with yet another constant on this key's hash.
     */
    public boolean keyEqualsC(Object other) {
        if (!(other instanceof ObjectKey)) {
            return false;
        } else {
            ObjectKey otherKey = (ObjectKey) other;
            if (otherKey.value == null && null != value) {
                return false;
            } else if (null == value && otherKey.value != null) {
                return false;
            } else if (-1084673439 * otherKey.hash == hash * -2071150788 && otherKey.value.equals(value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Applies the same constant to both hashes, so it gives the same results as keyEquals.
     */
    public boolean keyEqualsD(Object other) {
        if (!(other instanceof ObjectKey)) {
            return false;
        } else {
            ObjectKey otherKey = (ObjectKey) other;
            if (otherKey.value == null && null != value) {
                return false;
            } else if (null == value && otherKey.value != null) {
                return false;
            } else if (-1084673439 * otherKey.hash == hash * -1084673439 && otherKey.value.equals(value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException e) {
            throw SolverMode.decorateException(e, "wq.hashCode(" + ')');
        }
    }
}
