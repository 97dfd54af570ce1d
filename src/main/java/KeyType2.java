/**
 * Four shared instances differ only in rank, which the constructor stores multiplied by a
 * constant; the Component2 getters return it times another constant, getHeight using its own
 * multiplier, and lookupIndex ignores its argument. values() lists ABSENT, ONE, TWO, ZERO, not in
 * rank order. argMax returns the index of the largest entry of an INT, LONG or STRING column,
 * keeping the first on ties because only a strictly greater entry replaces it: ints {3, 7, 7, 2}
 * give 1. Empty columns and other types give -1; a leading null string yields to the first
 * non-null one, and later nulls are skipped.
 */
public class KeyType2 implements Component2 {
	final int rank;
	static final KeyType2 ABSENT = new KeyType2(-1);
	static final KeyType2 ZERO = new KeyType2(0);
	static final KeyType2 ONE = new KeyType2(1);
	static final KeyType2 TWO = new KeyType2(2);
	static Actor2 handler;

	@Override
	public int getWidth() {
		return rank * 856256927;
	}

	@Override
	public int lookupIndex(int index) {
		try {
			return 856256927 * rank;
		} catch (RuntimeException local) {
			throw SolverMode.decorateException(local, new StringBuilder().append("pr.ab(").append(')').toString());
		}
	}

	@Override
	public int getId() {
		return rank * 856256927;
	}

	KeyType2(int initialRank) {
		rank = -491951521 * initialRank;
	}

	@Override
	public int getHeight() {
		return rank * -217410854;
	}

	@Override
	public int getDepth() {return rank * 856256927;}

	public static KeyType2[] values() {
		return new KeyType2[]{ABSENT, ONE, TWO, ZERO};
	}

	public static int argMax(ColumnData data, int guard){
		try {
			AccessGuard.checkState(data, null, false, (short) 25482);
			int start = 0;
			int count = data.size(2124834178);
			int bestIndex = -1;
			if (ArrayType.INT == data.type) {
				if (guard == -304376277) {
					throw new IllegalStateException();
				}
				int[] ints = data.getInts(2086139824);
				for (int current = start; current < count; ++current) {
					if (guard == -304376277) {
						throw new IllegalStateException();
					}
					if (-1 != bestIndex) {
						if (guard == -304376277) {
							throw new IllegalStateException();
						}
						if (ints[current] <= ints[bestIndex]) continue;
						if (guard == -304376277) {
							throw new IllegalStateException();
						}
					}
					bestIndex = current;
				}
			} else if (data.type == ArrayType.LONG) {
				if (guard == -304376277) {
					throw new IllegalStateException();
				}
				long[] longs = data.getLongs((byte) -8);
				for (int current = start; current < count; ++current) {
					if (-1 != bestIndex) {
						if (longs[current] <= longs[bestIndex]) continue;
						if (guard == -304376277) {
							throw new IllegalStateException();
						}
					}
					bestIndex = current;
				}
			} else if (data.type == ArrayType.STRING) {
				if (guard == -304376277) {
					throw new IllegalStateException();
				}
				String bestString = null;
				Object[] objects = ColumnData.getObjects(data, -1671068294);
				for (int current = start; current < count; ++current) {
					if (guard == -304376277) {
						throw new IllegalStateException();
					}
					String s = (String) objects[current];
					if (-1 != bestIndex) {
						if (guard == -304376277) {
							throw new IllegalStateException();
						}
						if (s == null || bestString != null && s.compareTo(bestString) <= 0) continue;
					}
					bestIndex = current;
					bestString = s;
				}
			}
			return bestIndex;
		}catch (RuntimeException local){
			throw SolverMode.decorateException(local, new StringBuilder().append("pr.as(").append(')').toString());
	}
	}
}
