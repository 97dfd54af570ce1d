/**
 * Three shared modes implement Component2, each getter returning the stored value multiplied by
 * one constant, and the class also carries static helpers used across these files.
 * decorateException turns a RuntimeException caught at each site into a WrappedException.
 * solveRoot finds a zero of solver.func between two bounds by mixing bisection with secant and
 * inverse quadratic steps. decodeTable fills a NodeHashTable from a PacketBuffer2 entry by entry.
 */
public class SolverMode implements Component2 {

	public static final SolverMode NONE = new SolverMode(0, 0);
	public static final SolverMode FIRST = new SolverMode(1, 1);
	public static final SolverMode SECOND = new SolverMode(2, 2);
	final int index;
	final int value;

	/**
	 * lookupIndex, getId, getHeight, getWidth and getDepth all return this same product, so the
	 * modes differ only through value.
	 */
	@Override
	public int getDepth() {
		return value * -1525146079;
	}

	@Override
	public int lookupIndex(int i) {
		try {
			return value * -1525146079;
		} catch (RuntimeException local) {
			throw decorateException(local, new StringBuilder().append("pq.ab(").append(')').toString());
		}
	}

	// Wraps the throwable once and appends the given call site to its context text
	public static WrappedException decorateException(Throwable throwable, String string) {
		// An existing WrappedException is reused so nested catch sites do not stack wrappers;
		// every tag built in these files ends in "()", so for them the context text is left
		// unchanged and only the wrapping takes effect.
		WrappedException local = throwable instanceof WrappedException ?
				(WrappedException) throwable : new WrappedException(throwable, "");
		if (!string.endsWith("()")) {
			// A space separates tags when the context already holds text, so context "a" plus tag
			// "b" gives "a b".
			if (local.context.length() != 0) {
				local.context = local.context + " ";
			}
			local.context = local.context + string;
		}
		return local;
	}

	@Override
	public int getId()
	{
		return value * -1525146079;
	}

	@Override
	public int getHeight() {
		return value * -1525146079;
	}

	/**
	 * Stores index and value each multiplied by a constant; the getters multiply value again
	 * instead of returning the argument given here.
	 */
	SolverMode(int index, int value) {
		this.index = index * 1514138191;
		this.value = -744823327 * value;
	}

	/**
	 * Builds a new array on each call, so changing it does not affect other callers.
	 */
	public static SolverMode[] values() {
		return new SolverMode[]{NONE, FIRST, SECOND};
	}

