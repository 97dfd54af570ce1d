/**
 * Caches two kinds of value read from two archives in one NodeHashTable: SoundEffect records from
 * dataStore, wrapped in ValueNode, and SizedBlock data from indexStore, read through BlockReader.
 * Every lookup builds a 64-bit key from a pair of indices and a flag, checks the table, and on a
 * miss loads the value, stores it and returns it. The slot and group loaders pick the (group,
 * entry) pair from the archive layout before calling loadEntry. Block loads can charge their size
 * against a caller's one-element budget array. release empties the table. Two helpers work on
 * other data: one splits and merges a linked list of CanvasState ranges, and one builds an
 * argument array from ScriptRuntime stacks.
 */
public class ResourceCache {
    public static final int FORMAT_VERSION = 2;
    /**
     * Archive that record lookups read from through SoundEffect.load and loadChecked; the getEntry
     * family also reads its group and entry counts.
     */
    Archive dataStore;
    /**
     * Archive that block loads read from through BlockReader.read; the slot and group loaders read
     * its counts to choose the pair to load.
     */
    Archive indexStore;
    /**
     * Holds two kinds of value in one table: ValueNode wrappers of records (keys with the
     * boolean flag set) and wrappers of raw blocks (flag clear). Bit 32 of the key keeps the two
     * kinds apart.
     */
    NodeHashTable entryCache;

    public ResourceCache(Archive indexStore, Archive dataStore) {
        new NodeHashTable(256);
        // Starts empty and is filled only on a successful load, since failed record or block loads
        // are never stored.
        this.entryCache = new NodeHashTable(256);
        this.indexStore = indexStore;
        this.dataStore = dataStore;
    }

    /**
     * Record lookups use a flagged key, so they never meet a block cached by loadEntry. A missing
     * record yields a fresh empty ValueNode that is not cached, so each later call tries to
     * load again.
     */
    ValueNode loadEntryCached(final int majorIndex, final int minorIndex) {
        // The flag is set, and -32 is negative, so the b2 check in packCacheKey passes.
        final long cacheKey = this.packCacheKey(majorIndex, minorIndex, true, (byte)(-32));
        final ValueNode cached = (ValueNode) this.entryCache.findNode(cacheKey);
        if (cached != null) {
            return cached;
        }
        // A miss reads the record from dataStore using the same pair that built the key.
        final SoundEffect record = SoundEffect.load(this.dataStore, majorIndex, minorIndex);
        if (null == record) {
            // The empty wrapper is returned but not stored, so an absent record costs a load
            // attempt on each call.
            return new ValueNode(null);
        }
        final ValueNode result = new ValueNode(record);
        this.entryCache.insertNode(result, cacheKey);
        return result;
    }

    /**
     * Chooses the pair from the indexStore layout. With exactly one group, n is the entry in group
     * 0. Otherwise, a group n with two entries yields entry 1, and a group with one entry yields
     * entry 0. Any other count throws RuntimeException. The extra integer arguments are passed on
     * as they stand.
     */
    SizedBlock loadFirstSlot(final int n, final int[] array) {
        if (this.indexStore.getCount(-1707485465) == 1) {
            return this.loadEntry(0, n, array, -1670188682);
        }
        if (Archive.countEntries(this.indexStore, n, -1542713286) - 1 == 1) {
            return this.loadEntry(n, 1, array, 1311218509);
        }
        if (Archive.countEntries(this.indexStore, n, -457386908) - 1 == 0) {
            return this.loadEntry(n, 0, array, 772228437);
        }
        throw new RuntimeException();
    }

