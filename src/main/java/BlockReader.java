import java.nio.ByteBuffer;

/**
 * Reads a PCM sample file from an archive. The file holds the sample rate, the loop start and
 * loop end (in samples; an end of 0 means the whole sample), a flags byte (bit 0: loop points
 * given), the sample count and then that many 16-bit signed samples, all big-endian.
 */
public class BlockReader {
    final ByteBuffer buffer;

    BlockReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * A reader over file of group in archive, or null when the file is not available.
     */
    static BlockReader read(Archive archive, int group, int file) {
        byte[] data = archive.getFile(group, file, 1025845895);
        if (data == null) {
            return null;
        }
        return new BlockReader(ByteBuffer.wrap(data));
    }

    /**
     * Reads the sample at the reader's position: rate as the key, the samples, the loop start as
     * count and the loop end as offset.
     */
    SizedBlock readBlock() {
        int sampleRate = buffer.getInt();
        int loopStart = buffer.getInt();
        int loopEnd = buffer.getInt();
        boolean looped = (buffer.get() & 1) != 0;
        int count = buffer.getInt();
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            samples[i] = buffer.getShort();
        }
        return new SizedBlock(sampleRate, samples, loopStart, loopEnd, looped, false);
    }
}
