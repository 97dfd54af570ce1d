// Stand-in for the audio output device (a sound card is not rebuilt): writes the mixed samples to a file.
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the audio output device. Instead of a sound card it writes the mixed samples, as
 * 16-bit signed little-endian mono PCM at the engine's sample rate, to the file named by the
 * system property "client.audio.out" (default "target/audio-out.raw" under the working directory). It takes
 * samples at the pace of the wall clock, as a sound card would.
 */
public class AudioDevice {
    final int sampleRate;
    final OutputStream out;
    final long startNanos = System.nanoTime();
    long written;

    AudioDevice(int sampleRate) throws IOException {
        this.sampleRate = sampleRate;
        java.io.File file = new java.io.File(System.getProperty("client.audio.out", "target/audio-out.raw"));
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        this.out = new BufferedOutputStream(new FileOutputStream(file));
    }

    /** Samples the device would have played since it opened that it has not been given yet. */
    synchronized int samplesDue() {
        long elapsed = System.nanoTime() - startNanos;
        long due = elapsed * sampleRate / 1_000_000_000L - written;
        return (int) Math.max(0, Math.min(due, sampleRate));
    }

    /** Writes count samples, clipped to the 16-bit range. */
    synchronized void write(int[] samples, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            int sample = Math.max(-32768, Math.min(32767, samples[i]));
            out.write(sample & 0xff);
            out.write(sample >> 8 & 0xff);
        }
        written += count;
        out.flush();
    }

    synchronized void close() throws IOException {
        out.close();
    }
}
