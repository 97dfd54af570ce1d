/*
 * Keeps NameRecord entries in a fixed array in insertion order and indexes each one in two
 * HashMaps: one by its name and one by its prevName when that is set. Inserting checks the name
 * index, has the subclass create a record, sets its names, appends it to the array and indexes it.
 * Removing finds the record's slot by identity, shifts the tail left and then drops its index
 * entries. Renaming unindexes the record, calls setNames and indexes it again, and leaves its
 * array slot alone. The count and capacity fields are stored scaled and decoded on each read. An
 * optional comparator, which may be a ComparatorChain, orders the live prefix when a sort runs.
 */
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Subclasses supply the record array and new records. This class owns the slot order, both
 * indexes, the count and the comparator.
 */
public abstract class NodeTable implements NameableContainer {

	public static final int DEFAULT_CAPACITY = 38;

	/**
	 * Live records occupy slots 0 to count-1. Slots past that may still hold old references,
	 * because removal shifts left without clearing the freed end slot.
	 */
	NameRecord[] nodes;
	/**
	 * Stored scaled by the constructor. getSize and the isFull checks decode it by multiplying by
	 * -862026153.
	 */
	final int capacity;
	// keyed by NameRecord.name
	HashMap primaryIndex;
	// keyed by NameRecord.prevName
	HashMap secondaryIndex;
	/**
	 * When this is null, sorts use the records' natural ordering.
	 */
	Comparator comparator = null;
	// stored scaled; most reads multiply it by 1375783451
	int count = 0;

	/**
	 * Both HashMaps start with an initial capacity of capacity / 8, so 38 gives 4. They grow on
	 * demand, so this does not limit how many keys they can hold.
	 */
	NodeTable(int capacity) {
		this.capacity = capacity * -880687769;
		// allocArray is abstract and runs during this constructor, before any subclass field
		// initialisers have run, so an override must not depend on its own instance fields.
		this.nodes = this.allocArray(capacity, (byte)-4);
		this.primaryIndex = new HashMap(capacity / 8);
		this.secondaryIndex = new HashMap(capacity / 8);
	}

	abstract NameRecord[] allocArray(int size, byte guard);