	// Brent-style bracketing root search between lower and upper
	static float solveRoot(Solver solver, float lower, float upper, float maxErr, int guard) {
		try {
			// Each endpoint is evaluated once up front; if either is already within
			// Tolerance.absolute of zero it is returned at once and the loop never runs.
			float lowerValue = Physics.evaluate(solver.func, solver.degree * -1195198825, lower, (byte) 7);
			if (Math.abs(lowerValue) < Tolerance.absolute) {
				if (guard <= -194722363) {
					throw new IllegalStateException();
				}
				return lower;
			}
			float upperValue = Physics.evaluate(solver.func, solver.degree * -1195198825, upper, (byte) -2);
			if (Math.abs(upperValue) < Tolerance.absolute) {
				if (guard <= -194722363) {
					throw new IllegalStateException();
				}
				return upper;
			}
			float contra = 0.0F;
			float step = 0.0F;
			float prevStep = 0.0F;
			float contraValue = 0.0F;
			// restart begins true so the first pass sets contra to lower, forming the bracket
			// contra..upper; it is set again whenever a new point lands on the same side as
			// contra.
			boolean restart = true;
			int loop;
			do {
				loop = 0;
				if (restart) {
					if (guard <= -194722363) {
						throw new IllegalStateException();
					}
					contra = lower;
					contraValue = lowerValue;
					step = upper - lower;
					prevStep = step;
					restart = false;
				}
				// Swaps roles so upper always holds the smaller residual and stays the best
				// estimate, while lower keeps the old upper for interpolation; for example
				// f(0)=0.1 and f(2)=-3 make upper 0 and contra 2.
				if (Math.abs(contraValue) < Math.abs(upperValue)) {
					if (guard <= -194722363) {
						throw new IllegalStateException();
					}
					lower = upper;
					upper = contra;
					contra = lower;
					lowerValue = upperValue;
					upperValue = contraValue;
					contraValue = lowerValue;
				}
				// The convergence width mixes a term relative to the size of upper with half of
				// maxErr; with Tolerance.relative at 0 and maxErr 0.002 it is 0.001.
				float tolerance = Tolerance.relative * Math.abs(upper) + 0.5F * maxErr;
				float half = (contra - upper) * 0.5F;
				boolean converging;
				// Iteration continues only while the half-bracket exceeds that width and upper is
				// not an exact root; otherwise converging is false, loop stays 0 and upper is
				// returned.
				if (Math.abs(half) > tolerance) {
					if (guard <= -194722363) {
						throw new IllegalStateException();
					}
					if (upperValue != 0.0F) {
						if (guard <= -194722363) {
							throw new IllegalStateException();
						}
						converging = true;
					} else {
						converging = false;
					}
				} else {
					converging = false;
				}
				if (converging) {
					// Interpolation is tried only when the previous step was at least the
					// tolerance and the residual fell since lower; otherwise a bisection step of
					// half is taken.
					if (!(Math.abs(prevStep) < tolerance)) {
						if (guard <= -194722363) {
							throw new IllegalStateException();
						}
						if (!(Math.abs(lowerValue) <= Math.abs(upperValue))) {
							float ratio = upperValue / lowerValue;
							float numerator;
							float denominator;
							// With only two distinct points this is the secant step; with three it
							// is inverse quadratic interpolation, the proposed step being
							// numerator divided by denominator.
							if (lower == contra) {
								if (guard <= -194722363) {
									throw new IllegalStateException();
								}
								numerator = ratio * (2.0F * half);
								denominator = 1.0F - ratio;
							} else {
								float lowerRatio = lowerValue / contraValue;
								float upperRatio = upperValue / contraValue;
								numerator = ((lowerRatio - upperRatio) * (lowerRatio * (2.0F * half)) - (upper - lower) * (upperRatio - 1.0F)) * ratio;
								denominator = (ratio - 1.0F) * ((lowerRatio - 1.0F) * (upperRatio - 1.0F));
							}
							// Makes numerator non-negative and carries the sign in denominator, so
							// the bounds below can compare magnitudes.
							if (numerator > 0.0) {
								if (guard <= -194722363) {
									throw new IllegalStateException();
								}
								denominator = -denominator;
							} else {
								numerator = -numerator;
							}
							float oldStep = prevStep;
							prevStep = step;
							// The interpolated step is kept only if it stays within three quarters
							// of the bracket and is smaller than half the step from two iterations
							// back; with half 1, denominator 1 and tolerance 0.01 the numerator
							// must be below 1.495.
							if (2.0F * numerator < denominator * (3.0F * half) - Math.abs(denominator * tolerance)) {
								if (guard <= -194722363) {
									throw new IllegalStateException();
								}
								if (numerator < Math.abs(denominator * (oldStep * 0.5F))) {
									if (guard <= -194722363) {
										throw new IllegalStateException();
									}
									step = numerator / denominator;
								} else {
									step = half;
									prevStep = step;
								}
							} else {
								step = half;
								prevStep = step;
							}
						} else {
							if (guard <= -194722363) {
								throw new IllegalStateException();
							}
							step = half;
							prevStep = step;
						}
					} else {
						step = half;
						prevStep = step;
					}
					// The old estimate becomes lower before upper moves, keeping the previous
					// point for the next interpolation.
					lower = upper;
					lowerValue = upperValue;
					// A step smaller than the tolerance is widened to exactly the tolerance in the
					// direction of contra, so each iteration moves upper by at least that much.
					if (Math.abs(step) > tolerance) {
						upper = upper + step;
					} else if (half > 0.0) {
						if (guard <= -194722363) {
							throw new IllegalStateException();
						}
						upper = upper + tolerance;
					} else {
						upper = upper - tolerance;
					}
					upperValue = Physics.evaluate(solver.func, solver.degree * -1195198825, upper, (byte) 17);
					// Multiplying by the sign of contraValue tests whether the new point lies on
					// contra's side; if so the bracket has lost its sign change and restart
					// rebuilds it from lower, the previous estimate. loop is 1 on both paths, so
					// the do-while ends only through the converging test.
					if (upperValue * (contraValue / Math.abs(contraValue)) > 0.0) {
						if (guard <= -194722363) {
							throw new IllegalStateException();
						}
						restart = true;
						loop = 1;
					} else {
						loop = 1;
					}
				}
			} while (loop != 0);
			if (guard <= -194722363) {
				throw new IllegalStateException();
			}
			return upper;
		} catch (RuntimeException e) {
			throw decorateException(e, new StringBuilder().append("pq.ac(").append(')').toString());
		}
	}

	static final NodeHashTable decodeTable(PacketBuffer2 buffer, NodeHashTable hashTable, int guard) {
		try {
			// The entry count is one unsigned byte, so at most 255 entries are read; a count of 0
			// returns the given table unchanged, or a new empty one.
			int count = buffer.readUnsignedByte((byte) 5);
			if (null == hashTable) {
				if (guard <= -1075435850) {
					throw new IllegalStateException();
				}
				// A table passed in is filled in place; a new one is sized from count only when
				// none was given.
				int capacity = ArrayUtil.capacityFor(count, (byte) -113);
				hashTable = new NodeHashTable(capacity);
			}
			for (int index = 0; index < count; ++index) {
				if (guard <= -1075435850) {
					throw new IllegalStateException();
				}
				boolean isString;
				// Each entry is a flag byte, then the key, then the value; a flag of exactly 1
				// means a string value and any other flag an int, so the reads must stay in this
				// order to keep the buffer position aligned.
				if (buffer.readUnsignedByte((byte) 5) == 1) {
					if (guard <= -1075435850) {
						throw new IllegalStateException();
					}
					isString = true;
				} else {
					isString = false;
				}

				int key = PacketBuffer2.readMediumMixedStatic(buffer, (byte) 1);
				CacheNode node;
				if (isString) {
					if (guard <= -1075435850) {
						throw new IllegalStateException();
					}
					node = new ValueNode(PacketBuffer2.readString(buffer, (byte) -100));
				} else {
					node = new IntKey(PacketBuffer2.readInt(buffer, (byte) 5));
				}
				hashTable.putNode(node, key);
			}
			return hashTable;
		} catch (RuntimeException e) {
			throw decorateException(e, new StringBuilder().append("pq.al(").append(')').toString());
		}
	}

	@Override
	public int getWidth() {
		return -1525146079 * value;
	}

}