    // Cuts [start, end] out of the existing ranges, then inserts the new range in start order.
    public static CanvasState insertRange(CanvasState canvasState, final int start, final int end, final int kind, final int level, final byte b) {
        // Each b >= 5 test in this method throws IllegalStateException, so callers must pass b
        // below 5. Any RuntimeException is rethrown through SolverMode.decorateException.
        try {
            CanvasState previous = null;
            // A node overlaps when its end is at least start and its start is at most end.
            // Example: the list holds [0,10] and [3,5] is inserted. [0,10] is unlinked, [0,2] and
            // [6,10] take its place, and the second pass puts [3,5] between them.
            for (CanvasState current = canvasState; current != null; current = current.next) {
                if (b >= 5) {
                    throw new IllegalStateException();
                }
                // Ranges that touch the new one only at an edge still count as overlapping here,
                // because both bounds are inclusive.
                if (current.end * -1851820471 >= start) {
                    if (b >= 5) {
                        throw new IllegalStateException();
                    }
                    if (current.start * -84860095 <= end) {
                        if (b >= 5) {
                            throw new IllegalStateException();
                        }
                        // previous is the last node kept in the list, so linking around current
                        // removes it. current.next is unchanged, so the loop still moves on to the
                        // old successor.
                        if (null != previous) {
                            if (b >= 5) {
                                throw new IllegalStateException();
                            }
                            previous.next = current.next;
                        }
                        else {
                            // When nothing has been kept yet, the overlapping node is the head, so
                            // the head moves past it.
                            canvasState = current.next;
                        }
                        // A part of the old range lies left of start, so it is kept as [old start,
                        // start - 1] with the old kind and level.
                        if (current.start * -84860095 < start) {
                            if (b >= 5) {
                                throw new IllegalStateException();
                            }
                            final CanvasState before = new CanvasState(current.start * -84860095, start - 1, current.kind * -2073771595, current.level * -368810727);
                            if (previous != null) {
                                if (b >= 5) {
                                    throw new IllegalStateException();
                                }
                                // After the unlink, previous.next (or the head) is the old
                                // successor, so the piece goes exactly where the removed node was.
                                before.next = previous.next;
                            }
                            else {
                                before.next = canvasState;
                            }
                            if (null != previous) {
                                if (b >= 5) {
                                    throw new IllegalStateException();
                                }
                                previous.next = before;
                            }
                            else {
                                canvasState = before;
                            }
                            // The left piece becomes previous, so a right piece, and any later
                            // unlink, links in after it.
                            previous = before;
                        }
                        // A part lies right of end, so it is kept as [end + 1, old end], again
                        // with the old kind and level.
                        if (current.end * -1851820471 > end) {
                            if (b >= 5) {
                                throw new IllegalStateException();
                            }
                            final CanvasState after = new CanvasState(1 + end, current.end * -1851820471, current.kind * -2073771595, current.level * -368810727);
                            if (previous != null) {
                                if (b >= 5) {
                                    throw new IllegalStateException();
                                }
                                after.next = previous.next;
                            }
                            else {
                                after.next = canvasState;
                            }
                            if (previous != null) {
                                if (b >= 5) {
                                    throw new IllegalStateException();
                                }
                                previous.next = after;
                            }
                            else {
                                canvasState = after;
                            }
                            // If both pieces were made, the list now reads left piece, right
                            // piece, old successor. The new range will later fall between the two
                            // pieces.
                            previous = after;
                        }
                    }
                }
                // Only a node outside [start, end] becomes previous. An overlapping node has been
                // unlinked, so previous stays on its last piece or on the node before it.
                if (current.end * -1851820471 < start || current.start * -84860095 > end) {
                    previous = current;
                }
            }
            // The second pass finds the last node whose start is at most start. On equal starts
            // the new range goes after the existing ones, which keeps the list in start order.
            CanvasState insertAfter = null;
            CanvasState cursor = canvasState;
            while (null != cursor) {
                if (b >= 5) {
                    throw new IllegalStateException();
                }
                if (cursor.start * -84860095 <= start) {
                    insertAfter = cursor;
                    cursor = cursor.next;
                    continue;
                }
                if (b >= 5) {
                    throw new IllegalStateException();
                }
                break;
            }
            // The new node carries the caller's kind and level. Where the list had overlapping
            // ranges, only this node now covers [start, end].
            final CanvasState inserted = new CanvasState(start, end, kind, level);
            if (null != insertAfter) {
                if (b >= 5) {
                    throw new IllegalStateException();
                }
                inserted.next = insertAfter.next;
            }
            else {
                inserted.next = canvasState;
            }
            if (null != insertAfter) {
                if (b >= 5) {
                    throw new IllegalStateException();
                }
                insertAfter.next = inserted;
            }
            else {
                canvasState = inserted;
            }
            // The head can change in either pass, so callers must replace their list with the
            // returned node.
            return canvasState;
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ac(" + ')');
        }
    }

    /**
     * Same choice of pair as loadFirstSlot, but with its own pass-through constants.
     */
    SizedBlock loadThirdSlot(final int n, final int[] array) {
        if (this.indexStore.getCount(-2108930763) == 1) {
            return this.loadEntry(0, n, array, -1456023383);
        }
        if (Archive.countEntries(this.indexStore, n, -1211450350) - 1 == 1) {
            return this.loadEntry(n, 1, array, 1741645801);
        }
        if (Archive.countEntries(this.indexStore, n, 1264242267) - 1 == 0) {
            return this.loadEntry(n, 0, array, -417573871);
        }
        throw new RuntimeException();
    }

    /**
     * Same choice of pair as loadFirstSlot, but with its own pass-through constants.
     */
    SizedBlock loadSecondSlot(final int n, final int[] array) {
        if (this.indexStore.getCount(-1713750774) == 1) {
            return this.loadEntry(0, n, array, -428975851);
        }
        if (Archive.countEntries(this.indexStore, n, -40015876) - 1 == 1) {
            return this.loadEntry(n, 1, array, -986710645);
        }
        if (Archive.countEntries(this.indexStore, n, 997251830) - 1 == 0) {
            return this.loadEntry(n, 0, array, -1108739566);
        }
        throw new RuntimeException();
    }

    /**
     * Keeps the major index n in the high 16 bits and mixes a rotated copy of n into the low bits
     * with n2. Example: n = 1, n2 = 2 gives (2 ^ 16) | 65536 = 65554, or 4295032850 with the flag
     * set. Same arithmetic as packCacheKey, without its b2 check.
     */
    long buildKey(final int n, final int n2, final boolean b) {
        final int n3 = n2 ^ (n << 4 & 0xFFFF | n >> 12) | n << 16;
        if (b) {
            return n3 ^ 0x100000000L;
        }
        return n3;
    }

    /**
     * Builds one element per character of a descriptor string taken from ScriptRuntime.objectStack.
     * It walks from the last character, so the first value taken lands at the highest index. A
     * character 'i' takes from ScriptRuntime.intStack and any other character takes from objectStack,
     * each through its own offset, which is adjusted before every read. For a non-empty
     * descriptor, n must equal -1641555727.
     */
    static Object[] buildObjectArray(final int n) {
        try {
            // The descriptor is read before any element, so it must be the first item this pointer
            // reaches. An empty descriptor gives an empty array, performs no further reads and
            // skips the n check.
            final String s = (String)ScriptRuntime.objectStack[(ColumnBuffer.objectStackPointer -= -1011261633) * -1950216001];
            final Object[] array = new Object[s.length()];
            for (int i = s.length() - 1; i >= 0; i--) {
                if (n != -1641555727) {
                    throw new IllegalStateException();
                }
                if (s.charAt(i) == 'i') {
                    if (n != -1641555727) {
                        throw new IllegalStateException();
                    }
                    // Integer elements come from intStack, whose pointer moves on its own, so the
                    // objectStack pointer is advanced only by non-'i' characters.
                    array[i] = ScriptRuntime.intStack[(WorldMapIconBase.stackPointer -= -286155393) * -1396170113];
                }
                else {
                    array[i] = ScriptRuntime.objectStack[(ColumnBuffer.objectStackPointer -= -1011261633) * -1950216001];
                }
            }
            return array;
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ae(" + ')');
        }
    }

    /**
     * Unlike the block loaders, the count is compared with 1 directly. A single-group store yields
     * entry minorIndex of group 0, and a group minorIndex with one entry yields its entry 0. In
     * that second case n must be above 1191186086, or IllegalStateException is thrown.
     */
    public ValueNode getEntry(final int minorIndex, final int n) {
        try {
            if (this.dataStore.getCount(-1870883249) == 1) {
                return fetchEntry(this, 0, minorIndex, -1786104228);
            }
            if (Archive.countEntries(this.dataStore, minorIndex, 248973064) == 1) {
                if (n <= 1191186086) {
                    throw new IllegalStateException();
                }
                return fetchEntry(this, minorIndex, 0, 1333812949);
            }
            throw new RuntimeException();
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.av(" + ')');
        }
    }

    /**
     * The flag flips bit 32 of the sign-extended value, so a flagged key never equals the
     * unflagged key of the same pair. b2 is checked only when the flag is set and must be below 1;
     * each caller here passes a negative byte.
     */
    long packCacheKey(final int n, final int n2, final boolean b, final byte b2) {
        try {
            final int n3 = n2 ^ (n << 4 & 0xFFFF | n >> 12) | n << 16;
            if (b) {
                if (b2 >= 1) {
                    throw new IllegalStateException();
                }
                return n3 ^ 0x100000000L;
            }
            else {
                return n3;
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.as(" + ')');
        }
    }

    /**
     * Record counterpart of the slot loaders: group 0 entry n in a single-group store, entry 0 of
     * group n when that group has one entry, otherwise RuntimeException.
     */
    public static ValueNode lookupEntry(final ResourceCache resourceCache, int n) {
        if (resourceCache.dataStore.getCount(-1855157478) == 1) {
            return fetchEntry(resourceCache, 0, n, -2041340588);
        }
        if (Archive.countEntries(resourceCache.dataStore, n, 1718690373) == 1) {
            return fetchEntry(resourceCache, n, 0, 1779868151);
        }
        throw new RuntimeException();
    }

    /**
     * Same choice of pair as lookupEntry, called on this instance.
     */
    public ValueNode getEntryAt(final int n) {
        if (this.dataStore.getCount(-1972832949) == 1) {
            return fetchEntry(this, 0, n, 1723199108);
        }
        if (Archive.countEntries(this.dataStore, n, -274083908) == 1) {
            return fetchEntry(this, n, 0, -447432195);
        }
        throw new RuntimeException();
    }

    public static ValueNode lookupEntryOrFail(final ResourceCache resourceCache, int n) {
        if (resourceCache == null) {
            return resourceCache.getEntryFallback(n);
        }
        // Same choice of pair as lookupEntry once a cache is present.
        if (resourceCache.dataStore.getCount(-2131217271) == 1) {
            return fetchEntry(resourceCache, 0, n, 1389318215);
        }
        if (Archive.countEntries(resourceCache.dataStore, n, 1322788588) == 1) {
            return fetchEntry(resourceCache, n, 0, -1689248);
        }
        throw new RuntimeException();
    }

    /**
     * Same key arithmetic as buildKey.
     */
    long buildCacheKey(final int n, final int n2, final boolean b) {
        final int n3 = n2 ^ (n << 4 & 0xFFFF | n >> 12) | n << 16;
        if (b) {
            return n3 ^ 0x100000000L;
        }
        return n3;
    }

    /**
     * Same flagged key and load as loadEntryCached, so both find each other's stored records.
     */
    ValueNode loadEntryBuffered(final int majorIndex, final int minorIndex) {
        final long cacheKey = this.packCacheKey(majorIndex, minorIndex, true, (byte)(-68));
        final ValueNode cached = (ValueNode) this.entryCache.findNode(cacheKey);
        if (cached != null) {
            return cached;
        }
        final SoundEffect record = SoundEffect.load(this.dataStore, majorIndex, minorIndex);
        if (null == record) {
            return new ValueNode(null);
        }
        final ValueNode result = new ValueNode(record);
        this.entryCache.insertNode(result, cacheKey);
        return result;
    }

    /**
     * Same key arithmetic as buildKey.
     */
    long buildCacheKeyAlt(final int n, final int n2, final boolean b) {
        final int n3 = n2 ^ (n << 4 & 0xFFFF | n >> 12) | n << 16;
        if (b) {
            return n3 ^ 0x100000000L;
        }
        return n3;
    }

    /**
     * Same key arithmetic as buildKey.
     */
    long buildCacheKeyAlt2(final int n, final int n2, final boolean b) {
        final int n3 = n2 ^ (n << 4 & 0xFFFF | n >> 12) | n << 16;
        if (b) {
            return n3 ^ 0x100000000L;
        }
        return n3;
    }

    /**
     * The first argument takes the high position in the key and is passed first to
     * SoundEffect.load, exactly as in loadEntryCached.
     */
    ValueNode loadEntryPlain(final int minorIndex, final int majorIndex) {
        final long cacheKey = this.packCacheKey(minorIndex, majorIndex, true, (byte)(-52));
        final ValueNode cached = (ValueNode) this.entryCache.findNode(cacheKey);
        if (cached != null) {
            return cached;
        }
        final SoundEffect record = SoundEffect.load(this.dataStore, minorIndex, majorIndex);
        if (null == record) {
            return new ValueNode(null);
        }
        final ValueNode result = new ValueNode(record);
        this.entryCache.insertNode(result, cacheKey);
        return result;
    }

    /**
     * Core block loader that all the slot and group loaders end in. It uses the unflagged key, so
     * blocks never collide with records stored for the same pair. n2 must be below 1775165677 on
     * the branches that check it, or IllegalStateException is thrown.
     */
    SizedBlock loadEntry(final int n, final int loaderIndex, final int[] remainingBudget, final int n2) {
        try {
            final long cacheKey = this.packCacheKey(n, loaderIndex, false, (byte)(-110));
            final ValueNode entry = (ValueNode) this.entryCache.findNode(cacheKey);
            if (entry != null) {
                if (n2 >= 1775165677) {
                    throw new IllegalStateException();
                }
                // A cached block is returned even when the budget is spent, because the budget
                // limits only reads from the archive.
                return (SizedBlock) entry.value;
            }
            else {
                if (remainingBudget != null) {
                    if (n2 >= 1775165677) {
                        throw new IllegalStateException();
                    }
                    // A null budget means no limit. A zero or negative budget refuses the read and
                    // returns null without caching anything.
                    if (remainingBudget[0] <= 0) {
                        return null;
                    }
                }
                final BlockReader blockReader = BlockReader.read(this.indexStore, n, loaderIndex);
                if (blockReader == null) {
                    // A failed read is not stored, so the next call for this pair tries the
                    // archive again.
                    return null;
                }
                final SizedBlock block = blockReader.readBlock();
                final ValueNode loader = new ValueNode(block);
                this.entryCache.insertNode(loader, cacheKey);
                if (null != remainingBudget) {
                    if (n2 >= 1775165677) {
                        throw new IllegalStateException();
                    }
                    // The charge is made after the read, so the budget can go below zero. Example:
                    // with a budget of 100 and a block of 150 bytes, the block is returned, the
                    // budget becomes -50, and later uncached loads return null.
                    remainingBudget[0] -= block.data.length;
                }
                return block;
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.al(" + ')');
        }
    }

    /**
     * Same steps as loadEntry: cache hit, budget test, read, store, then charge. It has no
     * constant checks and adds no context to exceptions.
     */
    SizedBlock loadDataWithBudget(final int n, final int n2, final int[] array) {
        final long cacheKey = this.packCacheKey(n, n2, false, (byte)(-30));
        final ValueNode loader = (ValueNode) this.entryCache.findNode(cacheKey);
        if (loader != null) {
            return (SizedBlock) loader.value;
        }
        if (array != null && array[0] <= 0) {
            return null;
        }
        final BlockReader blockReader = BlockReader.read(this.indexStore, n, n2);
        if (blockReader == null) {
            return null;
        }
        final SizedBlock block = blockReader.readBlock();
        final ValueNode loader2 = new ValueNode(block);
        this.entryCache.insertNode(loader2, cacheKey);
        if (null != array) {
            array[0] -= block.data.length;
        }
        return block;
    }

    public static SizedBlock loadDataStatic(final ResourceCache resourceCache, final int n, final int n2, final int[] array) {
        if (resourceCache == null) {
            return resourceCache.loadSecondSlot(n, array);
        }
        // Same key and steps as loadDataWithBudget, run on the given cache.
        final long cacheKey = resourceCache.packCacheKey(n, n2, false, (byte)(-49));
        final ValueNode loader = (ValueNode) resourceCache.entryCache.findNode(cacheKey);
        if (loader != null) {
            return (SizedBlock) loader.value;
        }
        if (array != null && array[0] <= 0) {
            return null;
        }
        final BlockReader blockReader = BlockReader.read(resourceCache.indexStore, n, n2);
        if (blockReader == null) {
            return null;
        }
        final SizedBlock block = blockReader.readBlock();
        final ValueNode loader2 = new ValueNode(block);
        resourceCache.entryCache.insertNode(loader2, cacheKey);
        if (null != array) {
            array[0] -= block.data.length;
        }
        return block;
    }

    public static SizedBlock fetchData(final ResourceCache resourceCache, final int n, final int n2) {
        if (resourceCache == null) {
            return resourceCache.getData(n, n);
        }
        try {
            // No budget array is passed, so the load is never refused for budget. It returns null
            // only when BlockReader.read yields null.
            return loadGroupData(resourceCache, n, null, 361382036);
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.au(" + ')');
        }
    }

    /**
     * Same choice of pair as lookupEntry.
     */
    public ValueNode getEntryById(final int n) {
        if (this.dataStore.getCount(-2076244462) == 1) {
            return fetchEntry(this, 0, n, 1916997754);
        }
        if (Archive.countEntries(this.dataStore, n, 1666305502) == 1) {
            return fetchEntry(this, n, 0, -1729327983);
        }
        throw new RuntimeException();
    }

    /**
     * Record loader that the getEntry family delegates to. n3 must be below 2123541066 on the
     * branches that check it, or IllegalStateException is thrown.
     */
    public static ValueNode fetchEntry(final ResourceCache resourceCache, final int n, final int n2, final int n3) {
        if (resourceCache == null) {
            resourceCache.fetchEntryChecked(n, n, n);
        }
        try {
            // Flagged key, the same one fetchEntryChecked builds, so either method finds records
            // the other stored.
            final long cacheKey = resourceCache.packCacheKey(n, n2, true, (byte)(-83));
            final ValueNode loader = (ValueNode) resourceCache.entryCache.findNode(cacheKey);
            if (loader != null) {
                if (n3 >= 2123541066) {
                    throw new IllegalStateException();
                }
                return loader;
            }
            else {
                final SoundEffect load = SoundEffect.load(resourceCache.dataStore, n, n2);
                if (null == load) {
                    if (n3 >= 2123541066) {
                        throw new IllegalStateException();
                    }
                    // A missing record gives an empty wrapper that is not stored, so each later
                    // call reloads.
                    return new ValueNode(null);
                }
                else {
                    final ValueNode loader2 = new ValueNode(load);
                    resourceCache.entryCache.insertNode(loader2, cacheKey);
                    return loader2;
                }
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ab(" + ')');
        }
    }

    public static SizedBlock getDataStatic(final ResourceCache resourceCache, final int n) {
        if (resourceCache == null) {
            resourceCache.getEntryAt(n);
        }
        // Loads with no budget, through the same layout choice as getData.
        return loadGroupData(resourceCache, n, null, 361382036);
    }

    public SizedBlock getData(final int n, final int n2) {
        try {
            // Uses loadGroupData's layout choice with no budget and the constant that method
            // requires.
            return loadGroupData(this, n, null, 361382036);
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.au(" + ')');
        }
    }

    public ValueNode getEntryFallback(final int n) {
        // Reads getEntryCount, unlike the other record choosers, which read getCount. It then
        // picks the same pairs as lookupEntry.
        if (this.dataStore.getEntryCount(-2131217271) == 1) {
            return fetchEntry(this, 0, n, 1389318215);
        }
        if (Archive.countEntries(this.dataStore, n, 1322788588) == 1) {
            return fetchEntry(this, n, 0, -1689248);
        }
        throw new RuntimeException();
    }

    /**
     * Uses the same key as fetchEntry, so entries stored by either method are found by the other.
     * Loading goes through SoundEffect.loadChecked, and results are stored through
     * getNode/addNode.
     */
    ValueNode fetchEntryChecked(final int minorIndex, final int majorIndex, final int n) {
        try {
            final long cacheKey = this.packCacheKey(minorIndex, majorIndex, true, (byte)(-83));
            final ValueNode loader = (ValueNode) this.entryCache.findNode(cacheKey);
            if (loader != null) {
                if (n >= 2123541066) {
                    throw new IllegalStateException();
                }
                return loader;
            }
            else {
                // A miss goes through SoundEffect.loadChecked rather than SoundEffect.load, still
                // reading dataStore.
                final SoundEffect loadChecked = SoundEffect.loadChecked(this.dataStore, minorIndex, majorIndex);
                if (null == loadChecked) {
                    if (n >= 2123541066) {
                        throw new IllegalStateException();
                    }
                    return new ValueNode(null);
                }
                else {
                    final ValueNode loader2 = new ValueNode(loadChecked);
                    // Stored through addNode rather than insertNode, under the same flagged key
                    // that fetchEntry uses.
                    this.entryCache.addNode(loader2, cacheKey);
                    return loader2;
                }
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ab(" + ')');
        }
    }

    /**
     * Chooses the pair from the indexStore layout in the same way as loadFirstSlot, then loads
     * with the caller's budget. On the branch taken, n2 must equal 361382036, which every caller
     * here passes, or IllegalStateException is thrown.
     */
    public static SizedBlock loadGroupData(final ResourceCache resourceCache, int n, final int[] array, final int n2) {
        if (resourceCache == null) {
            resourceCache.loadEntryChecked(n, array, n);
        }
        try {
            // A single group means n is used as the entry number within group 0.
            if (resourceCache.indexStore.getCount(-1629653275) == 1) {
                if (n2 != 361382036) {
                    throw new IllegalStateException();
                }
                return resourceCache.loadEntry(0, n, array, -359035993);
            }
            else if (Archive.countEntries(resourceCache.indexStore, n, -1390467847) - 1 == 1) {
                if (n2 != 361382036) {
                    throw new IllegalStateException();
                }
                return resourceCache.loadEntry(n, 1, array, 698876277);
            }
            else {
                if (Archive.countEntries(resourceCache.indexStore, n, -1249551577) - 1 == 0) {
                    if (n2 != 361382036) {
                        throw new IllegalStateException();
                    }
                    return resourceCache.loadEntry(n, 0, array, 913163000);
                }
                else {
                    throw new RuntimeException();
                }
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ac(" + ')');
        }
    }

    /**
     * Same pair choice and n2 rule as loadGroupData, with exceptions tagged the same way.
     */
    SizedBlock loadEntryChecked(final int n, final int[] array, final int n2) {
        try {
            if (this.dataStore.getGroupCount(-1629653275) == 1) {
                if (n2 != 361382036) {
                    throw new IllegalStateException();
                }
                return this.loadEntry(0, n, array, -359035993);
            }
            else if (Archive.countEntries(this.indexStore, n, -1390467847) - 1 == 1) {
                if (n2 != 361382036) {
                    throw new IllegalStateException();
                }
                return this.loadEntry(n, 1, array, 698876277);
            }
            else {
                if (Archive.countEntries(this.indexStore, n, -1249551577) - 1 == 0) {
                    if (n2 != 361382036) {
                        throw new IllegalStateException();
                    }
                    return this.loadEntry(n, 0, array, 913163000);
                }
                throw new RuntimeException();
            }
        }
        catch (RuntimeException ex) {
            throw SolverMode.decorateException(ex, "dm.ac(" + ')');
        }
    }

    public static ValueNode getEntryStatic(final ResourceCache resourceCache, final int n, final int n2) {
        if (resourceCache == null) {
            return resourceCache.getEntryById(n);
        }
        // Flagged key with a negative byte, matching fetchEntry, so records stored here and there
        // are shared.
        final long cacheKey = resourceCache.packCacheKey(n, n2, true, (byte)(-128));
        final ValueNode loader = (ValueNode) resourceCache.entryCache.findNode(cacheKey);
        if (loader != null) {
            return loader;
        }
        final SoundEffect load = SoundEffect.load(resourceCache.dataStore, n, n2);
        if (null == load) {
            return new ValueNode(null);
        }
        final ValueNode loader2 = new ValueNode(load);
        resourceCache.entryCache.insertNode(loader2, cacheKey);
        return loader2;
    }

    /**
     * Drops every cached sample and record, so that later lookups read the archives again.
     */
    public static void release(final ResourceCache cache, final int unused) {
        // Blocks and records are both dropped. Budgets already charged by callers are not given
        // back, so reloading spends budget again.
        cache.entryCache.clear();
    }
}
