import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Fixed-size table of records. Slots 0 up to the scaled count are live, and each live record is
 * mapped from its name in primaryIndex and, when set, from its prevName in secondaryIndex.
 */
public abstract class NodeTable implements NameableContainer {

	public static final int DEFAULT_CAPACITY = 38;

	/**
	 * Only indices below the scaled count are meaningful. Removal leaves a stale reference in the
	 * slot just past the end.
	 */
	NameRecord[] nodes;
	/**
	 * Stored scaled in the constructor and read back through -862026153.
	 */
	final int capacity;
	// keyed by NameRecord.name
	HashMap primaryIndex;
	// keyed by NameRecord.prevName
	HashMap secondaryIndex;
	Comparator comparator = null;
	// stored scaled; most reads multiply it by 1375783451
	int count = 0;

	/**
	 * The maps are presized to capacity / 8, which is 0 for capacities below 8; HashMap accepts
	 * that. allocArray gets the unscaled capacity.
	 */
	NodeTable(int capacity) {
		this.capacity = capacity * -880687769;
		this.nodes = this.allocArray(capacity, (byte)-4);
		this.primaryIndex = new HashMap(capacity / 8);
		this.secondaryIndex = new HashMap(capacity / 8);
	}

	abstract NameRecord[] allocArray(int var1, byte var2);

