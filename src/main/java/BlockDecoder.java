/*
 * Holds the working arrays and counters of a block decoder, allocated once in the constructor with
 * sizes tied to the constants. Two static helpers sit beside this state, one taking a window
 * handle and one taking a hash table iterator.
 */
import java.awt.event.WindowEvent;

public final class BlockDecoder {



    public static void handleWindowEvent(Handle handle, WindowEvent event) {
        // dereferences null on purpose to raise a NullPointerException
        if (handle == null) handle.release();

    }

    /**
     * Resets the iterator before reading, so the result is the first item from the start rather
     * than wherever an earlier walk stopped; a non-null item that is not a CacheNode raises
     * ClassCastException.
     */
    public static CacheNode nextItem(HashTableIterator iterator) {
        // dereferences null on purpose to raise a NullPointerException
        if (iterator == null) iterator.firstAfter();

        iterator.reset();
        return (CacheNode) iterator.next();
    }

    boolean[] inUse;
    final int WINDOW_SIZE = 4096;
    final int MIN_MATCH = 16;
    final int MAX_MATCH = 258;
    int symbolCount;
    final int alphaSize = 50;
    int[] groupBase;
    byte[] selectors;
    int selectorCount;
    byte[] tt;
    int origPtr;
    int blockSize;
    byte[] block;
    int nInUse;
    int nBlocks;
    int unzftab;
    byte state;
    int ch;
    byte[] ll;
    byte[] seqToUnseq;
    int nMTF;
    final int GROUP_COUNT = 6;
    int mtfBase;
    static int[] crcTable;
    int[] perm;
    int limit;
    int[] base;
    int minLens;
    int[][] codeLengths;
    boolean[] blockRandomised;
    byte[] mtfBuffer;
    int[][] hufLimits;
    int[] pos;
    byte[][] lengths;
    int[][] bases;
    final int BUFFER_SIZE = 18002;
    int bsLive;
    int bsBuff;
    int bsPos;
    


    /**
     * Sizes follow the constants: selectors and seqToUnseq use BUFFER_SIZE (18002), the four
     * per-group tables are GROUP_COUNT by MAX_MATCH (6 by 258), and base has one slot more than
     * the 256 of perm and inUse.
     */
    BlockDecoder() {
        this.selectors = new byte[18002];
        this.seqToUnseq = new byte[18002];
        this.origPtr = 0;
        this.nInUse = 0;
        this.perm = new int[256];
        this.base = new int[257];
        this.inUse = new boolean[256];
        this.blockRandomised = new boolean[16];
        this.mtfBuffer = new byte[256];
        this.ll = new byte[4096];
        this.pos = new int[16];
        this.lengths = new byte[6][258];
        this.bases = new int[6][258];
        this.hufLimits = new int[6][258];
        this.codeLengths = new int[6][258];
        this.groupBase = new int[6];
    }
}