	/**
	 * Returns the decoded live count; the argument is ignored.
	 */
	public int countOf(int unused) {
		try {
			return this.count * 1375783451;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bo(" + ')');
		}
	}

	/**
	 * Drops both index entries of a record. A name that is not indexed throws; a prevName with no
	 * entry is silently tolerated.
	 */
	final void unindexNode(NameRecord record) {
		if(this.primaryIndex.remove(record.name) == null) {
			throw new IllegalStateException();
		} else {
			if(record.prevName != null && this.secondaryIndex.remove(record.prevName) == null) {
				;
			}

		}
	}

	/**
	 * After this, sorts fall back to natural ordering until a comparator is set again.
	 */
	public static void clearComparatorInt(NodeTable table, int guard) {
		if(table == null) {
			table.dropComparator(guard);
		}

		try {
			table.comparator = null;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bz(" + ')');
		}
	}

	/**
	 * Inserts with no prevName through insertEntry, so the duplicate check and the onKeySet hook
	 * both apply.
	 */
	NameRecord insertKey(MemberKey key) {
		return this.insertEntry(key, (MemberKey)null, (byte)1);
	}

	/**
	 * Decodes the capacity given to the constructor.
	 */
	public int getSize() {
		return this.capacity * -862026153;
	}

	/**
	 * The order is fixed. The record is stored, then indexed, then onKeySet runs, so an override
	 * sees it already in place. A key already in primaryIndex always throws, whatever guard is. A
	 * key failing MemberKey.isValid is not found by findByKey, so it is not rejected here.
	 */
	NameRecord insertEntry(MemberKey key, MemberKey previousKey, byte guard) {
		try {
			NameRecord record;
			if(findByKey(this, key, -2142832671) != null) {
				if(guard != 1) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				// The record comes back blank from the subclass; setNames must fill name and
				// prevName before putIndexes reads them.
				record = this.createNode((byte)0);
				record.setNames(key, previousKey, (byte)3);
				// Count is raised before the slot is written: with 3 live records the new one
				// lands in slot 3 and the count then reads 4.
				appendNode(this, record, (byte)-87);
				this.putIndexes(record, (byte)-37);
				this.setKeys(key, previousKey);
				return record;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bd(" + ')');
		}
	}

	public final void sortNodes() {
		if(null == this.comparator) {
			// Only slots below the live count are sorted, so nulls and old references beyond it
			// never reach compareTo. NameRecord must be Comparable here, or Arrays.sort throws
			// ClassCastException.
			Arrays.sort(this.nodes, 0, this.count * 1375783451);
		} else {
			Arrays.sort(this.nodes, 0, this.count * 530348207, this.comparator);
		}
	}

	/**
	 * The onRemoval hook runs first, while the record is still stored and indexed. It runs even
	 * when the record turns out not to be in the array, in which case nothing else changes and its
	 * index entries remain.
	 */
	final void remove(NameRecord record, int unused) {
		this.prepareRemoval(record);

		try {
			int index = indexOfNode(this, record, (byte)-20);
			if(-1 == index) {
				return;
			}

			// Guard 16 is above 1, so the shift is allowed.
			removeAt(index, (byte)16);
			// Unindexing comes after the shift. If the record's name is not in the name index,
			// this throws after the array has already shrunk.
			unlinkNode(this, record, (byte)37);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bf(" + ')');
		}
	}

	/**
	 * Keeps each index to one record per key. A clash on name silently replaces the old mapping. A
	 * clash on prevName strips prevName from the earlier holder and calls its postNameChanged(-1).
	 * A guard of 13 or more throws once any earlier holder exists, even the record itself.
	 */
	final void putIndexes(NameRecord record, byte guard) {
		try {
			this.primaryIndex.put(record.name, record);
			if(record.prevName != null) {
				NameRecord previous = (NameRecord)this.secondaryIndex.put(record.prevName, record);
				if(previous != null) {
					if(guard >= 13) {
						throw new IllegalStateException();
					}

					// Re-indexing a record under the prevName it already holds leaves it
					// unchanged.
					if(previous != record) {
						if(guard >= 13) {
							throw new IllegalStateException();
						}

						previous.prevName = null;
						previous.postNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bu(" + ')');
		}
	}

	/**
	 * Lowers the scaled count first, then slides the tail left over slot index. With 5 live records
	 * and index = 1, the count reads 4 and 3 records move from slots 2..4 to 1..3. Removing the
	 * last record copies nothing. The freed end slot is not nulled. A guard of 1 or less throws
	 * when a shift is needed. index is not range-checked.
	 */
	final void removeAt(int index, byte guard) {
		try {
			this.count -= 1558380563;
			if(index < this.count * 1375783451) {
				if(guard <= 1) {
					throw new IllegalStateException();
				}

				// System.arraycopy copies overlapping ranges as if through a temporary buffer, so
				// shifting left within the same array is correct.
				System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * 1375783451 - index);
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bp(" + ')');
		}
	}

	/**
	 * Every insert path calls this with 0 and then sets the names itself.
	 */
	abstract NameRecord createNode(byte guard);

	/**
	 * Called by remove before the record's slot is looked up.
	 */
	public void prepareRemoval(NameRecord record) {
		this.onRemoval(record);
	}

	/**
	 * Searches only the prevName index. An invalid key returns null without touching the map.
	 */
	NameRecord findInSecondary(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-105)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(key);
		}
	}

	/**
	 * Indexes a record like putIndexes but has no guard. A displaced prevName holder just loses
	 * its prevName, and postNameChanged is not called.
	 */
	public static void linkNode(NodeTable table, NameRecord record) {
		table.primaryIndex.put(record.name, record);
		if(record.prevName != null) {
			NameRecord previous = (NameRecord)table.secondaryIndex.put(record.prevName, record);
			if(previous != null && previous != record) {
				previous.prevName = null;
			}
		}
	}

	/**
	 * Renames a record in place. If the new name already maps to another record, putIndexes
	 * overwrites that mapping, leaving the other record stored in the array but no longer found by
	 * name. Guards 65 and -14 pass both checks.
	 */
	public static void replaceNode(NodeTable table, NameRecord record, MemberKey key, MemberKey previousKey) {
		if(table == null) {
			table.getSize();
		}

		unlinkNode(table, record, (byte)65);
		record.setNames(key, previousKey, (byte)3);
		table.putIndexes(record, (byte)-14);
	}

	/**
	 * A plain comparator already in place is kept, and next is dropped silently. Only a
	 * ComparatorChain accepts more. Any guard other than -1616919424 makes the first set a no-op
	 * and makes chaining throw.
	 */
	public final void chainComparator(Comparator next, int guard) {
		try {
			if(this.comparator == null) {
				if(guard != -1616919424) {
					return;
				}

				this.comparator = next;
			} else if(this.comparator instanceof ComparatorChain) {
				if(guard != -1616919424) {
					throw new IllegalStateException();
				}

				((ComparatorChain)this.comparator).chainWith(next, (byte)-19);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bk(" + ')');
		}
	}

	abstract NameRecord createEmptyNode();

	/**
	 * Same prevName-only lookup as findInSecondary.
	 */
	NameRecord findSecondary(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-15)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(key);
		}
	}

	/**
	 * Resets the count, nulls every array slot including those past the live count, and empties
	 * both indexes. onRemoval is not called for the records dropped.
	 */
	public void clear(byte unused) {
		try {
			this.count = 0;
			Arrays.fill(this.nodes, (Object)null);
			this.secondaryIndex.clear();
			this.primaryIndex.clear();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bw(" + ')');
		}
	}

	public int countItems() {
		return this.count * 1375783451;
	}

	/**
	 * Same rename sequence as replaceNode.
	 */
	public static void replaceEntry(NodeTable table, NameRecord record, MemberKey key, MemberKey previousKey) {
		if(table == null) {
			table.countItems();
		}

		unlinkNode(table, record, (byte)72);
		record.setNames(key, previousKey, (byte)3);
		table.putIndexes(record, (byte)-81);
	}

	/**
	 * True when the decoded count equals the decoded capacity. appendNode itself never checks
	 * this.
	 */
	public boolean isFull() {
		return this.count * 1375783451 == this.capacity * -862026153;
	}

	/**
	 * Looks up the name index only; a key that is only some record's prevName returns null.
	 */
	public NameRecord find(MemberKey key) {
		return findByKey(this, key, -2147051722);
	}

	public boolean isAtCapacity() {
		return this.count * 1375783451 == this.capacity * -862026153;
	}

	public boolean isFilled() {
		return this.count * 1214681218 == this.capacity * -862026153;
	}

	/**
	 * Later sorts use natural ordering.
	 */
	public final void clearComparator() {
		this.comparator = null;
	}

	/**
	 * Same sort as sortNodes, applied to the given table.
	 */
	public static void sortStatic(NodeTable table) {
		if(table == null) {
			table.clearComparatorAlt();
		}

		if(null == table.comparator) {
			Arrays.sort(table.nodes, 0, table.count * 1375783451);
		} else {
			Arrays.sort(table.nodes, 0, table.count * 1375783451, table.comparator);
		}

	}

	/**
	 * With no comparator, guard == 5751501 skips the sort.
	 */
	public final void sortOrdered(int guard) {
		try {
			if(null == this.comparator) {
				if(guard == 5751501) {
					return;
				}

				Arrays.sort(this.nodes, 0, this.count * 1375783451);
			} else {
				Arrays.sort(this.nodes, 0, this.count * 1375783451, this.comparator);
			}

		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.ba(" + ')');
		}
	}

	/**
	 * True when the key is a current name or a prevName. The same test is made by containsAny,
	 * hasEntry and hasNode.
	 */
	public boolean containsEither(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-97)) {
			return false;
		} else if(this.primaryIndex.containsKey(key)) {
			return true;
		} else if(this.secondaryIndex.containsKey(key)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean containsAny(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-111)) {
			return false;
		} else if(this.primaryIndex.containsKey(key)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(key);
		}
	}

	public boolean hasEntry(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-99)) {
			return false;
		} else if(this.primaryIndex.containsKey(key)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(key);
		}
	}

	/**
	 * Same full reset as clear, emptying the name index first.
	 */
	public static void clearAll(NodeTable table, byte guard) {
		if(table == null) {
			table.clear(guard);
			return;
		}

		try {
			table.count = 0;
			Arrays.fill(table.nodes, (Object)null);
			table.primaryIndex.clear();
			table.secondaryIndex.clear();
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bw(" + ')');
		}
	}

	/**
	 * Same as insertKey.
	 */
	NameRecord insertNode(MemberKey key) {
		return this.insertEntry(key, (MemberKey)null, (byte)1);
	}

	public int getCount() {
		return this.count * 1375783451;
	}

	/**
	 * Empty hook. insertEntry calls it through setKeys after the record is stored and indexed.
	 * insertNewNode, insertPair and insertChecked do not call it.
	 */
	public void onKeySet(MemberKey key, MemberKey previousKey) {}

	/**
	 * Returns the backing array itself, including slots past the live count. Writing into it
	 * changes the table without updating the count or the indexes.
	 */
	public NameRecord[] getNodes() {
		return this.nodes;
	}

	NameRecord lookupSecondary(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-45)) {
			return null;
		} else {
			return (NameRecord)this.secondaryIndex.get(key);
		}
	}

	/**
	 * Compares by identity (==), not equals, scanning the live prefix; returns -1 when the record
	 * is absent.
	 */
	final int indexOf(NameRecord record) {
		for(int i = 0; i < this.count * 1375783451; ++i) {
			if(this.nodes[i] == record) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A guard of 1 throws as soon as the loop runs. On an empty table the loop body never runs, so
	 * even guard 1 returns -1.
	 */
	public static int indexOfNode(NodeTable table, NameRecord record, byte guard) {
		if(table == null) {
			table.indexOfChecked(record, guard);
		}

		try {
			for(int i = 0; i < table.count * 1375783451; ++i) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				if(table.nodes[i] == record) {
					if(guard == 1) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bg(" + ')');
		}
	}

	/**
	 * Finds the record by name only and returns true once it is found, even if remove then finds
	 * it missing from the array and does nothing.
	 */
	public static boolean removeByKey(NodeTable table, MemberKey key) {
		if(table == null) {
			table.insertNewKey(key);
		}

		NameRecord record = findByKey(table, key, -2146782334);
		if(null == record) {
			return false;
		} else {
			table.remove(record, 1001650021);
			return true;
		}
	}

	/**
	 * A missing key returns false only when guard is 13459103; any other guard throws, wrapped by
	 * decorateException.
	 */
	public static boolean removeKeyChecked(NodeTable table, MemberKey key, int guard) {
		if(table == null) {
			return table.removeKeyInt(key, guard);
		} else {
			try {
				NameRecord record = findByKey(table, key, -2144391879);
				if(null == record) {
					if(guard != 13459103) {
						throw new IllegalStateException();
					}

					return false;
				} else {
					table.remove(record, 1151641079);
					return true;
				}
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "tt.bl(" + ')');
			}
		}
	}

	public boolean isFullNow() {
		return this.count * -1641055093 == this.capacity * -862026153;
	}

	/**
	 * Empty hook; see remove for when it runs.
	 */
	public void onRemoval(NameRecord record) {}

	/**
	 * Name-only lookup followed by remove; returns whether a record was found.
	 */
	public final boolean removeKey(MemberKey key) {
		NameRecord record = findByKey(this, key, -2136572521);
		if(null == record) {
			return false;
		} else {
			this.remove(record, -749531971);
			return true;
		}
	}

	/**
	 * Same as removeKey.
	 */
	public final boolean removeKeyAlt(MemberKey key) {
		NameRecord record = findByKey(this, key, -2136694758);
		if(null == record) {
			return false;
		} else {
			this.remove(record, -1364154711);
			return true;
		}
	}

	/**
	 * Like remove but skips the onRemoval hook.
	 */
	final void removeNodeRef(NameRecord record) {
		int index = indexOfNode(this, record, (byte)-14);
		if(-1 == index) {
			return;
		}

		removeAt(index, (byte)118);
		unlinkNode(this, record, (byte)84);
	}

	/**
	 * Copies the live prefix into a new array of length getCount, so later table changes do not
	 * show in it. Arrays.copyOf keeps the NameRecord[] runtime type, so storing any other Nameable
	 * into the result throws ArrayStoreException.
	 */
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	/**
	 * Same sequence as insertEntry without the onKeySet hook and without exception wrapping.
	 */
	NameRecord insertNewNode(MemberKey key, MemberKey previousKey) {
		if(findByKey(this, key, -2137787865) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord record = this.createNode((byte)0);
			record.setNames(key, previousKey, (byte)3);
			appendNode(this, record, (byte)22);
			this.putIndexes(record, (byte)-90);
			return record;
		}
	}

	public static int indexOfStatic(NodeTable table, NameRecord record) {
		for(int i = 0; i < table.count * 239971159; ++i) {
			if(table.nodes[i] == record) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Looks up the primary index only, under OptionType.DEFAULT.
	 */
	public Nameable findByName(String name) {
		return this.find(new MemberKey(name, OptionType.DEFAULT));
	}

	/**
	 * Same as insertKey.
	 */
	NameRecord insertNewKey(MemberKey key) {
		return this.insertEntry(key, (MemberKey)null, (byte)1);
	}

	/**
	 * Same as removeNodeRef.
	 */
	final void removeNodeIdx(NameRecord record) {
		int index = indexOfNode(this, record, (byte)-37);
		if(-1 == index) {
			return;
		}

		removeAt(index, (byte)105);
		unlinkNode(this, record, (byte)15);
	}

	/**
	 * Same test as containsEither.
	 */
	public boolean hasNode(MemberKey key) {
		if(!MemberKey.isValid(key, (byte)-111)) {
			return false;
		} else if(this.primaryIndex.containsKey(key)) {
			return true;
		} else {
			return this.secondaryIndex.containsKey(key);
		}
	}

	final void append2(NameRecord record) {
		this.nodes[(this.count -= 411905480) * 1375783451 - 1] = record;
	}

	/**
	 * Same as insertNewNode.
	 */
	NameRecord insertPair(MemberKey key, MemberKey previousKey) {
		if(findByKey(this, key, -2142030188) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord record = this.createNode((byte)0);
			record.setNames(key, previousKey, (byte)3);
			appendNode(this, record, (byte)-29);
			this.putIndexes(record, (byte)-11);
			return record;
		}
	}

	/**
	 * With guard 0 this answers like containsAny. Any other guard throws on an invalid key or a
	 * name match, while a prevName-only match still returns normally.
	 */
	public static boolean containsKeyStatic(NodeTable table, MemberKey key, byte guard) {
		if(table == null) {
			return table.containsKeyChecked(key, guard);
		} else {
			try {
				if(!MemberKey.isValid(key, (byte)-38)) {
					if(guard != 0) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else if(table.primaryIndex.containsKey(key)) {
					if(guard != 0) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				} else {
					return table.secondaryIndex.containsKey(key);
				}
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "tt.bm(" + ')');
			}
		}
	}

	/**
	 * Same identity scan as indexOf.
	 */
	final int indexOfLinear(NameRecord record) {
		for(int i = 0; i < this.count * 1375783451; ++i) {
			if(this.nodes[i] == record) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same sort as sortStatic.
	 */
	public final void sortNodesAlt() {
		if(null == this.comparator) {
			Arrays.sort(this.nodes, 0, this.count * 1375783451);
		} else {
			Arrays.sort(this.nodes, 0, this.count * 1375783451, this.comparator);
		}

	}

	/**
	 * An invalid key returns null only when guard is -959699937; any other guard throws, wrapped.
	 */
	public static NameRecord findBySecondary(NodeTable table, MemberKey key, int guard) {
		if(table == null) {
			table.insertFallback(key, guard);
		}

		try {
			if(!MemberKey.isValid(key, (byte)-66)) {
				if(guard != -959699937) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return (NameRecord)table.secondaryIndex.get(key);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bx(" + ')');
		}
	}

	/**
	 * Guard 0 keeps the guard checks in containsKeyStatic from throwing.
	 */
	public boolean containsKey(MemberKey key) {
		return containsKeyStatic(this, key, (byte)0);
	}

	/**
	 * Same rename sequence as replaceNode.
	 */
	final void relinkNode(NameRecord record, MemberKey key, MemberKey previousKey) {
		unlinkNode(this, record, (byte)24);
		record.setNames(key, previousKey, (byte)3);
		this.putIndexes(record, (byte)-36);
	}

	/**
	 * The name index is checked before the prevName index, so if key is record A's name and record
	 * B's prevName, A is returned.
	 */
	public NameRecord getNode(MemberKey key, int unused) {
		try {
			NameRecord record = findByKey(this, key, -2136130294);
			if(record != null) {
				return record;
			} else {
				record = findBySecondary(this, key, -959699937);
				return record;
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bq(" + ')');
		}
	}

	/**
	 * insertEntry with no prevName, with failures wrapped by decorateException.
	 */
	public static NameRecord insertKeyed(NodeTable table, MemberKey key, int guard) {
		if(table == null) {
			table.getOrInsert(key, guard);
		}

		try {
			return table.insertEntry(key, (MemberKey)null, (byte)1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bc(" + ')');
		}
	}

	/**
	 * The index is checked against the live count, not the array length: with 3 live records in a
	 * 38-slot array, index 3 throws.
	 */
	public final NameRecord getNodeAt(int index) {
		if(index >= 0 && index < this.count * 1375783451) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	final int indexOfFast(NameRecord record) {
		for(int i = 0; i < this.count * 1178952871; ++i) {
			if(this.nodes[i] == record) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * When the table is full, a guard of 1 or less throws; when it is not full, false is returned
	 * whatever the guard.
	 */
	public static boolean isFullStatic(NodeTable table, byte guard) {
		if(table == null) {
			return table.isFullChecked(guard);
		} else {
			try {
				boolean full;
				if(table.count * 1375783451 == table.capacity * -862026153) {
					if(guard <= 1) {
						throw new IllegalStateException();
					}

					full = true;
				} else {
					full = false;
				}

				return full;
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "tt.be(" + ')');
			}
		}
	}

	/**
	 * Same two-step lookup as getNode, without exception wrapping.
	 */
	public NameRecord findAny(MemberKey key) {
		NameRecord record = findByKey(this, key, -2140300184);
		if(record != null) {
			return record;
		} else {
			record = findBySecondary(this, key, -959699937);
			return record;
		}
	}

	/**
	 * Same as unindexNode.
	 */
	final void dropNode(NameRecord record) {
		if(this.primaryIndex.remove(record.name) == null) {
			throw new IllegalStateException();
		} else {
			if(record.prevName != null && this.secondaryIndex.remove(record.prevName) == null) {
				;
			}

		}
	}

	/**
	 * Same as unindexNode.
	 */
	final void dropEntry(NameRecord record) {
		if(this.primaryIndex.remove(record.name) == null) {
			throw new IllegalStateException();
		} else {
			if(record.prevName != null && this.secondaryIndex.remove(record.prevName) == null) {
				;
			}

		}
	}

	/**
	 * Same as unindexNode.
	 */
	final void dropNodeRef(NameRecord record) {
		if(this.primaryIndex.remove(record.name) == null) {
			throw new IllegalStateException();
		} else {
			if(record.prevName != null && this.secondaryIndex.remove(record.prevName) == null) {
				;
			}

		}
	}

	/**
	 * Any non-negative index with a guard of 0 or more throws before the bounds check. A negative
	 * guard gives getNodeAt's behaviour. A negative index always ends in
	 * ArrayIndexOutOfBoundsException, wrapped.
	 */
	public static NameRecord getNodeAtStatic(NodeTable table, int index, byte guard) {
		if(table == null) {
			return table.getNodeAtChecked(index, guard);
		} else {
			try {
				if(index >= 0) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					if(index < table.count * 1375783451) {
						return table.nodes[index];
					}

					if(guard >= 0) {
						throw new IllegalStateException();
					}
				}

				throw new ArrayIndexOutOfBoundsException(index);
			} catch (RuntimeException e) {
				throw SolverMode.decorateException(e, "tt.br(" + ')');
			}
		}
	}

	/**
	 * Does no capacity check. If the array is full, the write throws and is wrapped, and the count
	 * stays raised.
	 */
	public static void appendNode(NodeTable table, NameRecord record, byte guard) {
		if(table == null) {
			table.unlinkPrimary(record, guard);
			return;
		}

		try {
			table.nodes[(table.count += 1558380563) * 1375783451 - 1] = record;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bs(" + ')');
		}
	}

	public static NameRecord insertChecked(NodeTable table, MemberKey key, MemberKey previousKey) {
		if(table == null) {
			table.getCount();
		}

		if(findByKey(table, key, -2138363760) != null) {
			throw new IllegalStateException();
		} else {
			NameRecord record = table.createNode((byte)0);
			record.setNames(key, previousKey, (byte)3);
			appendNode(table, record, (byte)35);
			table.putIndexes(record, (byte)-38);
			return record;
		}
	}

	/**
	 * Same bounds rule as getNodeAt.
	 */
	public final NameRecord getNodeByIndex(int index) {
		if(index >= 0 && index < this.count * 1375783451) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * Same as linkNode.
	 */
	final void linkNodeRef(NameRecord record) {
		this.primaryIndex.put(record.name, record);
		if(record.prevName != null) {
			NameRecord previous = (NameRecord)this.secondaryIndex.put(record.prevName, record);
			if(previous != null && previous != record) {
				previous.prevName = null;
			}
		}

	}

	/**
	 * Same shift as removeAt without the guard check.
	 */
	final void removeAtIndex(int index) {
		this.count -= 1558380563;
		if(index < this.count * 1375783451) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * 1375783451 - index);
		}
	}

	/**
	 * Same shift as removeAtIndex.
	 */
	final void removeAtIndexAlt(int index) {
		this.count -= 1558380563;
		if(index < this.count * 1375783451) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * 1375783451 - index);
		}

	}

	/**
	 * Unindexing relies on the record's current name and prevName fields, so it must run before
	 * setNames changes them. A name missing from primaryIndex always throws. A record with a
	 * prevName throws when guard is 2 or less, after its primary entry is already gone. Callers
	 * here pass values above 2.
	 */
	public static void unlinkNode(NodeTable table, NameRecord record, byte guard) {
		if(table == null) {
			table.unlinkSecondary(record, guard);
			return;
		}

		try {
			if(table.primaryIndex.remove(record.name) == null) {
				if(guard <= 2) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				if(record.prevName != null) {
					if(guard <= 2) {
						throw new IllegalStateException();
					}

					table.secondaryIndex.remove(record.prevName);
				}

			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bt(" + ')');
		}
	}

	/**
	 * Every insert and remove path looks keys up through this method. An invalid key returns null
	 * without a map lookup, and only the name index is searched.
	 */
	public static NameRecord findByKey(NodeTable table, MemberKey key, int guard) {
		if(table == null) {
			table.insertOrFind(key, guard);
		}

		try {
			if(!MemberKey.isValid(key, (byte)-45)) {
				return null;
			} else {
				return (NameRecord)table.primaryIndex.get(key);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bv(" + ')');
		}
	}

	/**
	 * Same shift as removeAtIndex.
	 */
	final void removeAtPos(int index) {
		this.count -= 1558380563;
		if(index < this.count * 1375783451) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * 1375783451 - index);
		}

	}

	/**
	 * Same as removeByKey.
	 */
	public static boolean removeKeyStatic(NodeTable table, MemberKey key) {
		if(table == null) {
			table.containsEither(key);
		}

		NameRecord record = findByKey(table, key, -2135476922);
		if(null == record) {
			return false;
		} else {
			table.remove(record, -41760948);
			return true;
		}
	}

	public final void clearComparatorAlt() {
		this.comparator = null;
	}

	/**
	 * Same reset as clear.
	 */
	public static void resetAll(NodeTable table) {
		if(table == null) {
			table.getCount();
		}

		table.count = 0;
		Arrays.fill(table.nodes, (Object)null);
		table.primaryIndex.clear();
		table.secondaryIndex.clear();
	}

	/**
	 * Same rename sequence as replaceNode, with failures wrapped.
	 */
	final void relinkNodeKeys(NameRecord record, MemberKey key, MemberKey previousKey, int unused) {
		try {
			unlinkNode(this, record, (byte)112);
			record.setNames(key, previousKey, (byte)3);
			this.putIndexes(record, (byte)-39);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bh(" + ')');
		}
	}

	public final void clearComparatorTwo() {
		this.comparator = null;
	}

	/**
	 * Sets the comparator or extends a ComparatorChain with no guard. A plain comparator already
	 * in place is kept and next is dropped. mergeComparator and pushComparator behave the same
	 * way.
	 */
	public final void addComparator(Comparator next) {
		if(this.comparator == null) {
			this.comparator = next;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(next, (byte)-80);
		}
	}

	public final void mergeComparator(Comparator next) {
		if(this.comparator == null) {
			this.comparator = next;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(next, (byte)-67);
		}
	}

	public final void pushComparator(Comparator next) {
		if(this.comparator == null) {
			this.comparator = next;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).chainWith(next, (byte)-57);
		}
	}

	abstract NameRecord[] allocArrayOf(int size);

	/**
	 * Same reset as clear.
	 */
	public void reset() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object)null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}

	/**
	 * Same guard rule as isFullStatic.
	 */
	public boolean isFullChecked(byte guard) {
		try {
			boolean full;
			if(this.count * 1375783451 == this.capacity * -862026153) {
				if(guard <= 1) {
					throw new IllegalStateException();
				}

				full = true;
			} else {
				full = false;
			}

			return full;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.be(" + ')');
		}
	}

	/**
	 * Consults only the prevName index, once under the guard check and once for the result.
	 */
	public boolean containsKeyChecked(MemberKey key, byte guard) {
		try {
			if(!MemberKey.isValid(key, (byte)-38)) {
				if(guard != 0) {
					throw new IllegalStateException();
				}

				return false;
			}

			if(this.secondaryIndex.containsKey(key)) {
				if(guard != 0) {
					throw new IllegalStateException();
				}

				return true;
			}

			return this.secondaryIndex.containsKey(key);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bm(" + ')');
		}
	}

	/**
	 * Same guard rule as removeKeyChecked.
	 */
	public final boolean removeKeyInt(MemberKey key, int guard) {
		try {
			NameRecord record = findByKey(this, key, -2144391879);
			if(null == record) {
				if(guard != 13459103) {
					throw new IllegalStateException();
				}

				return false;
			}

			this.remove(record, 1151641079);
			return true;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bl(" + ')');
		}
	}

	/**
	 * Forwards to the onKeySet hook.
	 */
	public void setKeys(MemberKey key, MemberKey previousKey) {
		this.onKeySet(key, previousKey);
	}

	/**
	 * Inserts through insertEntry; a key that is already present throws instead of being returned.
	 */
	NameRecord insertOrFind(MemberKey key, int unused) {
		try {
			return this.insertEntry(key, (MemberKey)null, (byte)1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bc(" + ')');
		}
	}

	/**
	 * Same as insertOrFind.
	 */
	NameRecord insertFallback(MemberKey key, int unused) {
		try {
			return this.insertEntry(key, (MemberKey)null, (byte)1);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bc(" + ')');
		}
	}

	public static NameRecord nodeAt(NodeTable table, int index) {
		if(table == null) {
			table.getNodeAt(index);
		}

		if(index >= 0 && index < table.count * 575770192) {
			return table.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * Looks up by name, then by prevName; nothing is inserted.
	 */
	NameRecord getOrInsert(MemberKey key, int unused) {
		try {
			NameRecord record = findByKey(this, key, -2136130294);
			if(record != null) {
				return record;
			}

			return findBySecondary(this, key, -959699937);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bq(" + ')');
		}
	}

	/**
	 * Same identity scan as indexOf.
	 */
	public static int indexOfEntry(NodeTable table, NameRecord record) {
		if(table == null) {
			table.dropNodeRef(record);
		}

		for(int i = 0; i < table.count * 1375783451; ++i) {
			if(table.nodes[i] == record) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same guard rule as getNodeAtStatic.
	 */
	public final NameRecord getNodeAtChecked(int index, byte guard) {
		try {
			if(index >= 0) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				if(index < this.count * 1375783451) {
					return this.nodes[index];
				}

				if(guard >= 0) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.br(" + ')');
		}
	}

	/**
	 * Same guard rule as indexOfNode.
	 */
	final int indexOfChecked(NameRecord record, byte guard) {
		try {
			for(int i = 0; i < this.count * 1375783451; ++i) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				if(this.nodes[i] == record) {
					if(guard == 1) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bg(" + ')');
		}
	}

	/**
	 * Works only on the prevName index. A missing entry for prevName always throws. When name is
	 * set, a guard of 2 or less throws after the first entry is already removed.
	 */
	final void unlinkSecondary(NameRecord record, byte guard) {
		try {
			if(this.secondaryIndex.remove(record.prevName) == null) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(record.name != null) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				this.secondaryIndex.remove(record.name);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bt(" + ')');
		}
	}

	/**
	 * Clears the comparator; the argument is ignored.
	 */
	public final void dropComparator(int unused) {
		try {
			this.comparator = null;
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bz(" + ')');
		}
	}

	/**
	 * Removes the record's name from the prevName index. If there is no such entry it throws,
	 * whatever the guard is.
	 */
	final void unlinkPrimary(NameRecord record, byte guard) {
		try {
			if(this.secondaryIndex.remove(record.name) == null) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if(record.name != null) {
				if(guard <= 2) {
					throw new IllegalStateException();
				}

				this.secondaryIndex.remove(record.name);
			}
		} catch (RuntimeException e) {
			throw SolverMode.decorateException(e, "tt.bt(" + ')');
		}
	}
}
