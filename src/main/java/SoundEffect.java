/**
 * A sound effect record: the delay before it starts, in client cycles, followed by its PCM
 * sample in the BlockReader layout.
 */
public class SoundEffect {
    final int delay;
    final SizedBlock sample;

    SoundEffect(int delay, SizedBlock sample) {
        this.delay = delay;
        this.sample = sample;
    }

    /**
     * Reads the effect in file of group, or returns null when it is not available.
     */
    static SoundEffect load(Archive archive, int group, int file) {
        byte[] data = archive.getFile(group, file, 1025845895);
        if (data == null) {
            return null;
        }
        BlockReader reader = new BlockReader(java.nio.ByteBuffer.wrap(data));
        int delay = reader.buffer.getInt();
        return new SoundEffect(delay, reader.readBlock());
    }

    static SoundEffect loadChecked(Archive archive, int group, int file) {
        return load(archive, group, file);
    }

    /** Cycles to wait before the effect starts. */
    int calculateDelay() {
        return this.delay;
    }

    /** The effect's samples at their own rate. */
    SizedBlock toRawSound() {
        return this.sample;
    }

    /**
     * The samples for an output running at outputRate; the channel playing them does the rate
     * conversion, so these are the samples at their own rate.
     */
    SizedBlock decode(int outputRate) {
        return this.sample;
    }
}