	public int countOf(int var1) {
		try {
			return this.count * 1375783451;
		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.bo(" + ')');
		}
	}

	/**
	 * A record whose name is not indexed throws. A missing prevName entry is ignored.
	 */
	final void unindexNode(NameRecord var1) {
		if(this.primaryIndex.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if(var1.prevName != null && this.secondaryIndex.remove(var1.prevName) == null) {
				;
			}

		}
	}

	public static void clearComparatorInt(NodeTable var0, int var1) {
		if(var0 == null) {
			var0.dropComparator(var1);
		}

		try {
			var0.comparator = null;
		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.bz(" + ')');
		}
	}

	NameRecord insertKey(MemberKey var1) {
		return this.insertEntry(var1, (MemberKey)null, (byte)1);
	}

	public int getSize() {
		return this.capacity * -862026153;
	}

	/**
	 * The order is fixed. The record is stored, then indexed, then onKeySet runs, so an override
	 * sees it already in place. A key already in primaryIndex always throws, whatever var3 is. A
	 * key failing MemberKey.isValid is not found by findByKey, so it is not rejected here.
	 */
	NameRecord insertEntry(MemberKey var1, MemberKey var2, byte var3) {
		try {
			NameRecord var5;
			if(findByKey(this, var1, -2142832671) != null) {
				if(var3 != 1) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				var5 = this.createNode((byte)0);
				var5.setNames(var1, var2, (byte)3);
				appendNode(this, var5, (byte)-87);
				this.putIndexes(var5, (byte)-37);
				this.setKeys(var1, var2);
				return var5;
			}
		} catch (RuntimeException var8) {
			throw SolverMode.decorateException(var8, "tt.bd(" + ')');
		}
	}

	public final void sortNodes() {
		if(null == this.comparator) {
			Arrays.sort(this.nodes, 0, this.count * 1375783451);
		} else {
			Arrays.sort(this.nodes, 0, this.count * 530348207, this.comparator);
		}
	}

	/**
	 * onRemoval runs before the lookup, so it fires even for a record that is not in the array.
	 * The array shift happens before unindexing.
	 */
	final void remove(NameRecord var1, int var2) {
		this.prepareRemoval(var1);

		try {
			int var4 = indexOfNode(this, var1, (byte)-20);
			if(-1 == var4) {
				return;
			}

			removeAt(var4, (byte)16);
			unlinkNode(this, var1, (byte)37);
		} catch (RuntimeException var6) {
			throw SolverMode.decorateException(var6, "tt.bf(" + ')');
		}
	}

	/**
	 * Keeps each index to one record per key. A clash on name silently replaces the old mapping. A
	 * clash on prevName strips prevName from the earlier holder and calls its postNameChanged(-1).
	 * A var2 of 13 or more throws once any earlier holder exists, even the record itself.
	 */
	final void putIndexes(NameRecord var1, byte var2) {
		try {
			this.primaryIndex.put(var1.name, var1);
			if(var1.prevName != null) {
				NameRecord var3 = (NameRecord)this.secondaryIndex.put(var1.prevName, var1);
				if(var3 != null) {
					if(var2 >= 13) {
						throw new IllegalStateException();
					}

					if(var3 != var1) {
						if(var2 >= 13) {
							throw new IllegalStateException();
						}

						var3.prevName = null;
						var3.postNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bu(" + ')');
		}
	}

	/**
	 * Lowers the scaled count first, then slides the tail left over slot var1. With 5 live records
	 * and var1 = 1, the count reads 4 and 3 records move from slots 2..4 to 1..3. Removing the
	 * last record copies nothing. The freed end slot is not nulled. A var2 of 1 or less throws
	 * when a shift is needed. var1 is not range-checked.
	 */
	final void removeAt(int var1, byte var2) {
		try {
			this.count -= 1558380563;
			if(var1 < this.count * 1375783451) {
				if(var2 <= 1) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * 1375783451 - var1);
			}

		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bp(" + ')');
		}
	}

	abstract NameRecord createNode(byte var1);

	public void prepareRemoval(NameRecord var1) {
		this.onRemoval(var1);
	}

	NameRecord findInSecondary(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-105)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(var1);
		}
	}

	/**
	 * Same indexing as putIndexes, except a displaced holder loses its prevName without a
	 * postNameChanged call.
	 */
	public static void linkNode(NodeTable var0, NameRecord var1) {
		var0.primaryIndex.put(var1.name, var1);
		if(var1.prevName != null) {
			NameRecord var2 = (NameRecord)var0.secondaryIndex.put(var1.prevName, var1);
			if(var2 != null && var2 != var1) {
				var2.prevName = null;
			}
		}
	}

	/**
	 * Unlink under the old names, rename, then reindex. If the new name already belongs to another
	 * record, that record loses its primaryIndex entry without notice.
	 */
	public static void replaceNode(NodeTable var0, NameRecord var1, MemberKey var2, MemberKey var3) {
		if(var0 == null) {
			var0.getSize();
		}

		unlinkNode(var0, var1, (byte)65);
		var1.setNames(var2, var3, (byte)3);
		var0.putIndexes(var1, (byte)-14);
	}

	/**
	 * A plain comparator already in place is kept, and var1 is dropped silently. Only a
	 * ComparatorChain accepts more. Any var2 other than -1616919424 makes the first set a no-op
	 * and makes chaining throw.
	 */
	public final void chainComparator(Comparator var1, int var2) {
		try {
			if(this.comparator == null) {
				if(var2 != -1616919424) {
					return;
				}

				this.comparator = var1;
			} else if(this.comparator instanceof ComparatorChain) {
				if(var2 != -1616919424) {
					throw new IllegalStateException();
				}

				((ComparatorChain)this.comparator).chainWith(var1, (byte)-19);
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bk(" + ')');
		}
	}

	abstract NameRecord createEmptyNode();

	NameRecord findSecondary(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-15)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(var1);
		}
	}

	/**
	 * Nulls the whole array, not just the live prefix, so stale references left by removals are
	 * released too.
	 */
	public void clear(byte var1) {
		try {
			this.count = 0;
			Arrays.fill(this.nodes, (Object)null);
			this.secondaryIndex.clear();
			this.primaryIndex.clear();
		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.bw(" + ')');
		}
	}

	public int countItems() {
		return this.count * 1375783451;
	}

	public static void replaceEntry(NodeTable var0, NameRecord var1, MemberKey var2, MemberKey var3) {
		if(var0 == null) {
			var0.countItems();
		}

		unlinkNode(var0, var1, (byte)72);
		var1.setNames(var2, var3, (byte)3);
		var0.putIndexes(var1, (byte)-81);
	}

	public boolean isFull() {
		// Uses equality, so this holds only when the table is exactly full.
		return this.count * 1375783451 == this.capacity * -862026153;
	}

	public NameRecord find(MemberKey var1) {
		return findByKey(this, var1, -2147051722);
	}

	public boolean isAtCapacity() {
		return this.count * 1375783451 == this.capacity * -862026153;
	}

	public boolean isFilled() {
		return this.count * 1214681218 == this.capacity * -862026153;
	}

	public final void clearComparator() {
		this.comparator = null;
	}

	/**
	 * Sorts only the live prefix, so null slots are never compared. Without a comparator,
	 * NameRecord must be Comparable or Arrays.sort throws ClassCastException.
	 */
	public static void sortStatic(NodeTable var0) {
		if(var0 == null) {
			var0.clearComparatorAlt();
		}

		if(null == var0.comparator) {
			Arrays.sort(var0.nodes, 0, var0.count * 1375783451);
		} else {
			Arrays.sort(var0.nodes, 0, var0.count * 1375783451, var0.comparator);
		}

	}

	/**
	 * With no comparator, var1 == 5751501 skips the sort.
	 */
	public final void sortOrdered(int var1) {
		try {
			if(null == this.comparator) {
				if(var1 == 5751501) {
					return;
				}

				Arrays.sort(this.nodes, 0, this.count * 1375783451);
			} else {
				Arrays.sort(this.nodes, 0, this.count * 1375783451, this.comparator);
			}

		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.ba(" + ')');
		}
	}

	/**
	 * Matches either a current name or a previous one, so a renamed record is still found under
	 * its old name.
	 */
	public boolean containsEither(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-97)) {
			return false;
		} else if(this.primaryIndex.containsKey(var1)) {
			return true;
		} else if(this.secondaryIndex.containsKey(var1)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean containsAny(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-111)) {
			return false;
		} else if(this.primaryIndex.containsKey(var1)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(var1);
		}
	}

	public boolean hasEntry(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-99)) {
			return false;
		} else if(this.primaryIndex.containsKey(var1)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(var1);
		}
	}

	public static void clearAll(NodeTable var0, byte var1) {
		if(var0 == null) {
			var0.clear(var1);
			return;
		}

		try {
			var0.count = 0;
			Arrays.fill(var0.nodes, (Object)null);
			var0.primaryIndex.clear();
			var0.secondaryIndex.clear();
		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.bw(" + ')');
		}
	}

	/**
	 * Inserts with no previous name, so secondaryIndex is left untouched; a duplicate key throws.
	 */
	NameRecord insertNode(MemberKey var1) {
		return this.insertEntry(var1, (MemberKey)null, (byte)1);
	}

	public int getCount() {
		return this.count * 1375783451;
	}

	/**
	 * Empty here; runs last in insertEntry, after the record is stored and indexed.
	 */
	public void onKeySet(MemberKey var1, MemberKey var2) {}

	public NameRecord[] getNodes() {
		return this.nodes;
	}

	NameRecord lookupSecondary(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-45)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(var1);
		}
	}

	final int indexOf(NameRecord var1) {
		for(int var2 = 0; var2 < this.count * 1375783451; ++var2) {
			if(this.nodes[var2] == var1) {
				return var2;
			}
		}

		return -1;
	}

	public static int indexOfNode(NodeTable var0, NameRecord var1, byte var2) {
		if(var0 == null) {
			var0.indexOfChecked(var1, var2);
		}

		try {
			for(int var4 = 0; var4 < var0.count * 1375783451; ++var4) {
				if(var2 == 1) {
					throw new IllegalStateException();
				}

				if(var0.nodes[var4] == var1) {
					if(var2 == 1) {
						throw new IllegalStateException();
					}

					return var4;
				}
			}

			return -1;
		} catch (RuntimeException var5) {
			throw SolverMode.decorateException(var5, "tt.bg(" + ')');
		}
	}

	public static boolean removeByKey(NodeTable var0, MemberKey var1) {
		if(var0 == null) {
			var0.insertNewKey(var1);
		}

		NameRecord var3 = findByKey(var0, var1, -2146782334);
		if(null == var3) {
			return false;
		} else {
			var0.remove(var3, 1001650021);
			return true;
		}
	}

	public static boolean removeKeyChecked(NodeTable var0, MemberKey var1, int var2) {
		if(var0 == null) {
			return var0.removeKeyInt(var1, var2);
		} else {
			try {
				NameRecord var4 = findByKey(var0, var1, -2144391879);
				if(null == var4) {
					if(var2 != 13459103) {
						throw new IllegalStateException();
					}

					return false;
				} else {
					var0.remove(var4, 1151641079);
					return true;
				}
			} catch (RuntimeException var6) {
				throw SolverMode.decorateException(var6, "tt.bl(" + ')');
			}
		}
	}

	public boolean isFullNow() {
		return this.count * -1641055093 == this.capacity * -862026153;
	}

	/**
	 * Empty here; runs from prepareRemoval before any lookup or shift.
	 */
	public void onRemoval(NameRecord var1) {}

	public final boolean removeKey(MemberKey var1) {
		NameRecord var3 = findByKey(this, var1, -2136572521);
		if(null == var3) {
			return false;
		} else {
			this.remove(var3, -749531971);
			return true;
		}
	}

	public final boolean removeKeyAlt(MemberKey var1) {
		NameRecord var3 = findByKey(this, var1, -2136694758);
		if(null == var3) {
			return false;
		} else {
			this.remove(var3, -1364154711);
			return true;
		}
	}

	final void removeNodeRef(NameRecord var1) {
		int var3 = indexOfNode(this, var1, (byte)-14);
		if(-1 == var3) {
			return;
		}

		removeAt(var3, (byte)118);
		unlinkNode(this, var1, (byte)84);
	}

	/**
	 * A copy of the live prefix only; getNodes hands out the backing array, including slots past
	 * the count.
	 */
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	/**
	 * Same steps as insertEntry without the onKeySet call.
	 */
	NameRecord insertNewNode(MemberKey var1, MemberKey var2) {
		if(findByKey(this, var1, -2137787865) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord var4 = this.createNode((byte)0);
			var4.setNames(var1, var2, (byte)3);
			appendNode(this, var4, (byte)22);
			this.putIndexes(var4, (byte)-90);
			return var4;
		}
	}

	public static int indexOfStatic(NodeTable var0, NameRecord var1) {
		for(int var2 = 0; var2 < var0.count * 239971159; ++var2) {
			if(var0.nodes[var2] == var1) {
				return var2;
			}
		}

		return -1;
	}

	/**
	 * Looks up the primary index only, under OptionType.DEFAULT.
	 */
	public Nameable findByName(String var1) {
		return this.find(new MemberKey(var1, OptionType.DEFAULT));
	}

	NameRecord insertNewKey(MemberKey var1) {
		return this.insertEntry(var1, (MemberKey)null, (byte)1);
	}

	final void removeNodeIdx(NameRecord var1) {
		int var3 = indexOfNode(this, var1, (byte)-37);
		if(-1 == var3) {
			return;
		}

		removeAt(var3, (byte)105);
		unlinkNode(this, var1, (byte)15);
	}

	public boolean hasNode(MemberKey var1) {
		if(!MemberKey.isValid(var1, (byte)-111)) {
			return false;
		} else if(this.primaryIndex.containsKey(var1)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(var1);
		}
	}

	final void append2(NameRecord var1) {
		this.nodes[(this.count -= 411905480) * 1375783451 - 1] = var1;
	}

	NameRecord insertPair(MemberKey var1, MemberKey var2) {
		if(findByKey(this, var1, -2142030188) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord var4 = this.createNode((byte)0);
			var4.setNames(var1, var2, (byte)3);
			appendNode(this, var4, (byte)-29);
			this.putIndexes(var4, (byte)-11);
			return var4;
		}
	}

	public static boolean containsKeyStatic(NodeTable var0, MemberKey var1, byte var2) {
		if(var0 == null) {
			return var0.containsKeyChecked(var1, var2);
		} else {
			try {
				if(!MemberKey.isValid(var1, (byte)-38)) {
					if(var2 != 0) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else if(var0.primaryIndex.containsKey(var1)) {
					if(var2 != 0) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				} else {
					return var0.secondaryIndex.containsKey(var1);
				}
			} catch (RuntimeException var4) {
				throw SolverMode.decorateException(var4, "tt.bm(" + ')');
			}
		}
	}

	final int indexOfLinear(NameRecord var1) {
		for(int var2 = 0; var2 < this.count * 1375783451; ++var2) {
			if(this.nodes[var2] == var1) {
				return var2;
			}
		}

		return -1;
	}

	public final void sortNodesAlt() {
		if(null == this.comparator) {
			Arrays.sort(this.nodes, 0, this.count * 1375783451);
		} else {
			Arrays.sort(this.nodes, 0, this.count * 1375783451, this.comparator);
		}

	}

	public static NameRecord findBySecondary(NodeTable var0, MemberKey var1, int var2) {
		if(var0 == null) {
			var0.insertFallback(var1, var2);
		}

		try {
			if(!MemberKey.isValid(var1, (byte)-66)) {
				if(var2 != -959699937) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return (NameRecord)var0.secondaryIndex.get(var1);
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bx(" + ')');
		}
	}

	public boolean containsKey(MemberKey var1) {
		return containsKeyStatic(this, var1, (byte)0);
	}

	/**
	 * Unlink before setNames, since unlinking reads the old name fields.
	 */
	final void relinkNode(NameRecord var1, MemberKey var2, MemberKey var3) {
		unlinkNode(this, var1, (byte)24);
		var1.setNames(var2, var3, (byte)3);
		this.putIndexes(var1, (byte)-36);
	}

	/**
	 * The primary index is tried first, so a record's current name wins over another record's old
	 * name.
	 */
	public NameRecord getNode(MemberKey var1, int var2) {
		try {
			NameRecord var3 = findByKey(this, var1, -2136130294);
			if(var3 != null) {
				return var3;
			} else {
				var3 = findBySecondary(this, var1, -959699937);
				return var3;
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bq(" + ')');
		}
	}

	public static NameRecord insertKeyed(NodeTable var0, MemberKey var1, int var2) {
		if(var0 == null) {
			var0.getOrInsert(var1, var2);
		}

		try {
			return var0.insertEntry(var1, (MemberKey)null, (byte)1);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bc(" + ')');
		}
	}

	public final NameRecord getNodeAt(int var1) {
		// The bound is the live count, not the array length, so stale slots past the end are never
		// returned.
		if(var1 >= 0 && var1 < this.count * 1375783451) {
			return this.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	final int indexOfFast(NameRecord var1) {
		for(int var2 = 0; var2 < this.count * 1178952871; ++var2) {
			if(this.nodes[var2] == var1) {
				return var2;
			}
		}

		return -1;
	}

	public static boolean isFullStatic(NodeTable var0, byte var1) {
		if(var0 == null) {
			return var0.isFullChecked(var1);
		} else {
			try {
				boolean var3;
				if(var0.count * 1375783451 == var0.capacity * -862026153) {
					if(var1 <= 1) {
						throw new IllegalStateException();
					}

					var3 = true;
				} else {
					var3 = false;
				}

				return var3;
			} catch (RuntimeException var4) {
				throw SolverMode.decorateException(var4, "tt.be(" + ')');
			}
		}
	}

	public NameRecord findAny(MemberKey var1) {
		NameRecord var2 = findByKey(this, var1, -2140300184);
		if(var2 != null) {
			return var2;
		} else {
			var2 = findBySecondary(this, var1, -959699937);
			return var2;
		}
	}

	/**
	 * Same rule as unindexNode.
	 */
	final void dropNode(NameRecord var1) {
		if(this.primaryIndex.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if(var1.prevName != null && this.secondaryIndex.remove(var1.prevName) == null) {
				;
			}

		}
	}

	final void dropEntry(NameRecord var1) {
		if(this.primaryIndex.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if(var1.prevName != null && this.secondaryIndex.remove(var1.prevName) == null) {
				;
			}

		}
	}

	final void dropNodeRef(NameRecord var1) {
		if(this.primaryIndex.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if(var1.prevName != null && this.secondaryIndex.remove(var1.prevName) == null) {
				;
			}

		}
	}

	public static NameRecord getNodeAtStatic(NodeTable var0, int var1, byte var2) {
		if(var0 == null) {
			return var0.getNodeAtChecked(var1, var2);
		} else {
			try {
				if(var1 >= 0) {
					if(var2 >= 0) {
						throw new IllegalStateException();
					}

					if(var1 < var0.count * 1375783451) {
						return var0.nodes[var1];
					}

					if(var2 >= 0) {
						throw new IllegalStateException();
					}
				}

				throw new ArrayIndexOutOfBoundsException(var1);
			} catch (RuntimeException var4) {
				throw SolverMode.decorateException(var4, "tt.br(" + ')');
			}
		}
	}

	/**
	 * Writes into the slot at the new scaled count minus one, so the count step must come before
	 * the write. There is no capacity check: a full array throws ArrayIndexOutOfBoundsException,
	 * rethrown through decorateException.
	 */
	public static void appendNode(NodeTable var0, NameRecord var1, byte var2) {
		if(var0 == null) {
			var0.unlinkPrimary(var1, var2);
			return;
		}

		try {
			var0.nodes[(var0.count += 1558380563) * 1375783451 - 1] = var1;
		} catch (RuntimeException var5) {
			throw SolverMode.decorateException(var5, "tt.bs(" + ')');
		}
	}

	public static NameRecord insertChecked(NodeTable var0, MemberKey var1, MemberKey var2) {
		if(var0 == null) {
			var0.getCount();
		}

		if(findByKey(var0, var1, -2138363760) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord var4 = var0.createNode((byte)0);
			var4.setNames(var1, var2, (byte)3);
			appendNode(var0, var4, (byte)35);
			var0.putIndexes(var4, (byte)-38);
			return var4;
		}
	}

	public final NameRecord getNodeByIndex(int var1) {
		if(var1 >= 0 && var1 < this.count * 1375783451) {
			return this.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	final void linkNodeRef(NameRecord var1) {
		this.primaryIndex.put(var1.name, var1);
		if(var1.prevName != null) {
			NameRecord var2 = (NameRecord)this.secondaryIndex.put(var1.prevName, var1);
			if(var2 != null && var2 != var1) {
				var2.prevName = null;
			}
		}

	}

	/**
	 * Same shift as removeAt without the var2 check.
	 */
	final void removeAtIndex(int var1) {
		this.count -= 1558380563;
		if(var1 < this.count * 1375783451) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * 1375783451 - var1);
		}
	}

	final void removeAtIndexAlt(int var1) {
		this.count -= 1558380563;
		if(var1 < this.count * 1375783451) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * 1375783451 - var1);
		}

	}

	/**
	 * Unindexing relies on the record's current name and prevName fields, so it must run before
	 * setNames changes them. A name missing from primaryIndex always throws. A record with a
	 * prevName throws when var2 is 2 or less, after its primary entry is already gone. Callers
	 * here pass values above 2.
	 */
	public static void unlinkNode(NodeTable var0, NameRecord var1, byte var2) {
		if(var0 == null) {
			var0.unlinkSecondary(var1, var2);
			return;
		}

		try {
			if(var0.primaryIndex.remove(var1.name) == null) {
				if(var2 <= 2) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				if(var1.prevName != null) {
					if(var2 <= 2) {
						throw new IllegalStateException();
					}

					var0.secondaryIndex.remove(var1.prevName);
				}

			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bt(" + ')');
		}
	}

	/**
	 * Only primaryIndex is consulted. A key failing MemberKey.isValid returns null without
	 * touching the map.
	 */
	public static NameRecord findByKey(NodeTable var0, MemberKey var1, int var2) {
		if(var0 == null) {
			var0.insertOrFind(var1, var2);
		}

		try {
			if(!MemberKey.isValid(var1, (byte)-45)) {
				return null;
			} else {
				return (NameRecord)var0.primaryIndex.get(var1);
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bv(" + ')');
		}
	}

	final void removeAtPos(int var1) {
		this.count -= 1558380563;
		if(var1 < this.count * 1375783451) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * 1375783451 - var1);
		}

	}

	public static boolean removeKeyStatic(NodeTable var0, MemberKey var1) {
		if(var0 == null) {
			var0.containsEither(var1);
		}

		NameRecord var2 = findByKey(var0, var1, -2135476922);
		if(null == var2) {
			return false;
		} else {
			var0.remove(var2, -41760948);
			return true;
		}
	}

	public final void clearComparatorAlt() {
		this.comparator = null;
	}

	public static void resetAll(NodeTable var0) {
		if(var0 == null) {
			var0.getCount();
		}

		var0.count = 0;
		Arrays.fill(var0.nodes, (Object)null);
		var0.primaryIndex.clear();
		var0.secondaryIndex.clear();
	}

	final void relinkNodeKeys(NameRecord var1, MemberKey var2, MemberKey var3, int var4) {
		try {
			unlinkNode(this, var1, (byte)112);
			var1.setNames(var2, var3, (byte)3);
			this.putIndexes(var1, (byte)-39);
		} catch (RuntimeException var7) {
			throw SolverMode.decorateException(var7, "tt.bh(" + ')');
		}
	}

	public final void clearComparatorTwo() {
		this.comparator = null;
	}

	public final void addComparator(Comparator var1) {
		if(this.comparator == null) {
			this.comparator = var1;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(var1, (byte)-80);
		}
	}

	public final void mergeComparator(Comparator var1) {
		if(this.comparator == null) {
			this.comparator = var1;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(var1, (byte)-67);
		}
	}

	public final void pushComparator(Comparator var1) {
		if(this.comparator == null) {
			this.comparator = var1;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(var1, (byte)-57);
		}
	}

	abstract NameRecord[] allocArrayOf(int var1);

	/**
	 * Clears the array before the maps; all four steps are needed for the table to hold nothing.
	 */
	public void reset() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object)null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}

	public boolean isFullChecked(byte var1) {
		try {
			boolean var3;
			if(this.count * 1375783451 == this.capacity * -862026153) {
				if(var1 <= 1) {
					throw new IllegalStateException();
				}

				var3 = true;
			} else {
				var3 = false;
			}

			return var3;
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.be(" + ')');
		}
	}

	public boolean containsKeyChecked(MemberKey var1, byte var2) {
		try {
			if(!MemberKey.isValid(var1, (byte)-38)) {
				if(var2 != 0) {
					throw new IllegalStateException();
				}

				return false;
			}

			if(this.secondaryIndex.containsKey(var1)) {
				if(var2 != 0) {
					throw new IllegalStateException();
				}

				return true;
			}

			return this.secondaryIndex.containsKey(var1);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bm(" + ')');
		}
	}

	public final boolean removeKeyInt(MemberKey var1, int var2) {
		try {
			NameRecord var4 = findByKey(this, var1, -2144391879);
			if(null == var4) {
				if(var2 != 13459103) {
					throw new IllegalStateException();
				}

				return false;
			}

			this.remove(var4, 1151641079);
			return true;
		} catch (RuntimeException var6) {
			throw SolverMode.decorateException(var6, "tt.bl(" + ')');
		}
	}

	public void setKeys(MemberKey var1, MemberKey var2) {
		this.onKeySet(var1, var2);
	}

	NameRecord insertOrFind(MemberKey var1, int var2) {
		try {
			return this.insertEntry(var1, (MemberKey)null, (byte)1);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bc(" + ')');
		}
	}

	NameRecord insertFallback(MemberKey var1, int var2) {
		try {
			return this.insertEntry(var1, (MemberKey)null, (byte)1);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bc(" + ')');
		}
	}

	public static NameRecord nodeAt(NodeTable var0, int var1) {
		if(var0 == null) {
			var0.getNodeAt(var1);
		}

		if(var1 >= 0 && var1 < var0.count * 575770192) {
			return var0.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	/**
	 * Only looks up; returns null when neither index holds the key.
	 */
	NameRecord getOrInsert(MemberKey var1, int var2) {
		try {
			NameRecord var3 = findByKey(this, var1, -2136130294);
			if(var3 != null) {
				return var3;
			}

			return findBySecondary(this, var1, -959699937);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bq(" + ')');
		}
	}

	public static int indexOfEntry(NodeTable var0, NameRecord var1) {
		if(var0 == null) {
			var0.dropNodeRef(var1);
		}

		for(int var2 = 0; var2 < var0.count * 1375783451; ++var2) {
			if(var0.nodes[var2] == var1) {
				return var2;
			}
		}

		return -1;
	}

	public final NameRecord getNodeAtChecked(int var1, byte var2) {
		try {
			if(var1 >= 0) {
				if(var2 >= 0) {
					throw new IllegalStateException();
				}

				if(var1 < this.count * 1375783451) {
					return this.nodes[var1];
				}

				if(var2 >= 0) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(var1);
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.br(" + ')');
		}
	}

	final int indexOfChecked(NameRecord var1, byte var2) {
		try {
			for(int var4 = 0; var4 < this.count * 1375783451; ++var4) {
				if(var2 == 1) {
					throw new IllegalStateException();
				}

				if(this.nodes[var4] == var1) {
					if(var2 == 1) {
						throw new IllegalStateException();
					}

					return var4;
				}
			}

			return -1;
		} catch (RuntimeException var5) {
			throw SolverMode.decorateException(var5, "tt.bg(" + ')');
		}
	}

	final void unlinkSecondary(NameRecord var1, byte var2) {
		try {
			if(this.secondaryIndex.remove(var1.prevName) == null) {
				if(var2 <= 2) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(var1.name != null) {
				if(var2 <= 2) {
					throw new IllegalStateException();
				}

				this.secondaryIndex.remove(var1.name);
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bt(" + ')');
		}
	}

	public final void dropComparator(int var1) {
		try {
			this.comparator = null;
		} catch (RuntimeException var3) {
			throw SolverMode.decorateException(var3, "tt.bz(" + ')');
		}
	}

	final void unlinkPrimary(NameRecord var1, byte var2) {
		try {
			if(this.secondaryIndex.remove(var1.name) == null) {
				if(var2 <= 2) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(var1.name != null) {
				if(var2 <= 2) {
					throw new IllegalStateException();
				}

				this.secondaryIndex.remove(var1.name);
			}
		} catch (RuntimeException var4) {
			throw SolverMode.decorateException(var4, "tt.bt(" + ')');
		}
	}
}
