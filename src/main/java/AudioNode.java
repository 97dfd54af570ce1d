/**
 * A node of the audio mixing tree. Each output block is handed down with mix: an active node adds
 * its samples into the block (writeSamples), an inactive one only moves its position on by the
 * same number of samples (writeByte). Samples are mono ints at the output rate, 16-bit range.
 */
public abstract class AudioNode extends CacheNode {
    /** While false, mix skips the node's samples instead of adding them. */
    volatile boolean active = true;

    /**
     * Adds length samples of this node into samples from offset on.
     */
    public abstract void writeSamples(int[] samples, int offset, int length);

    /**
     * Moves this node on by length samples without output.
     */
    public abstract void writeByte(int length);

    public void writeSamplesAt(int[] samples, int offset, int length) {
        writeSamples(samples, offset, length);
    }

    public void writeSamplesBuffered(int[] samples, int offset, int length) {
        writeSamples(samples, offset, length);
    }

    public void writeByteAlt(int length) {
        writeByte(length);
    }

    public void writeByteAt(int length) {
        writeByte(length);
    }

    /** The first child of a mixing node, or null for a leaf. */
    protected AudioNode firstChild() {
        return null;
    }

    protected AudioNode nextSibling() {
        return null;
    }

    protected AudioNode nextChild() {
        return null;
    }

    protected AudioNode getFirstChild() {
        return firstChild();
    }

    protected int getCapacity() {
        return 0;
    }

    protected int getPendingCount() {
        return 0;
    }

    protected int getCount() {
        return 0;
    }

    /**
     * Hands one block to this node: adds its samples when active, else skips them.
     */
    final void mix(int[] samples, int offset, int length) {
        if (active) {
            writeSamples(samples, offset, length);
        } else {
            writeByte(length);
        }
    }
}
